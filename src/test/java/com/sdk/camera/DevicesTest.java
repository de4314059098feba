/*
 * Drives MainActivity under Robolectric against a camera reachable at 127.0.0.1. It covers search
 * and login, live video, snapshots and recording, leaving for the background and coming back,
 * turning off, the resolution setting, and raw device configuration. Each test starts from a
 * freshly set-up activity that saves media into a temporary folder. Shared helpers click through
 * the UI, wait for state, and read the device's answers from what CameraControl logs.
 * CameraControl is a singleton, so its connection, playback and listener state carry from one step
 * to the next within a test.
 */
package com.sdk.camera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Chronometer;

import com.sdk.camera.camera.CameraControl;
import com.sdk.camera.entity.CameraDeviceInfo;
import com.sdk.camera.ui.activity.MainActivity;
import com.sdk.camera.ui.activity.ScanQRActivity;
import com.sdk.camera.ui.activity.WatchActivity;
import com.sdk.camera.ui.activity.WifiListActivity;
import com.sdk.camera.ui.fragment.MediaFragment;
import com.sdk.camera.ui.fragment.PictureFragment;
import com.sdk.camera.util.CameraConstants;
import com.sdk.camera.util.StorageUtils;

import ipc.android.sdk.impl.FunclibAgent;

import com.sdk.camera.xml.VideoConfigConverter;
import com.thoughtworks.xstream.XStream;
import com.thoughtworks.xstream.io.xml.DomDriver;

import ipc.android.sdk.com.NetSDK_Media_Video_Config;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;

