/*
 * Finds the launcher activity through the package manager and builds it with the same explicit
 * intent Android would send. The splash is then given two seconds, and the intro pages are
 * captured and swiped through only if the pager is showing. The home intent is always read back
 * from the splash's next started activity and built by class name through classOf. The four tabs
 * are then captured in order. screen() numbers the files through mCount, so the file names follow
 * the order of the calls.
 */
package com.sdk.camera;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;

import com.sdk.camera.ui.activity.MainActivity;
import com.yinglan.alphatabs.AlphaTabsIndicator;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * The start command (see README): runs the app from the manifest's launcher intent as Android
 * would, through the splash and, on a first start, the intro pages, to the home screen and its
 * tabs, and writes a PNG of each screen under target/screens. Not part of the test run.
 */
public class StartApp extends HostTest {
    /**
     * A relative path, so it resolves against the working directory the tests run in.
     */
    private final File mFolder = new File("target/screens");
    /**
     * screen() increments this before naming a file, so the splash becomes 01-splash.png, the
     * first intro page 02-intro-1.png, and so on.
     */
    private int mCount = 0;

    @Test
    public void start() throws IOException {
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        // Takes the first activity that answers the launcher intent; if none is declared, get(0)
        // throws IndexOutOfBoundsException.
        ResolveInfo info = app.getPackageManager().queryIntentActivities(launcher, 0).get(0);
        launcher.setClassName(info.activityInfo.packageName, info.activityInfo.name);
        mFolder.mkdirs();
        Activity splash = Robolectric.buildActivity(classOf(info), launcher).setup().get();
        screen(splash, "splash");
        // The same two-second wait after which StartTest expects the intro on a first start.
        run(2000);
        ViewPager pager = splash.findViewById(R.id.viewpager);
        // The pager is visible only on a first start; on later starts the splash has already
        // started home by now.
        if (pager.getVisibility() == View.VISIBLE) {
            screen(splash, "intro-1");
            // Jumps to the last intro page without animation, so the swipe below leaves the intro
            // instead of turning a page.
            pager.setCurrentItem(1, false);
            run(100);
            screen(splash, "intro-2");
            swipeLeft(pager);
        }
        // On either path this intent is the home screen; a null here fails in classOf with a
        // NullPointerException.
        Intent home = Shadows.shadowOf(splash).getNextStartedActivity();
        // The cast assumes that the intent names MainActivity; any other class throws
        // ClassCastException.
        MainActivity main = (MainActivity) Robolectric.buildActivity(classOf(home), home).setup().get();
        run(500);
        AlphaTabsIndicator tabs = main.findViewById(R.id.alphaIndicator);
        // Used only in file names, by tab index; the loop assumes the indicator has at least four
        // tabs.
        String[] names = {"devices", "media", "mine", "more"};
        for (int tab = 0; tab < names.length; tab++) {
            tabs.setTabCurrenItem(tab);
            run(500);
            screen(main, "home-" + names[tab]);
        }
        System.out.println("screens written to " + mFolder.getAbsolutePath());
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> classOf(Object target) {
        String name = target instanceof ResolveInfo ? ((ResolveInfo) target).activityInfo.name
                : ((Intent) target).getComponent().getClassName();
        try {
            return (Class<? extends Activity>) Class.forName(name);
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Down 10 px from the right edge, a move to the middle and up 10 px from the left, over 200
     * ms, drag the content leftward. For a width of 1080 this goes 1070 → 540 → 10 at half the
     * height.
     */
    private static void swipeLeft(View view) {
        long time = SystemClock.uptimeMillis();
        int width = view.getWidth();
        int y = view.getHeight() / 2;
        view.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, width - 10, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(time, time + 100, MotionEvent.ACTION_MOVE, width / 2f, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(time, time + 200, MotionEvent.ACTION_UP, 10, y, 0));
        run(500);
    }

    private void screen(Activity activity, String name) throws IOException {
        View decor = activity.getWindow().getDecorView();
        // createBitmap throws if the decor view has not been laid out and its width or height is
        // zero.
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        // %02d keeps names sorting in capture order up to 99 screens.
        File file = new File(mFolder, String.format("%02d-%s.png", ++mCount, name));
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality argument has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screen: " + file);
    }
}
