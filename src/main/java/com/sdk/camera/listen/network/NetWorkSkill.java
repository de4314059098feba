/*
 * Static checks on the active network through ConnectivityManager. getWifiSpeed builds on isWifi
 * and only queries WifiManager once Wi-Fi is the active network.
 */
package com.sdk.camera.listen.network;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

/**
 * des:网络获取工具类
 */


public class NetWorkSkill {

    /**
     * 判断网络是否连接
     */
    public static boolean isNetConnected(Context context) {
        ConnectivityManager connectivity = (ConnectivityManager) context.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = connectivity.getActiveNetworkInfo();
        // A network that is still connecting counts as connected; no active network yields false.
        return info != null && info.isConnectedOrConnecting();
    }


    /**
     * 判断是否有wifi连接
     */
    public static boolean isWifi(Context context) {
        ConnectivityManager connectivity = (ConnectivityManager) context.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = connectivity.getActiveNetworkInfo();
        // Same test as isNetConnected, narrowed to an active network of Wi-Fi type.
        return info != null && info.isConnectedOrConnecting() && info.getType() == ConnectivityManager.TYPE_WIFI;
    }

    /**
     * 获取WiFi连接速度，非WiFi时返回0
     */
    public static int getWifiSpeed(Context context) {
        int maxRate = 0;
        // Non-Wi-Fi or no network leaves maxRate at 0.
        if (isWifi(context)) {

            WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
            WifiInfo wifiInfo = wifiManager.getConnectionInfo();
            // Link speed is reported in Mbps.
            maxRate = wifiInfo.getLinkSpeed();     //链接速度
        }

        return maxRate;
    }

}
