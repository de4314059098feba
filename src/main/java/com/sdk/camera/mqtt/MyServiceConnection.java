/*
 * Binds to MQTTService in the same process and keeps the service reference taken from its custom
 * binder.
 */
package com.sdk.camera.mqtt;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

/**
 * des:MQTT
 */
public class MyServiceConnection implements ServiceConnection {

    private MQTTService mqttService;

    @Override
    public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
        //获得服务
        MQTTService.CustomBinder binder = (MQTTService.CustomBinder) iBinder;
        // The cast above works only for a local bind to MQTTService; any other binder throws
        // ClassCastException.
        mqttService = binder.getService();
    }

    @Override
    public void onServiceDisconnected(ComponentName componentName) {

    }
}
