/*
 * Joins the one ScanResult given at construction in one of two ways: connectNewWifi builds a fresh
 * WifiConfiguration from the scan's security type and a password, while connect enables a
 * configuration the system already saved for that network. Both paths take the security label from
 * Wifi.ConfigSec, so the scan's capabilities string decides where the password goes and which
 * saved entry matches.
 */
package com.sdk.camera.util;

import android.content.Context;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiManager;

import com.sdk.camera.wifi.Wifi;

/**
 * Joins one scanned network through WifiManager.
 */
public class WifiConnector {

    private final WifiManager mWifiManager;
    private final ScanResult mScanResult;

    public WifiConnector(Context context, ScanResult scanResult) {
        // WifiManager is taken from the application context, so the connector keeps no reference
        // to the caller's context.
        mWifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        mScanResult = scanResult;
    }

    /**
     * Adds the network with its password and asks to join it; true when WifiManager accepts both.
     */
    public boolean connectNewWifi(String password) {
        String security = Wifi.ConfigSec.getScanResultSecurity(mScanResult);
        WifiConfiguration config = new WifiConfiguration();
        config.SSID = Wifi.convertToQuotedString(mScanResult.SSID);
        // PSK stores the quoted password as preSharedKey; WEP stores it in key slot 0 with key
        // management NONE; any other label, EAP included, is set up as an open network with no
        // key.
        if (Wifi.ConfigSec.SECURITY_PSK.equals(security)) {
            config.preSharedKey = Wifi.convertToQuotedString(password);
        } else if (Wifi.ConfigSec.SECURITY_WEP.equals(security)) {
            config.wepKeys[0] = Wifi.convertToQuotedString(password);
            config.wepTxKeyIndex = 0;
            config.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE);
        } else {
            config.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE);
        }
        int networkId = mWifiManager.addNetwork(config);
        // addNetwork returns -1 when the network cannot be added, so enableNetwork is skipped
        // then; the true argument asks the system to disable other networks while joining this
        // one.
        return networkId != -1 && mWifiManager.enableNetwork(networkId, true);
    }

    /**
     * Asks to join the network through its saved configuration; false when there is none.
     */
    public boolean connect() {
        WifiConfiguration config = Wifi.getWifiConfiguration(mWifiManager, mScanResult,
                Wifi.ConfigSec.getScanResultSecurity(mScanResult));
        return config != null && mWifiManager.enableNetwork(config.networkId, true);
    }
}
