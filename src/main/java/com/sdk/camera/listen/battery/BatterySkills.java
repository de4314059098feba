/*
 * Reads the battery charge from a battery status intent's level and scale extras.
 */
package com.sdk.camera.listen.battery;

import android.content.Intent;
import android.os.BatteryManager;

/**
 * des:电池工具类
 */

public class BatterySkills {


    /**
     * 获取当前手机电量百分比
     */
    public static float getBatteryPercent(Intent intentBatteryStatus) {
        int level = intentBatteryStatus.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
        int scale = intentBatteryStatus.getIntExtra(BatteryManager.EXTRA_SCALE, -1);
        // Returns a fraction, not a percent: level 45 of scale 100 gives 0.45. With both extras
        // missing, -1 / -1 gives 1.0.
        return level / (float) scale;
    }

}
