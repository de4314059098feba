/*
 * Shows toasts through one reused Toast, so a new message replaces the one on screen rather than
 * queuing behind it. Every overload ends in show(Context, String, int), which builds the toast
 * from the application context.
 */
package com.sdk.camera.util;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.sdk.camera.app.CameraApplication;

public class ToastUtil {

    /**
     * Created on the first show and then reused, with only its text and duration changed.
     */
    private static Toast mToast = null;

    public static void show(Context context, String str) {
        show(context, str, Toast.LENGTH_SHORT);
    }

    public static void showTest(Context context) {
        show(context, "test");
    }

    public static void show(Context context, String str, int duration) {
        // Null or empty messages are dropped silently.
        if (TextUtils.isEmpty(str)) return;
        if (mToast == null) {
            mToast = Toast.makeText(CameraApplication.getInstance(), str, duration);
        } else {
            mToast.setText(str);
            mToast.setDuration(duration);
        }

        Log.d("toast", "######show:" + str);

        mToast.show();
    }

    public static void show(String str) {
        show(CameraApplication.getInstance(), str);
    }

    public static void show(int str_id) {
        String str = ResourceUtils.getString(str_id);
        Log.d("toast", "######show:" + str);
        show(str);
    }
}
