/*
 * Returns the display width, in pixels, of the given context's resources.
 */
package com.sdk.camera.share;

import android.content.Context;

public class Utils {
    public static int getScreenWidth(Context context) {
        return  context.getResources().getDisplayMetrics().widthPixels;

    }
}
