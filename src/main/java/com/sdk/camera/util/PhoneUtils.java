/*
 * Device checks plus one settings shortcut: whether any location provider is enabled, opening the
 * system location settings, and whether external storage is mounted.
 */
package com.sdk.camera.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.os.Environment;
import android.provider.Settings;

public class PhoneUtils {

    /**
     * True when a location provider, GPS or network, is on; Wi-Fi scan results need one.
     */
    public static boolean isGpsEnable(Context context) {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        // A missing LocationManager counts as disabled instead of throwing, and either provider
        // alone is enough to return true.
        return manager != null && (manager.isProviderEnabled(LocationManager.GPS_PROVIDER)
                || manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER));
    }

    public static void openLocationSetting(Activity activity) {
        // Opens the system screen where a provider can be switched on, which is the state
        // isGpsEnable checks.
        activity.startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
    }

    public static boolean hasSDCard() {
        // Only the MEDIA_MOUNTED state counts, so read-only, removed or unmounted storage returns
        // false.
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }
}
