// Stand-in for the camera SDK's user account.
package ipc.android.sdk.com;

public class NetSDK_UserAccount {
    private String userName;
    private String password;
    private String group;
    private String status;

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setGroup(String group) {
        this.group = group;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
