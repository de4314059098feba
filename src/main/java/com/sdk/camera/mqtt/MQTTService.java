/*
 * A bound service whose binder is created once and returned on every bind. A client in the same
 * process casts the IBinder to CustomBinder and calls getService to reach the service object
 * directly.
 */
package com.sdk.camera.mqtt;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

/**
 * The message service the splash screen binds; its binder hands out the service itself.
 */
public class MQTTService extends Service {

    private final CustomBinder mBinder = new CustomBinder();

    public class CustomBinder extends Binder {
        public MQTTService getService() {
            return MQTTService.this;
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return mBinder;
    }
}
