/*
 * Checks how the app reacts to a connectivity broadcast while the home and watch screens are open.
 * With a network present, the broadcast leads the app to send ACTION_NETWORK_AVAILABLE and the
 * watch screen stays open. Once the shadow ConnectivityManager reports no active network, the next
 * broadcast leads to ACTION_NETWORK_DISCONNECTED and the watch screen finishes. Both activities
 * are set up before any broadcast, so the app is already running when the changes arrive.
 */
package com.sdk.camera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

import com.sdk.camera.ui.activity.MainActivity;
import com.sdk.camera.ui.activity.WatchActivity;
import com.sdk.camera.util.CameraConstants;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;

import java.util.List;

public class NetworkTest extends HostTest {

    @Test
    public void connectivityChangesReachMainAndCloseWatchOnDisconnect() {
        Robolectric.buildActivity(MainActivity.class).setup();
        // The RTSP address is never played here; the test only looks at whether this screen
        // finishes.
        WatchActivity watch = Robolectric.buildActivity(WatchActivity.class,
                new Intent(app, WatchActivity.class).putExtra(CameraConstants.KEY_VIDEO_URL, "rtsp://127.0.0.1:554/")).setup().get();

        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        run(100);
        assertFalse(watch.isFinishing());
        assertTrue(sent().contains(CameraConstants.ACTION_NETWORK_AVAILABLE));

        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network info, the app sees no connection on the next CONNECTIVITY_ACTION,
        // which turns the outcome from available into disconnected.
        Shadows.shadowOf(connectivity).setActiveNetworkInfo(null);
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        run(100);
        // Only the last action is checked, because sent() holds every broadcast since the start,
        // including the first round's.
        assertEquals(CameraConstants.ACTION_NETWORK_DISCONNECTED, sent().get(sent().size() - 1));
        assertTrue(watch.isFinishing());
    }

    /**
     * Lists the action of every broadcast the application has sent so far, in the order they were
     * sent, including the test's own CONNECTIVITY_ACTION broadcasts.
     */
    private List<String> sent() {
        List<String> actions = new java.util.ArrayList<>();
        for (Intent intent : Shadows.shadowOf(app).getBroadcastIntents()) {
            actions.add(intent.getAction());
        }
        return actions;
    }
}
