package com.sdk.camera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.sdk.camera.ui.activity.MainActivity;
import com.sdk.camera.ui.activity.SplashActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;

public class StartTest extends HostTest {

    @Test
    public void launcherReachesHomeScreen() {
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();
        run(3000);
        // second start: straight to the home screen
        splash = Robolectric.buildActivity(SplashActivity.class).setup();
        run(3000);
        Intent next = Shadows.shadowOf(splash.get()).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.get().isFinishing());
        Robolectric.buildActivity(MainActivity.class, next).setup();
    }
}
