/*
 * Tests the splash screen. On a first start, the pager shows two intro pages after two seconds. A
 * swipe on the first page only turns the page; a swipe off the last page starts MainActivity and
 * finishes the splash. A second splash in the same test then goes home directly. The other test
 * marks a first install, closes the splash before its two seconds pass, and expects that no
 * activity starts and that the splash's service connection is released.
 */
package com.sdk.camera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;

import com.sdk.camera.ui.activity.MainActivity;
import com.sdk.camera.ui.activity.SplashActivity;
import com.sdk.camera.util.StorageUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;

public class StartTest extends HostTest {

    @Test
    public void firstStartShowsIntroUntilSwipedOffLastPageThenLaterStartsGoHome() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        run(2000);
        ViewPager pager = splash.findViewById(R.id.viewpager);
        assertEquals(View.VISIBLE, pager.getVisibility());
        assertEquals(2, pager.getAdapter().getCount());
        swipeLeft(pager);
        // getNextStartedActivity removes the intent it returns, so assertHome later sees only
        // activities started after this point.
        assertNull("a swipe on the first page only turns it", Shadows.shadowOf(splash).getNextStartedActivity());
        // Without animation the pager is on its last page at once, so the next swipe must leave
        // the intro.
        pager.setCurrentItem(1, false);
        run(100);
        swipeLeft(pager);
        assertHome(splash);

        // This splash sees what the first run stored, so after two seconds it goes home without
        // the intro.
        SplashActivity again = Robolectric.buildActivity(SplashActivity.class).setup().get();
        run(2000);
        assertHome(again);
    }

    @Test
    public void leavingTheSplashWithinTwoSecondsOpensNothingAndLetsGoOfTheService() {
        StorageUtils.setFirstInstall();
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();
        // The splash is destroyed before run(2000) lets its two seconds pass, so any start it had
        // scheduled must do nothing.
        splash.pause().stop().destroy();
        run(2000);
        assertNull(Shadows.shadowOf(splash.get()).getNextStartedActivity());
        // One unbound connection means the splash bound a service and let it go when it was
        // destroyed.
        assertEquals(1, Shadows.shadowOf(app).getUnboundServiceConnections().size());
    }

    private static void assertHome(SplashActivity splash) {
        Intent next = Shadows.shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    /**
     * Down 10 px from the right edge and up 10 px from the left, 200 ms apart, with no move event
     * in between.
     */
    private static void swipeLeft(View view) {
        long time = SystemClock.uptimeMillis();
        int y = view.getHeight() / 2;
        view.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, view.getWidth() - 10, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(time, time + 200, MotionEvent.ACTION_UP, 10, y, 0));
        run(500);
    }
}
