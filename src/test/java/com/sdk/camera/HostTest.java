/*
 * Sets up a Robolectric host before every test and tears it down after. host() sends Rx
 * computation timers to the shared CLOCK, grants permissions and wires the MQTTService binding.
 * reset() removes the Rx hooks and clears state that lives for the whole process, so the next test
 * starts fresh. Tests move time with run(), which advances CLOCK and the paused main looper by the
 * same amount. They wait on real background threads with waitFor(), which polls while draining the
 * main looper.
 */
package com.sdk.camera;

import android.Manifest;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;

import com.sdk.camera.camera.CameraControl;
import com.sdk.camera.mqtt.MQTTService;
import com.squareup.leakcanary.internal.LeakCanaryInternals;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.util.Arrays;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;

/**
 * Base of the tests: does what Android, the app's host, would do for it. The user has granted the
 * permissions the app asks for, binding MQTTService hands out the real service's binder, and
 * pictures are drawn and decoded for real. The
 * app's Rx timers run on a clock that run() moves, with the main thread's.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public abstract class HostTest {

    /**
     * Static, so the handler installed in host() and run() act on one scheduler; its time is never
     * reset between tests, and advancing always counts from where it stands.
     */
    protected static final TestScheduler CLOCK = new TestScheduler();
    protected Application app;

    @Before
    public void host() {
        // Installed first, so interval, timer and delay work the app later puts on the computation
        // scheduler (their RxJava default) only fires when run() advances CLOCK.
        RxJavaPlugins.setComputationSchedulerHandler(scheduler -> CLOCK);
        app = RuntimeEnvironment.getApplication();
        Shadows.shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.ACCESS_WIFI_STATE,
                Manifest.permission.CHANGE_WIFI_STATE, Manifest.permission.ACCESS_NETWORK_STATE,
                Manifest.permission.CHANGE_NETWORK_STATE, Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.CAMERA);
        Intent mqtt = new Intent(app, MQTTService.class);
        // Maps the bind intent to an MQTTService created for this test, so a bindService call from
        // the app receives that service's onBind binder.
        Shadows.shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(mqtt,
                new ComponentName(app, MQTTService.class), Robolectric.setupService(MQTTService.class).onBind(mqtt));
    }

    /**
     * Android starts a new process for each run of the app; here the next test's application starts
     * in this one, so what LeakCanary keeps for its one install a process is let go, and the camera
     * is let go and forgotten.
     */
    @After
    public void reset() {
        RxJavaPlugins.reset();
        LeakCanaryInternals.installedRefWatcher = null;
        CameraControl camera = CameraControl.getInstance();
        // onLogOut only runs while connected or playing, but onLoginFailed(-1) runs in every case.
        if (camera.isConnected() || camera.isPlayingVideo()) {
            camera.onLogOut();
        }
        camera.onLoginFailed(-1);
    }

    /**
     * Moves the clock on by the given time and runs what became due on the main thread.
     */
    protected static void run(long millis) {
        ShadowLooper.idleMainLooper();
        CLOCK.advanceTimeBy(millis, TimeUnit.MILLISECONDS);
        // Moves the main looper's clock by the same amount, so delayed posts and whatever the Rx
        // timers just posted run; run(100) fires a 50 ms timer but not a 150 ms one.
        ShadowLooper.idleMainLooper(millis, TimeUnit.MILLISECONDS);
    }

    /**
     * How many live threads have a frame in their stack that the test accepts.
     */
    protected static long threadsRunning(Predicate<StackTraceElement> frame) {
        return Thread.getAllStackTraces().values().stream().filter(stack -> Arrays.stream(stack).anyMatch(frame)).count();
    }

    /**
     * Lets the app's other threads (the camera's, Rx io) work, running what they post to the main
     * thread, until the condition holds or 5 s have gone by.
     */
    protected static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // The condition is checked before each sleep, so a true condition returns at once; after
        // 250 rounds of 20 ms it returns without failing, and the caller's assertion reports it.
        for (int waited = 0; waited < 5000 && !condition.getAsBoolean(); waited += 20) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
    }
}
