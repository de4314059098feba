/*
 * Listens for CONNECTIVITY_ACTION on the application context. On each one it asks NetWorkSkill
 * whether the device is connected and sends either ACTION_NETWORK_AVAILABLE or
 * ACTION_NETWORK_DISCONNECTED to this app's package. Screens that need network state listen for
 * those two actions rather than the system one.
 */
package com.sdk.camera.listen.network;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;

import com.sdk.camera.util.CameraConstants;

/**
 * Turns the system's connectivity changes into the app's own broadcasts, network available or
 * disconnected.
 */
public class NetWorkChangeReceiver extends BroadcastReceiver {

    private static Context sRegistered;

    /**
     * Registers one receiver on the application context, however often it is called.
     */
    public static synchronized void registerNetWorkReceiver(Context context) {
        // Comparing against the stored application context turns repeated calls into no-ops, so
        // one receiver is registered and each change is broadcast once. synchronized stops two
        // threads from both registering.
        if (sRegistered != context.getApplicationContext()) {
            sRegistered = context.getApplicationContext();
            sRegistered.registerReceiver(new NetWorkChangeReceiver(), new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction())) {
            String action = NetWorkSkill.isNetConnected(context)
                    ? CameraConstants.ACTION_NETWORK_AVAILABLE : CameraConstants.ACTION_NETWORK_DISCONNECTED;
            // setPackage limits the broadcast to receivers inside this app.
            context.sendBroadcast(new Intent(action).setPackage(context.getPackageName()));
        }
    }
}
