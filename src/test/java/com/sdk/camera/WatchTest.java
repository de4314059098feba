/*
 * Drives WatchActivity with a local 4096-byte file as its video address and the app's media folder
 * inside a temporary folder. open() builds the screen and keeps its controller in mWatch, so a
 * test can later run its lifecycle. The tests cover the back button, which starts home with the
 * third tab marked and only the marked tab's content shown; a capture, which writes one
 * robotfish_*.jpg; and a recording, which copies the whole stream to an mp4 with a thumbnail of
 * the same name that the media tab then lists. The last test checks that a disconnect broadcast
 * during a recording finishes the screen and that destroying it stops the recording threads.
 */
package com.sdk.camera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.SurfaceTexture;
import android.media.MediaMetadataRetriever;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.sdk.camera.camera.CameraControl;
import com.sdk.camera.ui.activity.MainActivity;
import com.sdk.camera.ui.activity.WatchActivity;
import com.sdk.camera.util.CameraConstants;
import com.sdk.camera.util.StorageUtils;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import peltavik.dcyy.com.widget.widget.media.TextureRenderView;

public class WatchTest extends HostTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    private File mMedia;
    private File mStream;

    @Before
    public void stream() throws IOException {
        mMedia = new File(folder.getRoot(), "media");
        StorageUtils.saveMediaSavePath(mMedia.getPath());
        mStream = folder.newFile("stream.mp4");
        try (FileOutputStream out = new FileOutputStream(mStream)) {
            // The recording test compares the saved video's length with these 4096 bytes.
            out.write(new byte[4096]);
        }
    }

    /**
     * Set by open(); the disconnect test uses it to pause, stop and destroy the screen.
     */
    private ActivityController<WatchActivity> mWatch;

    private WatchActivity open() {
        Intent intent = new Intent(app, WatchActivity.class).putExtra(CameraConstants.KEY_VIDEO_URL, mStream.getPath());
        mWatch = Robolectric.buildActivity(WatchActivity.class, intent).setup();
        WatchActivity watch = mWatch.get();
        TextureRenderView surface = watch.findViewById(R.id.activity_cache_video_trv);
        // The surface texture is set after setup, and the capture test expects its picture to come
        // from it.
        surface.setSurfaceTexture(new SurfaceTexture(false));
        return watch;
    }

    @Test
    public void opensOnTheStreamAndBackGoesHomeWhereContentAndMarkedTabAgree() {
        ActivityController<MainActivity> home = Robolectric.buildActivity(MainActivity.class).setup();
        WatchActivity watch = open();
        // The app's connection-success toast, compared as its exact text.
        assertEquals("连接成功", ShadowToast.getTextOfLatestToast());
        watch.findViewById(R.id.iv_watch_top_back).performClick();
        run(10);
        Intent back = Shadows.shadowOf(watch).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), back.getComponent().getClassName());
        assertTrue(watch.isFinishing());

        // Delivers the back intent to the home activity that already exists, instead of building a
        // new one.
        home.newIntent(back);
        run(100);
        MainActivity main = home.get();
        ViewGroup tabs = main.findViewById(R.id.alphaIndicator);
        // Each tab's content is the fragment tagged with its index; it must be present and not
        // hidden exactly when the tab is selected, and a missing fragment counts as not shown.
        for (int tab = 0; tab < tabs.getChildCount(); tab++) {
            Fragment content = main.getSupportFragmentManager().findFragmentByTag(String.valueOf(tab));
            boolean shown = content != null && !content.isHidden();
            assertEquals("tab " + tab, tabs.getChildAt(tab).isSelected(), shown);
        }
        // Coming back from the watch screen marks the tab at index 2.
        assertTrue(tabs.getChildAt(2).isSelected());
    }

    @Test
    public void captureSavesThePictureTheSurfaceGives() {
        WatchActivity watch = open();
        watch.findViewById(R.id.iv_watch_capture).performClick();
        run(10);
        // Exactly one match means a single click wrote a single picture.
        String[] pictures = mMedia.list((dir, name) -> name.startsWith("robotfish_") && name.endsWith(".jpg"));
        assertEquals(1, pictures.length);
    }

    @Test
    public void recordCopiesTheStreamWithAThumbnailUntilStopped() throws InterruptedException {
        WatchActivity watch = open();
        watch.findViewById(R.id.iv_watch_record).performClick();
        run(10);
        assertEquals(View.VISIBLE, watch.findViewById(R.id.chronometer).getVisibility());
        assertEquals(View.VISIBLE, watch.findViewById(R.id.iv_pause).getVisibility());
        // The copy grows over time, so the test polls until a video in the folder has the stream's
        // full length.
        waitFor(() -> mMedia.listFiles((dir, name) -> name.endsWith(".mp4") && new File(dir, name).length() == mStream.length()).length == 1);
        run(3000);
        watch.findViewById(R.id.iv_pause).performClick();
        run(10);
        assertEquals(View.INVISIBLE, watch.findViewById(R.id.chronometer).getVisibility());
        File[] videos = mMedia.listFiles((dir, name) -> name.endsWith(".mp4"));
        assertEquals(1, videos.length);
        assertEquals(mStream.length(), videos[0].length());
        // For example, a video X.mp4 must come with a thumbnail at thumb/X.jpg.
        String base = videos[0].getName().replace(".mp4", "");
        assertTrue("the thumbnail has the video's name", new File(mMedia, "thumb/" + base + ".jpg").isFile());
        assertFalse(watch.isFinishing());

        // Gives the recorded file a duration of 3000 ms for when the app reads its metadata,
        // because the shadow retriever knows nothing about the file.
        ShadowMediaMetadataRetriever.addMetadata(DataSource.toDataSource(videos[0].getPath()),
                MediaMetadataRetriever.METADATA_KEY_DURATION, "3000");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView list = main.findViewById(R.id.rclview);
        // The media list fills later, so the test waits for its one item.
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        assertEquals("the media tab lists the recording", 1, list.getAdapter().getItemCount());
    }

    @Test
    public void closingTheScreenWhileRecordingEndsTheRecording() throws InterruptedException {
        WatchActivity watch = open();
        watch.findViewById(R.id.iv_watch_record).performClick();
        run(10);
        waitFor(() -> recordings() == 1);
        // A disconnect broadcast closes the watch screen, as in NetworkTest.
        app.sendBroadcast(new Intent("com.sdk.camera.network.disconnected"));
        run(10);
        assertTrue(watch.isFinishing());
        // Finishing only marks the activity; the recording is expected to stop once the screen is
        // paused, stopped and destroyed.
        mWatch.pause().stop().destroy();
        assertFalse(CameraControl.getInstance().isRecordingVideo());
        waitFor(() -> recordings() == 0);
        assertEquals(0, recordings());
    }

    /**
     * Counts live threads with a frame of lm_rtspRecordVideo on their stack; the tests read this
     * as the number of recordings running.
     */
    private static long recordings() {
        return threadsRunning(frame -> frame.getMethodName().equals("lm_rtspRecordVideo"));
    }
}
