/*
 * Started through start, it does no work per command and asks to be restarted if the system kills
 * it. On destroy it logs out of the camera through CameraControl, but only when a connection is
 * open. Binding is refused, since onBind returns null.
 */
package com.sdk.camera.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import com.sdk.camera.camera.CameraControl;

/**
 * Keeps the app's process running while the camera is in use, and lets the camera go when the
 * service ends.
 */
public class CameraService extends Service {

    public static void start(Context context) {
        context.startService(new Intent(context, CameraService.class));
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (CameraControl.getInstance().isConnected()) {
            CameraControl.getInstance().onLogOut();
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
