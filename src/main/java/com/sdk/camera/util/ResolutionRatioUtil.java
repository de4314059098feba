/*
 * Labels a bitmap by its pixel height plus "P", so a height of 720 pixels gives "720P".
 */
package com.sdk.camera.util;

import android.graphics.Bitmap;

public class ResolutionRatioUtil {

    public static String getResolutionRatio(Bitmap bitmap) {
        return bitmap.getHeight() + CameraConstants.P;
    }
}