public class DevicesTest extends HostTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * The singleton instance, read directly for connection, playback and recording state and for
     * the login id used in raw requests.
     */
    private final CameraControl mCC = CameraControl.getInstance();
    private ActivityController<MainActivity> controller;
    private MainActivity main;

    @Before
    public void openDevicesTab() {
        // The media path is set before the activity is built, so snapshots and recordings land in
        // the temporary folder that the tests list.
        StorageUtils.saveMediaSavePath(folder.getRoot().getPath());
        // setup takes the activity through create, start and resume, so the tabs and buttons exist
        // before any click.
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        main = controller.get();
    }

    private void click(int id) {
        main.findViewById(id).performClick();
        run(10);
    }

    private boolean connected() {
        // Being connected is read from the UI: the control layout shows while a camera is logged
        // in and is gone after turning off.
        return main.findViewById(R.id.control_layout).getVisibility() == View.VISIBLE;
    }

    /**
     * Waits for the stand-in camera until the controls show and its frames have come.
     */
    private void searchAndConnect() throws InterruptedException {
        click(R.id.btn_search);
        // A successful frameShot is awaited as well as the controls, so later playback and
        // snapshot assertions start with video already arriving.
        waitFor(() -> connected() && frameShot());
        assertTrue(connected());
    }

    /**
     * Tabs are the children of the alphaIndicator group in order; the tests use 0 for the device
     * screen, 1 for media and 2 for the settings holding resolution.
     */
    private void tab(int tab) {
        ((android.view.ViewGroup) main.findViewById(R.id.alphaIndicator)).getChildAt(tab).performClick();
        run(100);
    }

    /**
     * The last line CameraControl logged that starts with the prefix, less the prefix; null when none.
     */
    private static String logged(String prefix) {
        String found = null;
        // The whole log is scanned and each match overwrites the last, so with two VideoParam=
        // lines the later one's text is returned.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(CameraControl.class.getSimpleName())) {
            if (item.msg.startsWith(prefix)) {
                found = item.msg.substring(prefix.length());
            }
        }
        return found;
    }

    /**
     * What the camera holds for a command, asked as CameraControl asks it and read from the answer
     * it logs.
     */
    private String askCamera(long type) throws InterruptedException {
        // The prefix fixes the login id and the command type, so only the answer to this request
        // matches; it must copy CameraControl's log format exactly, including its comma character.
        String prefix = "LocAUXResponse，lUser=" + mCC.mPlayerEntry.m_login_id + ",nType=" + type + ",";
        // Clearing the log first stops an older answer of the same type from ending the wait at
        // once.
        ShadowLog.clear();
        // Sends the same config request CameraControl sends, through the shared FunclibAgent with
        // the current login id.
        FunclibAgent.getInstance().LocGetDevConfig(mCC.mPlayerEntry.m_login_id, type);
        waitFor(() -> logged(prefix) != null);
        return logged(prefix);
    }

    private boolean frameShot() {
        // Writes a probe snapshot into the temporary folder; success is taken as the sign that
        // frames are coming in.
        return mCC.mPlayerEntry.m_video.startShot(new File(folder.getRoot(), "probe").getPath());
    }

    /**
     * Builds the device that a QR scan or the Wi-Fi list would return: the local address, user
     * admin, the given password and a fixed Wi-Fi name.
     */
    private static CameraDeviceInfo device(String password) {
        CameraDeviceInfo device = new CameraDeviceInfo();
        device.setIp("127.0.0.1");
        device.setUserName("admin");
        device.setUserPwd(password);
        device.setWifiName("camera-wifi");
        return device;
    }

    /**
     * Opens the screen the button starts and returns the device from it.
     */
    private void returnDevice(int button, Class<? extends Activity> screen, CameraDeviceInfo device) {
        click(button);
        ShadowActivity shadow = Shadows.shadowOf(main);
        // The next screen started for a result must be the expected one; answering it with
        // RESULT_OK and the device runs MainActivity's result handling as a real return would.
        Intent started = shadow.getNextStartedActivityForResult().intent;
        assertEquals(screen.getName(), started.getComponent().getClassName());
        shadow.receiveResult(started, Activity.RESULT_OK, new Intent().putExtra(CameraConstants.KEY_DEVICE, device));
        run(10);
    }

    @Test
    public void searchFindsCameraLogsInPlaysAndCapturesPicture() throws InterruptedException {
        searchAndConnect();
        assertTrue(mCC.isPlayingVideo());
        assertEquals("127.0.0.1", ((android.widget.TextView) main.findViewById(R.id.btn_open)).getText().toString());
        assertEquals("the camera is kept under its Wi-Fi", "admin", StorageUtils.getCameraInfo(mCC.getCameraInfo().getWifiName()).getUserName());

        // The capture must leave exactly one matching JPEG; its width of 320 ties it to the sub
        // stream, against 640 for the main stream in the resolution test.
        click(R.id.rl_capture);
        run(10);
        assertEquals("截图成功", ShadowToast.getTextOfLatestToast());
        File[] pictures = folder.getRoot().listFiles((dir, name) -> name.startsWith("robotfish_") && name.endsWith(".jpg"));
        assertEquals(1, pictures.length);
        Bitmap picture = BitmapFactory.decodeFile(pictures[0].getPath());
        assertEquals("the sub stream, as the resolution setting says", 320, picture.getWidth());
    }

    @Test
    public void videoStopsInTheBackgroundAndTheCameraReconnectsOnReturn() throws InterruptedException {
        searchAndConnect();
        // pause then stop sends the activity to the background, and video must stop; start alone
        // brings it back, and the camera must reconnect and play again without another search.
        controller.pause().stop();
        assertFalse(mCC.isPlayingVideo());
        controller.start();
        waitFor(mCC::isPlayingVideo);
        assertTrue(mCC.isPlayingVideo());
        assertTrue(connected());
    }

    @Test
    public void resolutionChosenInMineTabSelectsTheStreamOfTheNextVideo() throws InterruptedException {
        // The ratio is reset to 0 first, so choosing option 1 is a real change; the next
        // connection is then expected to play the 640-wide main stream.
        StorageUtils.saveResolutionRatio(0);
        ((android.view.ViewGroup) main.findViewById(R.id.alphaIndicator)).getChildAt(2).performClick();
        run(100);
        main.findViewById(R.id.tv_resolution).performClick();
        run(100);
        // The dialog is found by its fragment tag, and its first ratio option stores 1 and
        // relabels the setting row.
        DialogFragment dialog = (DialogFragment) main.getSupportFragmentManager().findFragmentByTag("SelectResolutionRatioDialog");
        dialog.getView().findViewById(R.id.tv_ratio1).performClick();
        run(100);
        assertEquals(1, StorageUtils.getResolutionRatio());
        assertTrue(((android.widget.TextView) main.findViewById(R.id.tv_resolution)).getText().toString().endsWith("高清"));
        ((android.view.ViewGroup) main.findViewById(R.id.alphaIndicator)).getChildAt(0).performClick();
        // The search starts only after returning to tab 0, so the video it opens uses the new
        // setting.
        searchAndConnect();
        File shot = new File(folder.getRoot(), "shot.jpg");
        assertTrue(mCC.mPlayerEntry.m_video.startShot(shot.getPath()));
        assertEquals("the main stream", 640, BitmapFactory.decodeFile(shot.getPath()).getWidth());
    }

    @Test
    public void deviceFromWifiListIsConnected() throws InterruptedException {
        CameraDeviceInfo device = device("view-1");
        // An empty IP and a different user come back from the Wi-Fi list, yet the connection must
        // still succeed and keep the device's Wi-Fi name.
        device.setIp("");
        device.setUserName("viewer");
        returnDevice(R.id.btn_hand_connect, WifiListActivity.class, device);
        waitFor(this::connected);
        assertTrue(connected());
        assertEquals("camera-wifi", mCC.getCameraInfo().getWifiName());
    }

    @Test
    public void wrongPasswordFromQrCodeEndsInLoginFailed() throws InterruptedException {
        // Password 654321 is refused by the camera. After the expected failure toast, the screen
        // must be back on the find layout with the progress view gone.
        returnDevice(R.id.btn_scan, ScanQRActivity.class, device("654321"));
        waitFor(() -> "连接登录设备失败".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("连接登录设备失败", ShadowToast.getTextOfLatestToast());
        assertFalse(mCC.isConnected());
        assertNull("login failed forgets the camera", mCC.getCameraInfo());
        assertEquals(View.VISIBLE, main.findViewById(R.id.find_layout).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.ll_progress).getVisibility());
    }

    @Test
    public void recordRunsTheChronometerAndLeavesAVideoFile() throws InterruptedException {
        searchAndConnect();
        Chronometer chronometer = main.findViewById(R.id.chronometer);
        // The chronometer shows only while recording; the short sleep gives the recording some
        // length before the second click stops it, leaving exactly one mp4.
        click(R.id.rl_record);
        assertTrue(mCC.isRecordingVideo());
        assertEquals(View.VISIBLE, chronometer.getVisibility());
        Thread.sleep(200);
        click(R.id.rl_record);
        assertFalse(mCC.isRecordingVideo());
        assertEquals(View.INVISIBLE, chronometer.getVisibility());
        File[] videos = folder.getRoot().listFiles((dir, name) -> name.startsWith("robotfish_") && name.endsWith(".mp4"));
        assertEquals(1, videos.length);
    }

    @Test
    public void turnOffLogsOutAndShowsTheFindLayout() throws InterruptedException {
        searchAndConnect();
        click(R.id.rl_turnoff);
        // Turning off must both log out and stop playback, and the screen must fall back to the
        // find layout.
        assertFalse(mCC.isConnected());
        assertFalse(mCC.isPlayingVideo());
        assertEquals(View.VISIBLE, main.findViewById(R.id.find_layout).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.control_layout).getVisibility());

        // Unlike the background test above, going to the background and back after turning off
        // must not reconnect on its own.
        controller.pause().stop();
        controller.start();
        run(10);
        assertFalse("a turned-off camera stays off", mCC.isConnected());
        assertEquals(View.VISIBLE, main.findViewById(R.id.find_layout).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.ll_progress).getVisibility());

        // Connecting again must end with a single render thread, so the thread from the first
        // connection has to have finished.
        searchAndConnect();
        waitFor(() -> renderThreads() == 1);
        assertEquals("the first connection's render thread has ended", 1, renderThreads());
    }

    private static long renderThreads() {
        // Passes threadsRunning a frame test that matches a run method in any class nested in
        // CameraControl, whose names carry a $ after the outer class name.
        return threadsRunning(frame -> frame.getClassName().startsWith(CameraControl.class.getName() + "$")
                && frame.getMethodName().equals("run"));
    }

    @Test
    public void searchWithNoCameraOnTheNetworkTimesOutWithTheTip() throws InterruptedException {
        // An empty camera.ip system property leaves the search with no camera to find; finally
        // clears it so later tests see the default again.
        System.setProperty("camera.ip", "");
        try {
            click(R.id.btn_search);
            Thread.sleep(200);
            // run(6000) covers the search timeout before the tip toast and the restored find
            // layout are checked.
            run(6000);
            assertEquals("未搜索到摄像头", ShadowToast.getTextOfLatestToast());
            assertFalse(mCC.isConnected());
            assertEquals(View.VISIBLE, main.findViewById(R.id.find_layout).getVisibility());
            assertEquals(View.GONE, main.findViewById(R.id.ll_progress).getVisibility());
        } finally {
            System.clearProperty("camera.ip");
        }
    }

    @Test
    public void saveShowsTheMediaTabWithTheNewSnapshots() throws InterruptedException {
        tab(1);
        // Tab fragments are found by their tab index used as the tag.
        MediaFragment media = (MediaFragment) main.getSupportFragmentManager().findFragmentByTag("1");
        // The picture page is chosen before connecting, so its list is the one that should gain
        // the snapshots.
        media.getView().findViewById(R.id.media_picture).performClick();
        tab(0);
        searchAndConnect();
        click(R.id.rl_capture);
        // Save must bring the media tab into view, so the media fragment is no longer hidden.
        click(R.id.rl_save);
        run(100);
        assertFalse(media.isHidden());
        RecyclerView pictures = null;
        for (Fragment page : media.getChildFragmentManager().getFragments()) {
            if (page instanceof PictureFragment) {
                pictures = page.getView().findViewById(R.id.rclview);
            }
        }
        // The adapter counts one header plus one item per snapshot: 2 after the first capture and
        // 3 after the second.
        assertEquals("a header and the snapshot", 2, pictures.getAdapter().getItemCount());
        tab(0);
        Thread.sleep(1000);
        // The second capture, a second after the first and with no save, must still appear once
        // the media tab is shown again.
        click(R.id.rl_capture);
        tab(1);
        assertEquals(3, pictures.getAdapter().getItemCount());
    }

    @Test
    public void watchOpensFullScreenWithTheCameraStream() throws InterruptedException {
        searchAndConnect();
        click(R.id.btn_watch);
        Intent watch = Shadows.shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(WatchActivity.class.getName(), watch.getComponent().getClassName());
        // The watch screen receives the camera's RTSP address on port 554, together with the
        // connected device as a parcelable.
        assertEquals("rtsp://127.0.0.1:554/", watch.getStringExtra(CameraConstants.KEY_VIDEO_URL));
        CameraDeviceInfo device = watch.getParcelableExtra(CameraConstants.KEY_DEVICE);
        assertEquals("127.0.0.1", device.getIp());
    }

    @Test
    public void testButtonSendsTheTimeCommands() throws InterruptedException {
        searchAndConnect();
        click(R.id.btn_test);
        // Each command type is read back from the camera after the test button: 222 must hold
        // exactly the manual time config, 1005 a time request, and 525 a TimeOverlay element.
        assertEquals("<TimeConfig TimeMode=\"MANUAL\" TimeZone=\"1200\"></TimeConfig>", askCamera(222));
        assertTrue(askCamera(1005).startsWith("<REQUEST_PARAM Time=\""));
        assertTrue(askCamera(525).contains("<TimeOverlay"));
    }

    /**
     * Installs a listener that keeps the payload of messages with the given code, runs the
     * request, and waits until an answer has arrived; it replaces any listener set before, and a
     * one-element array lets the anonymous listener store the answer.
     */
    private Object answerTo(Runnable request, int what) throws InterruptedException {
        Object[] answer = new Object[1];
        mCC.setUIListener(new CameraControl.UIListener() {
            @Override
            public void sendUIToast(String msg) {
            }

            @Override
            public void sendMessageToUI(int code, int arg1, int arg2, Object obj) {
                if (code == what) {
                    answer[0] = obj;
                }
            }
        });
        request.run();
        waitFor(() -> answer[0] != null);
        return answer[0];
    }

    @Test
    public void resolutionConfigIsReadAndReplacedThroughTheCamera() throws InterruptedException {
        searchAndConnect();
        // 501 serves both as the message code of the resolution answer and as the config type read
        // raw by askCamera; that raw XML is kept so finally can restore it.
        NetSDK_Media_Video_Config config = (NetSDK_Media_Video_Config) answerTo(mCC::onGetResolutionRatio, 501);
        assertEquals(2, config.encode.EncodeList.size());
        assertEquals("320x180", config.encode.EncodeList.get(1).Resolution);

        String original = askCamera(501);
        try {
            // The sub stream entry at index 1 changes from 320x180 to 160x90, with frame rate 25
            // and bit rate 300; encoding it with the app's converter must give an EncodeConfig for
            // Stream 1 in H264.
            config.encode.EncodeList.get(1).Resolution = "160x90";
            config.encode.EncodeList.get(1).FrameRate = "25";
            config.encode.EncodeList.get(1).BitRate = "300";
            XStream xStream = new XStream(new DomDriver());
            xStream.alias("Encode", NetSDK_Media_Video_Config.Encode.class);
            xStream.registerConverter(new VideoConfigConverter());
            String encode = xStream.toXML(config.encode);
            assertTrue(encode.contains("<EncodeConfig Stream=\"1\" Resolution=\"160x90\" EncodeFormat=\"H264\""));
            // The encoded streams are wrapped in MediaVideoConfig, and the change is confirmed by
            // reading the config back through the same answer path.
            mCC.onSetResolutionRatio(1, "<MediaVideoConfig>" + encode + "</MediaVideoConfig>");

            config = (NetSDK_Media_Video_Config) answerTo(mCC::onGetResolutionRatio, 501);
            assertEquals("160x90", config.encode.EncodeList.get(1).Resolution);
            // Video restarts so that the new size takes effect. The snapshot is polled until it
            // comes out 160 wide, and the VideoParam line that CameraControl logs must match the
            // new settings.
            mCC.onStopVideo();
            mCC.onStartVideo();
            File shot = new File(folder.getRoot(), "shot.jpg");
            waitFor(() -> mCC.mPlayerEntry.m_video.startShot(shot.getPath())
                    && BitmapFactory.decodeFile(shot.getPath()).getWidth() == 160);
            assertEquals("the next video comes in the new size", 160, BitmapFactory.decodeFile(shot.getPath()).getWidth());
            assertEquals("codec=H264,160x90,framerate=25,bitrate=300", logged("VideoParam="));
        } finally {
            // Writing back the raw XML read earlier leaves the camera as it was, even when an
            // assertion fails.
            mCC.onSetResolutionRatio(1, original);
        }
    }

    @Test
    public void capacitySetIsTakenFromTheResponse() throws Exception {
        // m_capacity_set is private, so reflection reads it after each parse.
        Field capacity = CameraControl.class.getDeclaredField("m_capacity_set");
        capacity.setAccessible(true);
        // Each call replaces the stored value: a full response gives wifi,ptz, other XML gives an
        // empty string, and XML broken after the attribute gives a.
        mCC.onParseCapacitySet("dev", "<RESPONSE_PARAM SystemConfigString=\"wifi,ptz\"><DevId>dev</DevId></RESPONSE_PARAM>");
        assertEquals("wifi,ptz", capacity.get(mCC));
        mCC.onParseCapacitySet("dev", "<OTHER/>");
        assertEquals("no RESPONSE_PARAM: nothing", "", capacity.get(mCC));
        mCC.onParseCapacitySet("dev", "<RESPONSE_PARAM SystemConfigString=\"a\"><broken");
        assertEquals("a parse error keeps what came before it", "a", capacity.get(mCC));
    }
}
