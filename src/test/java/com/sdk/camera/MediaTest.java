/*
 * Exercises the media page with real files in a temporary save folder. Videos are padded files
 * whose duration is registered with the shadow metadata retriever, and pictures are small real
 * JPEGs. Each test opens the second tab and waits for the video scan on a background thread to
 * finish. list() finds a page's RecyclerView, row() forces a layout so view holders exist, and
 * click() and tapRow() click and then run the clock. The tests cover filtering, date grouping,
 * edit and delete, rescans after coming back, a doubled refresh, and the view-and-share flows into
 * ShareActivity.
 */
package com.sdk.camera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.friends.Wechat;

import com.sdk.camera.entity.VideoInfo;
import com.sdk.camera.share.ShareActivity;
import com.sdk.camera.ui.activity.MainActivity;
import com.sdk.camera.ui.activity.PlayVideoActivity;
import com.sdk.camera.ui.fragment.DevicesFragment;
import com.sdk.camera.ui.fragment.MediaFragment;
import com.sdk.camera.ui.fragment.PictureFragment;
import com.sdk.camera.ui.fragment.VideoFragment;
import com.sdk.camera.util.StorageUtils;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Calendar;

public class MediaTest extends HostTest {
    /**
     * 24 × 3600 × 1000 = 86 400 000 ms; the long literal makes the last multiplication long.
     */
    private static final long DAY = 24 * 3600 * 1000L;
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    private MainActivity main;
    private MediaFragment media;

    @Before
    public void mediaFolder() {
        // Runs after the TemporaryFolder rule has created the folder, so the app scans only the
        // files each test makes.
        StorageUtils.saveMediaSavePath(folder.getRoot().getPath());
    }

