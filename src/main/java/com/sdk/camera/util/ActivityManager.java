/*
 * Keeps one app-wide, weakly held reference to the activity last set as current, so that activity
 * can still be garbage-collected after it finishes.
 */
package com.sdk.camera.util;

import android.app.Activity;

import java.lang.ref.WeakReference;

/**
 * Knows the activity in front, without keeping it alive.
 */
public class ActivityManager {

    private static final ActivityManager INSTANCE = new ActivityManager();

    /**
     * Starts as an empty reference rather than null, so the field itself is never null.
     */
    private WeakReference<Activity> mCurrentActivity = new WeakReference<>(null);

    public static ActivityManager getInstance() {
        return INSTANCE;
    }

    public void setCurrentActivity(Activity activity) {
        // Replaces the reference; passing null clears it.
        mCurrentActivity = new WeakReference<>(activity);
    }
}
