// Stand-in for the camera SDK's live-video request.
package ipc.android.sdk.com;

public class NetSDK_USER_VIDEOINFO {
    private int bIsTcp;
    private int nVideoPort;
    private int nVideoChannle;

    public void setbIsTcp(int bIsTcp) {
        this.bIsTcp = bIsTcp;
    }

    public void setnVideoPort(int nVideoPort) {
        this.nVideoPort = nVideoPort;
    }

    public int getnVideoChannle() {
        return nVideoChannle;
    }

    public void setnVideoChannle(int nVideoChannle) {
        this.nVideoChannle = nVideoChannle;
    }
}
