// Stand-in for the camera SDK's account list of a device.
package ipc.android.sdk.com;

public class NetSDK_UserConfig {
    private int count;
    private NetSDK_UserAccount[] accounts;

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public NetSDK_UserAccount[] getAccounts() {
        return accounts;
    }

    public void setAccounts(NetSDK_UserAccount[] accounts) {
        this.accounts = accounts;
    }
}
