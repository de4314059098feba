/*
 * Helpers over WifiManager data: the current connection, an in-place cleanup of scan lists, and a
 * check for ad-hoc networks.
 */
package com.sdk.camera.util;

import android.content.Context;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.text.TextUtils;

import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public class WifiUtils {

    /**
     * The Wi-Fi the phone is on now, or null.
     */
    public static WifiInfo getConnectWifiInfo(Context context) {
        WifiManager manager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        return manager == null ? null : manager.getConnectionInfo();
    }

    /**
     * Sorts the list by signal, strongest first, and drops networks without a name and the weaker
     * copies of a name.
     */
    public static void filterWifi(List<ScanResult> scanResults) {
        // Sorting by level first, highest first, makes the first entry kept for each SSID its
        // strongest: levels -40 and -70 for one name keep the -40 entry.
        Collections.sort(scanResults, (first, second) -> Integer.compare(second.level, first.level));
        Set<String> names = new HashSet<>();
        Iterator<ScanResult> iterator = scanResults.iterator();
        while (iterator.hasNext()) {
            String ssid = iterator.next().SSID;
            // Set.add returns false for a name already seen, so empty names and later duplicates
            // are removed through the iterator; the list passed in must support remove.
            if (TextUtils.isEmpty(ssid) || !names.add(ssid)) {
                iterator.remove();
            }
        }
    }

    public static boolean isAdHoc(ScanResult scanResult) {
        // Ad-hoc networks carry IBSS in their capabilities string, and a null string counts as not
        // ad-hoc.
        return scanResult.capabilities != null && scanResult.capabilities.contains("IBSS");
    }
}
