// Stand-in for the camera SDK's LAN settings of a device.
package ipc.android.sdk.com;

public class NetSDK_LANConfig {
    private String IPAddress;

    public String getIPAddress() {
        return IPAddress;
    }

    public void setIPAddress(String IPAddress) {
        this.IPAddress = IPAddress;
    }
}
