// Stand-in for the camera SDK's stream ports of a device.
package ipc.android.sdk.com;

public class NetSDK_StreamAccessConfig {
    private int ptzPort;
    private int videoPort;

    public void setPtzPort(int ptzPort) {
        this.ptzPort = ptzPort;
    }

    public int getVideoPort() {
        return videoPort;
    }

    public void setVideoPort(int videoPort) {
        this.videoPort = videoPort;
    }
}
