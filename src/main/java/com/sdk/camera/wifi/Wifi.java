/*
 * Matches scanned networks to saved WifiConfigurations by quoted SSID and by a security label.
 * ConfigSec derives that label either from a scan's capabilities string or from a saved
 * configuration's key settings. OPEN, WEP, PSK and EAP are the shared vocabulary, so a saved
 * network is found only when both derivations give the same label for it.
 */
package com.sdk.camera.wifi;

import android.net.wifi.ScanResult;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiManager;

import java.util.List;

public class Wifi {

    /**
     * WifiConfiguration and WifiInfo hold a network name in double quotes.
     */
    public static String convertToQuotedString(String string) {
        return "\"" + string + "\"";
    }

    /**
     * The saved configuration of the scanned network, or null when it was never joined.
     */
    public static WifiConfiguration getWifiConfiguration(WifiManager wifiManager, ScanResult scanResult, String security) {
        String ssid = convertToQuotedString(scanResult.SSID);
        List<WifiConfiguration> configs = wifiManager.getConfiguredNetworks();
        // getConfiguredNetworks can return null, which is treated as having no saved networks.
        if (configs == null) {
            return null;
        }
        for (WifiConfiguration config : configs) {
            // The first saved entry whose quoted SSID and derived label both match is returned, so
            // a name saved under another security type is skipped.
            if (ssid.equals(config.SSID) && security.equals(ConfigSec.getWifiConfigurationSecurity(config))) {
                return config;
            }
        }
        return null;
    }

    public static class ConfigSec {
        public static final String SECURITY_OPEN = "OPEN";
        public static final String SECURITY_WEP = "WEP";
        public static final String SECURITY_PSK = "PSK";
        public static final String SECURITY_EAP = "EAP";

        /**
         * From the capabilities a scan reports, e.g. "[WPA2-PSK-CCMP][ESS]" is PSK.
         */
        public static String getScanResultSecurity(ScanResult scanResult) {
            String capabilities = scanResult.capabilities == null ? "" : scanResult.capabilities;
            // WEP is tested before PSK and EAP and the first substring found wins; a capabilities
            // string naming none of them, or a null one read as empty, gives OPEN.
            for (String security : new String[]{SECURITY_WEP, SECURITY_PSK, SECURITY_EAP}) {
                if (capabilities.contains(security)) {
                    return security;
                }
            }
            return SECURITY_OPEN;
        }

        static String getWifiConfigurationSecurity(WifiConfiguration config) {
            // A preSharedKey alone is enough for PSK, and PSK is checked before EAP, so a
            // configuration with both reads as PSK; WEP is reported only when key slot 0 is set
            // and no earlier rule matched.
            if (config.allowedKeyManagement.get(WifiConfiguration.KeyMgmt.WPA_PSK)
                    || config.preSharedKey != null) {
                return SECURITY_PSK;
            }
            if (config.allowedKeyManagement.get(WifiConfiguration.KeyMgmt.WPA_EAP)
                    || config.allowedKeyManagement.get(WifiConfiguration.KeyMgmt.IEEE8021X)) {
                return SECURITY_EAP;
            }
            return config.wepKeys[0] != null ? SECURITY_WEP : SECURITY_OPEN;
        }
    }
}
