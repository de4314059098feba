/*
 * Carries one camera's connection data between screens as a Parcelable. The five strings go
 * through a Parcel in one fixed order, which the Parcel constructor and writeToParcel must share.
 * Renaming a field changes which JSON key fills it.
 */
package com.sdk.camera.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One camera: its address and account, and the Wi-Fi it is reached on. Gson reads it from a QR
 * code and from storage under these field names.
 */
public class CameraDeviceInfo extends BaseEntity implements Parcelable {
    private String ip;
    private String userName;
    private String userPwd;
    private String wifiName;
    private String wifiPwd;

    public CameraDeviceInfo() {
    }

    /**
     * Reads back in the order writeToParcel writes: ip, user name, user password, Wi-Fi name,
     * Wi-Fi password. A new field must go in at the same place in both methods, or every later
     * value lands in the wrong field.
     */
    protected CameraDeviceInfo(Parcel in) {
        ip = in.readString();
        userName = in.readString();
        userPwd = in.readString();
        wifiName = in.readString();
        wifiPwd = in.readString();
    }

    /**
     * Android rebuilds the object through CREATOR when it comes out of a Parcel, for example as an
     * Intent extra. The field must stay public, static and named exactly CREATOR.
     */
    public static final Creator<CameraDeviceInfo> CREATOR = new Creator<CameraDeviceInfo>() {
        @Override
        public CameraDeviceInfo createFromParcel(Parcel in) {
            return new CameraDeviceInfo(in);
        }

        @Override
        public CameraDeviceInfo[] newArray(int size) {
            return new CameraDeviceInfo[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(ip);
        dest.writeString(userName);
        dest.writeString(userPwd);
        dest.writeString(wifiName);
        dest.writeString(wifiPwd);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getIp() {
        return ip;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserPwd() {
        return userPwd;
    }

    public void setUserPwd(String userPwd) {
        this.userPwd = userPwd;
    }

    public String getWifiName() {
        return wifiName;
    }

    public void setWifiName(String wifiName) {
        this.wifiName = wifiName;
    }

    public String getWifiPwd() {
        return wifiPwd;
    }

    /**
     * The passwords are left out.
     */
    @Override
    public String toString() {
        return "CameraDeviceInfo{ip=" + ip + ", userName=" + userName + ", wifiName=" + wifiName + "}";
    }
}
