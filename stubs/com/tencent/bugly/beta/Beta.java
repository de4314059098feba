// Stand-in for Bugly's upgrade service (the real one asks its servers): no upgrade, unless a test's
// own call has set upgradeInfo; startDownload only counts the call.
package com.tencent.bugly.beta;

import java.io.File;

public class Beta {
    public static boolean autoCheckUpgrade = true;
    public static long initDelay;
    public static int largeIconId;
    public static int smallIconId;
    public static File storageDir;
    public static boolean showInterruptedStrategy;
    /**
     * Null: no upgrade. Set only by tests.
     */
    public static UpgradeInfo upgradeInfo;
    public static int downloadCount;

    public static UpgradeInfo getUpgradeInfo() {
        return upgradeInfo;
    }

    public static void startDownload() {
        downloadCount++;
    }
}
