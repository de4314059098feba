/*
 * Drives MainActivity through its bottom tabs, fragment messages, recreation and the back key,
 * checking which top-level fragment is visible after each step. shown() picks the first non-hidden
 * fragment from the activity's manager. tap() clicks a tab view and then runs the clock so the
 * switch is committed before the check.
 */
package com.sdk.camera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.os.Message;
import android.support.v4.app.Fragment;

import com.sdk.camera.ui.activity.MainActivity;
import com.sdk.camera.ui.fragment.DevicesFragment;
import com.sdk.camera.ui.fragment.MediaFragment;
import com.sdk.camera.ui.fragment.MineFragment;
import com.sdk.camera.ui.fragment.MoreFragment;
import com.sdk.camera.ui.fragment.VideoFragment;
import com.yinglan.alphatabs.AlphaTabsIndicator;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

public class MainActivityTest extends HostTest {

    /**
     * Goes in the manager's order; returns null when every fragment is hidden or none is added.
     */
    private static Fragment shown(MainActivity main) {
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (!fragment.isHidden()) {
                return fragment;
            }
        }
        return null;
    }

    private static void tap(MainActivity main, int tab) {
        AlphaTabsIndicator tabs = main.findViewById(R.id.alphaIndicator);
        tabs.getChildAt(tab).performClick();
        // Fragment transactions commit later on the main thread, so the looper must run before
        // shown() can see the switch.
        run(100);
    }

    @Test
    public void tabsSwitchAndFragmentMessagesSelectDevicesOrMedia() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // As the assertions show, the tabs go 0 devices, 1 media, 2 mine, 3 more, and the first
        // screen is the devices page.
        assertTrue(shown(main) instanceof DevicesFragment);
        tap(main, 2);
        assertTrue(shown(main) instanceof MineFragment);
        tap(main, 3);
        assertTrue(shown(main) instanceof MoreFragment);
        tap(main, 1);
        assertTrue(shown(main) instanceof MediaFragment);

        // As the assertions require, a message with what 49 brings the devices page to the front
        // and one with 81 brings the media page.
        Message msg = new Message();
        msg.what = 49;
        main.onFragmentInteraction(msg);
        run(100);
        assertTrue(shown(main) instanceof DevicesFragment);
        msg = new Message();
        msg.what = 81;
        main.onFragmentInteraction(msg);
        run(100);
        assertTrue(shown(main) instanceof MediaFragment);
    }

    @Test
    public void theScreenMadeAgainShowsOnePageWithOneVideoPage() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        tap(controller.get(), 1);
        // Recreating restores the fragments the manager saved. The count below requires the
        // activity not to add a second set, so exactly one visible page fills fl_content, and the
        // devices page is in front again although media was showing.
        controller.recreate();
        run(100);
        MainActivity main = controller.get();
        int pages = 0;
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment.getId() == R.id.fl_content && !fragment.isHidden()) {
                pages++;
            }
        }
        assertEquals(1, pages);
        assertTrue(shown(main) instanceof DevicesFragment);
        tap(main, 1);
        int videoPages = 0;
        // Same rule for the media page's child fragments: exactly one VideoFragment, not a
        // restored one plus a new one.
        for (Fragment page : ((MediaFragment) shown(main)).getChildFragmentManager().getFragments()) {
            if (page instanceof VideoFragment) {
                videoPages++;
            }
        }
        assertEquals(1, videoPages);
    }

    @Test
    @SuppressWarnings("removal")
    public void backOnceShowsTipTwiceWithinTwoSecondsLeaves() throws InterruptedException {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        SecurityManager previous = System.getSecurityManager();
        // An exit call from the app reaches checkExit, which throws with the status instead of
        // stopping the test JVM; checkPermission is empty, so everything else is still allowed.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }

            @Override
            public void checkPermission(java.security.Permission permission) {
            }
        });
        try {
            main.onBackPressed();
            assertEquals(main.getString(R.string.quit_tip), ShadowToast.getTextOfLatestToast());
            // After more than 2 s the next press counts as a first press again.
            Thread.sleep(2100);
            main.onBackPressed();
            assertFalse("a press more than 2 s later only shows the tip again", main.isFinishing());
            main.onBackPressed();
            // Reached only if the third press returns normally; the expected path is the catch
            // below.
            fail("the second press within 2 s ends the app");
        } catch (SecurityException e) {
            assertEquals("exit 0", e.getMessage());
            assertTrue(main.isFinishing());
        } finally {
            // In finally, so a failed assertion or an unexpected exception still restores the
            // previous manager for later tests.
            System.setSecurityManager(previous);
        }
    }
}
