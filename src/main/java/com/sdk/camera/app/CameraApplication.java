/*
 * Sets up the app process and watches activity lifecycles to tell foreground from background.
 * onCreate installs the crash handler, then sets up storage, LeakCanary, logging, Stetho and the
 * camera SDK. It then publishes the singleton, registers itself for lifecycle callbacks and starts
 * the camera and async init services. Started and stopped callbacks keep a count of visible
 * activities. Going from zero to one resumes MainActivity or reconnects WatchActivity, and
 * dropping to zero with the camera connected stops video and rendering.
 */
package com.sdk.camera.app;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import com.facebook.stetho.Stetho;
import com.sdk.camera.BuildConfig;
import com.sdk.camera.camera.CameraControl;
import com.sdk.camera.service.CameraService;
import com.sdk.camera.service.InitService;
import com.sdk.camera.ui.activity.MainActivity;
import com.sdk.camera.ui.activity.SplashActivity;
import com.sdk.camera.ui.activity.WatchActivity;
import com.sdk.camera.util.ActivityManager;
import com.sdk.camera.util.Logger;
import com.sdk.camera.util.MemoryUtil;
import com.sdk.camera.util.StorageUtils;
import com.squareup.leakcanary.LeakCanary;

public class CameraApplication extends Application implements Application.ActivityLifecycleCallbacks {

    /**
     * Application实例对象
     */
    private static CameraApplication INSTANCE = null;
    /**
     * Number of activities between onStart and onStop; zero means the app is in the background.
     */
    private int visibleCount = 0;

    /**
     * 获取Application实例
     *
     * @return Application实例
     */
    public static CameraApplication getInstance() {
        return INSTANCE;
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        CrashHandler.getInstance().init(getApplicationContext());
        fastInit();
        // Assigned after the crash handler and fastInit, so getInstance() still returns null while
        // either of them runs.
        INSTANCE = this;
        registerActivityLifecycleCallbacks(this);
        CameraService.start(this);
        InitService.startActionAsyncInit(this);

    }

    private void fastInit() {
        StorageUtils.init(getApplicationContext());
        // LeakCanary runs its heap analysis in a separate process of this app, so it is installed
        // only outside that process.
        if (!LeakCanary.isInAnalyzerProcess(this)) {
            LeakCanary.install(this);
        }

        Logger.setEnable(BuildConfig.DEBUG);

        Stetho.initializeWithDefaults(this);
        CameraControl.initSDK();
    }


    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
        // Only the BACKGROUND, MODERATE and COMPLETE levels clear memory; running-low, critical,
        // UI-hidden and any other level do nothing here.
        switch (level) {
            case TRIM_MEMORY_RUNNING_LOW:
            case TRIM_MEMORY_RUNNING_CRITICAL:
            case TRIM_MEMORY_UI_HIDDEN:
                break;
            case TRIM_MEMORY_BACKGROUND:
                MemoryUtil.clear(this);
                break;
            case TRIM_MEMORY_MODERATE:
                MemoryUtil.clear(this);
                break;
            case TRIM_MEMORY_COMPLETE:  //内存不足，并且该进程在后台，可以被干掉
                MemoryUtil.clear(this);
                break;
        }
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        MemoryUtil.clear(this);
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        Logger.d("onActivityCreated:" + activity.toString());
    }

    @Override
    public void onActivityStarted(Activity activity) {
        Logger.d("onActivityStarted:" + activity.toString());
        visibleCount++;
        // A count of exactly 1 means the app just returned from background. Moving between
        // activities does not trigger this, because the next activity starts (1 to 2) before the
        // previous one stops (2 to 1). SplashActivity is excluded.
        if (visibleCount == 1 && !(activity instanceof SplashActivity)) {
            //应用程序进入前台
            if (activity instanceof MainActivity) {
                ((MainActivity) activity).resume();
            } else if (activity instanceof WatchActivity) {
                ((WatchActivity) activity).reconnect();
            }
        }
    }

    @Override
    public void onActivityResumed(Activity activity) {
        ActivityManager.getInstance().setCurrentActivity(activity);
        Logger.d("onActivityResumed:" + activity.toString());
    }

    @Override
    public void onActivityPaused(Activity activity) {
        Logger.d("onActivityPaused:" + activity.toString());

    }

    @Override
    public void onActivityStopped(Activity activity) {
        Logger.d("onActivityStopped:" + activity.toString());
        visibleCount--;
        if (isBackground() && CameraControl.getInstance().isConnected()) {
            //应用程序进入后台
            if (CameraConfig.mustStopRecordingVideo) {
                // Recording is stopped only if it is active; onStopVideo then runs again after the
                // render thread stops, whatever the recording state.
                if (CameraControl.getInstance().isRecordingVideo()) {
                    CameraControl.getInstance().onStopVideo();
                }
                CameraControl.getInstance().stopRenderThread();
                CameraControl.getInstance().onStopVideo();
            }
        }
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

    }

    @Override
    public void onActivityDestroyed(Activity activity) {

    }

    public boolean isBackground() {
        return visibleCount == 0;
    }

}