    private File video(String name, long modified) throws IOException {
        File file = folder.newFile(name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[3000]);
        }
        // Set after the stream is closed, because writing would move the modification time back to
        // now.
        file.setLastModified(modified);
        // Keyed by the file's path, so a retriever given that path reads a duration of 65000 ms.
        ShadowMediaMetadataRetriever.addMetadata(DataSource.toDataSource(file.getPath()),
                MediaMetadataRetriever.METADATA_KEY_DURATION, "65000");
        return file;
    }

    private File picture(String name, long modified) throws IOException {
        File file = folder.newFile(name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            // A real 8×8 JPEG, so decoding under native graphics mode works on it.
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        file.setLastModified(modified);
        return file;
    }

    private void openMedia() throws InterruptedException {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((ViewGroup) main.findViewById(R.id.alphaIndicator)).getChildAt(1).performClick();
        // Lets the switch to tab 1 commit, so the media fragment, tagged "1", can be found.
        run(10);
        media = (MediaFragment) main.getSupportFragmentManager().findFragmentByTag("1");
        // Every test waits here for the first scan, so the lists are filled before any assertion.
        videosLoaded();
    }

    private void videosLoaded() throws InterruptedException {
        // The refresh indicator is the list's parent and shows while a scan runs, so waiting for
        // it to stop waits for the scan's result.
        SwipeRefreshLayout swipe = (SwipeRefreshLayout) list(VideoFragment.class).getParent();
        waitFor(() -> !swipe.isRefreshing());
    }

    private RecyclerView list(Class<? extends Fragment> page) {
        for (Fragment fragment : media.getChildFragmentManager().getFragments()) {
            if (page.isInstance(fragment)) {
                return fragment.getView().findViewById(R.id.rclview);
            }
        }
        // Fails the test outright instead of returning null when no child page of that type
        // exists.
        throw new AssertionError(page + " not shown");
    }

    private void click(int id) {
        media.getView().findViewById(id).performClick();
        run(10);
    }

    private void showPictures() {
        click(R.id.media_picture);
    }

    private static View row(RecyclerView list, int position) {
        // Nothing lays the list out in a test, so no view holders exist; measuring at 480×2000 and
        // laying out binds enough rows for the positions used here.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 2000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static void tapRow(RecyclerView list, int position) {
        row(list, position).performClick();
        run(10);
    }

    @Test
    public void bothListsLoadTheSaveFolderAndSwitch() throws Exception {
        long now = System.currentTimeMillis();
        // Today at 15:00:00 local time. Row 0 must end with that time, not the 10.00.00 in its
        // name, so the shown date comes from the modification time.
        Calendar afternoon = Calendar.getInstance();
        afternoon.set(Calendar.HOUR_OF_DAY, 15);
        afternoon.set(Calendar.MINUTE, 0);
        afternoon.set(Calendar.SECOND, 0);
        video("robotfish_2026.12.15_10.00.00.mp4", now - DAY);
        video("robotfish_2026.12.16_10.00.00.mp4", afternoon.getTimeInMillis());
        video("other.mp4", now);
        picture("robotfish_a.jpg", now);
        picture("robotfish_b.jpg", now);
        // Two pictures today and one two days ago form two date groups, each with a header row: 2
        // headers + 3 pictures = 5 items.
        picture("robotfish_c.jpg", now - 2 * DAY);
        openMedia();
        RecyclerView videos = list(VideoFragment.class);
        // other.mp4 is left out; only the two names with the recording pattern count.
        assertEquals("the app's recordings, not other names", 2, videos.getAdapter().getItemCount());
        String date = ((TextView) row(videos, 0).findViewById(R.id.tv_date)).getText().toString();
        // Row 0 is the newest file, the one set to this afternoon.
        assertTrue(date, date.endsWith(" 15:00:00"));
        showPictures();
        assertEquals("two days: two headers and three pictures", 5, list(PictureFragment.class).getAdapter().getItemCount());
        click(R.id.media_video);
        // Coming back to videos starts a new scan, so it is awaited before counting.
        videosLoaded();
        assertEquals(2, list(VideoFragment.class).getAdapter().getItemCount());
    }

    @Test
    public void editChooseAllAndDeleteRemovesTheChosenFiles() throws Exception {
        File old = video("robotfish_2026.12.15_10.00.00.mp4", System.currentTimeMillis() - DAY);
        File recent = video("robotfish_2026.12.16_10.00.00.mp4", System.currentTimeMillis());
        // Fixed early times about 17 minutes apart put both pictures in one date group, with b (2
        // 000 000 ms) newer than a (1 000 000 ms).
        File[] pictures = {picture("robotfish_a.jpg", 1000000L), picture("robotfish_b.jpg", 2000000L)};
        openMedia();
        click(R.id.media_edit);
        assertEquals(View.VISIBLE, media.getView().findViewById(R.id.media_operate_layout).getVisibility());
        click(R.id.tv_choose_all);
        // The second tap clears the choice, so the delete below finds nothing chosen.
        click(R.id.tv_choose_all);
        click(R.id.media_delete);
        assertTrue("choose none deletes nothing", old.exists() && recent.exists());
        // In edit mode a row tap chooses the row instead of opening it; rows run newest first, so
        // row 1 is the older video.
        tapRow(list(VideoFragment.class), 1);
        click(R.id.media_delete);
        assertFalse("the second row is the older video", old.exists());
        assertTrue(recent.exists());
        assertEquals(1, list(VideoFragment.class).getAdapter().getItemCount());
        // One row is left, so choose all now covers only the recent video.
        click(R.id.tv_choose_all);
        click(R.id.media_delete);
        assertFalse(recent.exists());
        assertEquals(0, list(VideoFragment.class).getAdapter().getItemCount());

        showPictures();
        click(R.id.media_edit);
        // Position 0 is the date header, so 1 is the newest picture, b; the header and a remain
        // afterwards, 2 items.
        tapRow(list(PictureFragment.class), 1);
        click(R.id.media_delete);
        assertFalse("the first row under the header is the newest", pictures[1].exists());
        assertTrue(pictures[0].exists());
        assertEquals(2, list(PictureFragment.class).getAdapter().getItemCount());
    }

    @Test
    public void editOnAnEmptyListIsRefusedGoRecordAndBackListsANewVideo() throws Exception {
        openMedia();
        click(R.id.media_edit);
        // With no rows, edit is refused with a toast, the operate bar stays gone and edit mode
        // stays off.
        assertEquals(main.getString(R.string.no_file), ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, media.getView().findViewById(R.id.media_operate_layout).getVisibility());
        assertFalse(media.isEdit());
        ((View) list(VideoFragment.class).getParent().getParent()).findViewById(R.id.tv_go_record).performClick();
        // The go-record link in the empty view brings the devices page (tag "0") to the front and
        // hides the media page.
        run(100);
        assertFalse(main.getSupportFragmentManager().findFragmentByTag("0").isHidden());
        assertTrue(media.isHidden());
        assertTrue(main.getSupportFragmentManager().findFragmentByTag("0") instanceof DevicesFragment);

        // Created while media is hidden; showing the tab again must rescan to find it.
        video("robotfish_2026.12.16_10.00.00.mp4", System.currentTimeMillis());
        ((ViewGroup) main.findViewById(R.id.alphaIndicator)).getChildAt(1).performClick();
        run(100);
        RecyclerView videos = list(VideoFragment.class);
        // The rescan runs on a real io thread, so the test waits for the count instead of
        // asserting at once.
        waitFor(() -> videos.getAdapter().getItemCount() == 1);
        assertEquals("a file saved meanwhile is listed", 1, videos.getAdapter().getItemCount());
    }

    @Test
    public void aSecondRefreshBeforeTheFirstIsShownListsEachVideoOnce() throws Exception {
        video("robotfish_2026.12.15_10.00.00.mp4", System.currentTimeMillis() - DAY);
        video("robotfish_2026.12.16_10.00.00.mp4", System.currentTimeMillis());
        openMedia();
        RecyclerView videos = list(VideoFragment.class);
        // Binds the two existing rows before the third file is created.
        row(videos, 1);
        video("robotfish_2026.12.16_11.00.00.mp4", System.currentTimeMillis());
        // Each scan runs at once, so both lists wait to be shown.
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
        // Two show calls in a row each run a full scan at once on the trampoline; run() then
        // delivers both results, and the list must end with three rows, not six.
        media.onHiddenChanged(false);
        media.onHiddenChanged(false);
        run(10);
        row(videos, 2);
        assertEquals(3, videos.getAdapter().getItemCount());
        // The child count checks the bound views too: three rows after layout, none left over from
        // the earlier list.
        assertEquals(3, videos.getChildCount());
    }

    /**
     * Chooses the first share target of the dialog shown and runs the ShareActivity it starts.
     */
    private Platform.ShareParams shareWithFirstTarget(android.support.v4.app.FragmentManager manager, android.app.Activity from) {
        DialogFragment share = (DialogFragment) manager.findFragmentByTag("");
        ((LinearLayout) share.getView()).getChildAt(1).performClick();
        // The click starts ShareActivity; Robolectric only records the start, so the activity is
        // built by hand from that intent.
        run(10);
        Intent intent = Shadows.shadowOf(from).getNextStartedActivity();
        assertEquals(ShareActivity.class.getName(), intent.getComponent().getClassName());
        ShareActivity activity = Robolectric.buildActivity(ShareActivity.class, intent).setup().get();
        // ShareActivity finishes as soon as it has passed the share on to the Wechat platform,
        // whose last share parameters are read back.
        assertTrue(activity.isFinishing());
        return ShareSDK.getPlatform(Wechat.NAME).getLastShareParams();
    }

    @Test
    public void tapAPictureToViewAndShareIt() throws Exception {
        File file = picture("robotfish_a.jpg", System.currentTimeMillis());
        openMedia();
        showPictures();
        // Row 0 is the date header, so row 1 is the single picture; outside edit mode the tap
        // opens the viewer dialog.
        tapRow(list(PictureFragment.class), 1);
        DialogFragment viewer = (DialogFragment) main.getSupportFragmentManager().findFragmentByTag("ImageViewDialog");
        viewer.getView().findViewById(R.id.iv_share).performClick();
        run(10);
        // The share dialog is looked up in the viewer's fragment manager, the one it was shown
        // from.
        Platform.ShareParams params = shareWithFirstTarget(viewer.getFragmentManager(), main);
        assertEquals(file.getPath(), params.getImagePath());
        // A picture is shared with type 2 and an image path; a video, below, uses type 8 and a
        // file path.
        assertEquals(2, params.getShareType());
        // Started without the extras the share dialog adds, ShareActivity finishes without sharing
        // anything.
        assertTrue("no target: nothing is shared", Robolectric.buildActivity(ShareActivity.class).setup().get().isFinishing());
    }

    @Test
    public void tapAVideoToPlayAndShareIt() throws Exception {
        File file = video("robotfish_2026.12.16_10.00.00.mp4", System.currentTimeMillis());
        openMedia();
        // Outside edit mode a row tap starts PlayVideoActivity, with the row's VideoInfo under
        // "info".
        tapRow(list(VideoFragment.class), 0);
        Intent play = Shadows.shadowOf(main).getNextStartedActivity();
        assertEquals(file, ((VideoInfo) play.getParcelableExtra("info")).getFile());
        PlayVideoActivity player = Robolectric.buildActivity(PlayVideoActivity.class, play).setup().get();
        player.findViewById(R.id.iv_share).performClick();
        run(10);
        // Here the share dialog lives in the player's own fragment manager.
        Platform.ShareParams params = shareWithFirstTarget(player.getSupportFragmentManager(), player);
        assertEquals(file.getPath(), params.getFilePath());
        assertEquals(8, params.getShareType());
    }
}
