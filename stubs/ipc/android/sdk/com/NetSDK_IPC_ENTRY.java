// Stand-in for the camera SDK's device entry: LAN, stream and account settings.
package ipc.android.sdk.com;

public class NetSDK_IPC_ENTRY {
    private NetSDK_LANConfig lanCfg;
    private NetSDK_StreamAccessConfig streamCfg;
    private NetSDK_UserConfig userCfg;

    public NetSDK_LANConfig getLanCfg() {
        return lanCfg;
    }

    public void setLanCfg(NetSDK_LANConfig lanCfg) {
        this.lanCfg = lanCfg;
    }

    public NetSDK_StreamAccessConfig getStreamCfg() {
        return streamCfg;
    }

    public void setStreamCfg(NetSDK_StreamAccessConfig streamCfg) {
        this.streamCfg = streamCfg;
    }

    public NetSDK_UserConfig getUserCfg() {
        return userCfg;
    }

    public void setUserCfg(NetSDK_UserConfig userCfg) {
        this.userCfg = userCfg;
    }
}
