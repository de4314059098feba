/*
 * Holds window changes shared by activities. BaseActivity passes a colour resource id, which is
 * resolved to a colour value here before it is applied.
 */
package com.sdk.camera.base;

import android.app.Activity;
import android.os.Build;
import android.support.v4.content.ContextCompat;

/**
 * Window work shared by the app's screens.
 */
public class UIWorker {

    /**
     * Colours the status bar; it has a colour of its own only from Lollipop.
     */
    public void setStatusBarColorId(Activity activity, int colorId) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            activity.getWindow().setStatusBarColor(ContextCompat.getColor(activity, colorId));
        }
    }
}
