/*
 * Covers the screens reached from the mine and more tabs and from the demo menu. Each test opens
 * MainActivity on a tab and clicks an entry. follow() then checks which activity the recorded
 * intent names and starts that activity with the intent. The folder picker's result is fed back
 * through receiveResult, and the chosen folder is proven by a live-view capture landing in it. The
 * version screens read Beta.upgradeInfo, which noUpgrade() clears after each test.
 */
package com.sdk.camera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.SurfaceTexture;
import android.net.Uri;
import android.support.v4.app.DialogFragment;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.sdk.camera.ui.activity.ContactUsActivity;
import com.sdk.camera.ui.activity.DirectConnectUI;
import com.sdk.camera.ui.activity.FilePickerActivity;
import com.sdk.camera.ui.activity.GLActivity;
import com.sdk.camera.ui.activity.MainActivity;
import com.sdk.camera.ui.activity.ManualActivity;
import com.sdk.camera.ui.activity.NewActivity;
import com.sdk.camera.ui.activity.ProductActivity;
import com.sdk.camera.ui.activity.SDKDemoUI;
import com.sdk.camera.ui.activity.UserProtocolActivity;
import com.sdk.camera.ui.activity.VersionUpdateActivity;
import com.sdk.camera.ui.activity.VersionUpdateActivityNewVersion;
import com.sdk.camera.ui.activity.WatchActivity;
import com.sdk.camera.ui.fragment.DevicesFragment;
import com.sdk.camera.util.CameraConstants;
import com.sdk.camera.util.StorageUtils;
import com.tencent.bugly.beta.Beta;
import com.tencent.bugly.beta.UpgradeInfo;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;

import peltavik.dcyy.com.widget.widget.media.TextureRenderView;

public class MoreTest extends HostTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @After
    public void noUpgrade() {
        // Beta.upgradeInfo is static, so an upgrade set by one test would otherwise reach later
        // tests' version screens.
        Beta.upgradeInfo = null;
    }

    private static MainActivity tab(int tab) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((ViewGroup) main.findViewById(R.id.alphaIndicator)).getChildAt(tab).performClick();
        // Lets the tab's fragment switch commit before the caller clicks inside it.
        run(100);
        return main;
    }

    private static <T extends Activity> T follow(Activity from, Class<T> expected) {
        // Takes the oldest recorded start and removes it, so each click that starts a screen needs
        // its own follow(), in order.
        Intent intent = Shadows.shadowOf(from).getNextStartedActivity();
        // Fails on a different target before anything is started.
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(expected, intent).setup().get();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void pickedFolderIsStoredAndTheNextPictureLandsInIt() throws Exception {
        // "zoo" sorts after "camera" and checks the name order; "camera" holds the "pictures"
        // folder that gets picked.
        folder.newFolder("zoo");
        File picked = folder.newFolder("camera", "pictures");
        StorageUtils.saveMediaSavePath(folder.getRoot().getPath());
        MainActivity main = tab(2);
        main.findViewById(R.id.tv_media_save_path).performClick();
        ShadowActivity shadow = Shadows.shadowOf(main);
        // Peeked, not taken, so follow() still finds the intent; the request is kept to send the
        // picker's result back against it.
        Intent request = shadow.peekNextStartedActivityForResult().intent;
        FilePickerActivity picker = follow(main, FilePickerActivity.class);
        ListView rows = picker.findViewById(R.id.listview);
        assertEquals("folders in name order", "camera", rows.getAdapter().getItem(0));
        assertEquals("zoo", rows.getAdapter().getItem(1));
        // Row 0 is camera: the click enters it, then upper returns to the root.
        rows.performItemClick(null, 0, 0);
        picker.findViewById(R.id.iv_upper_folder).performClick();
        run(10);
        assertEquals("upper goes back", folder.getRoot().getPath(), text(picker, R.id.tv_path));
        rows.performItemClick(null, 0, 0);
        // Enters camera, then its only folder, pictures, which the confirm below returns.
        rows.performItemClick(null, 0, 0);
        picker.findViewById(R.id.btn_confirm).performClick();
        // Robolectric doesn't pass results between activities; this hands the picker's result
        // intent to MainActivity against the original request.
        shadow.receiveResult(request, Activity.RESULT_OK, Shadows.shadowOf(picker).getResultIntent());
        run(10);
        assertEquals(picked.getPath(), StorageUtils.getMediaSavePath());
        assertTrue(text(main, R.id.tv_media_save_path).endsWith(picked.getPath()));

        WatchActivity watch = Robolectric.buildActivity(WatchActivity.class,
                new Intent(app, WatchActivity.class).putExtra(CameraConstants.KEY_VIDEO_URL, "rtsp://127.0.0.1:554/")).setup().get();
        ((TextureRenderView) watch.findViewById(R.id.activity_cache_video_trv)).setSurfaceTexture(new SurfaceTexture(false));
        // The capture must write exactly one JPEG into the folder picked above, so the stored path
        // is the one used for saving.
        watch.findViewById(R.id.iv_watch_capture).performClick();
        run(10);
        assertEquals(1, picked.list((dir, name) -> name.endsWith(".jpg")).length);
    }

    @Test
    public void manualProductsAndVersionScreensShowTheirContent() {
        // Tab 3 is the more page.
        MainActivity main = tab(3);
        main.findViewById(R.id.tv_manual).performClick();
        ManualActivity manual = follow(main, ManualActivity.class);
        // Each entry is clicked and followed before the next, so every follow() takes the start
        // that its own click made.
        assertEquals(main.getString(R.string.manual), text(manual, R.id.top_title));

        main.findViewById(R.id.tv_product).performClick();
        ProductActivity products = follow(main, ProductActivity.class);
        ListView list = products.findViewById(R.id.listView);
        String[] names = main.getResources().getStringArray(R.array.array_product_name);
        // One row per product name, and row 1's view shows names[1].
        assertEquals(names.length, list.getAdapter().getCount());
        assertEquals(names[1], ((TextView) list.getAdapter().getView(1, null, list).findViewById(R.id.tv_product_name)).getText());

        main.findViewById(R.id.tv_version_update).performClick();
        VersionUpdateActivity version = follow(main, VersionUpdateActivity.class);
        // The label is a fixed prefix followed by the build's version name.
        assertEquals("当前版本：" + BuildConfig.VERSION_NAME, text(version, R.id.tv_version));
        version.findViewById(R.id.tv_user_protocol).performClick();
        UserProtocolActivity protocol = follow(version, UserProtocolActivity.class);
        protocol.findViewById(R.id.activity_protocol_back).performClick();
        // The protocol screen's back control finishes it.
        assertTrue(protocol.isFinishing());

        run(10);
        version.findViewById(R.id.tv_contact_us).performClick();
        ContactUsActivity contact = follow(version, ContactUsActivity.class);
        contact.findViewById(R.id.btn_call).performClick();
        run(10);
        DialogFragment call = (DialogFragment) contact.getSupportFragmentManager().findFragmentByTag("CallDialog");
        // Confirming starts a dial intent for the contact number; ACTION_DIAL only opens the
        // dialer and needs no call permission.
        call.getView().findViewById(R.id.tv_call).performClick();
        run(10);
        Intent dial = Shadows.shadowOf(contact).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:" + contact.getString(R.string.contact_phone), dial.getDataString());
        // Opened again and cancelled: the dialog must be removed from the manager, not just
        // hidden.
        contact.findViewById(R.id.btn_call).performClick();
        run(10);
        call = (DialogFragment) contact.getSupportFragmentManager().findFragmentByTag("CallDialog");
        call.getView().findViewById(R.id.tv_cancel).performClick();
        run(10);
        assertTrue(contact.getSupportFragmentManager().findFragmentByTag("CallDialog") == null);
    }

    @Test
    public void newVersionScreenShowsTheUpgradeAndOpensItsAddress() {
        // With an upgrade set, the more tab's version entry leads to
        // VersionUpdateActivityNewVersion instead of VersionUpdateActivity.
        UpgradeInfo upgrade = new UpgradeInfo();
        upgrade.versionName = "2.0";
        upgrade.title = "新版本";
        upgrade.newFeature = "更清晰的画面";
        upgrade.apkUrl = "http://127.0.0.1/camera-2.0.apk";
        Beta.upgradeInfo = upgrade;
        // Registers an activity for the VIEW intent on the download address, so the package
        // manager resolves it.
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "Browser";
        Shadows.shadowOf(app.getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_VIEW, Uri.parse(upgrade.apkUrl)), browser);

        MainActivity main = tab(3);
        main.findViewById(R.id.tv_version_update).performClick();
        VersionUpdateActivityNewVersion screen = follow(main, VersionUpdateActivityNewVersion.class);
        assertTrue(text(screen, R.id.tv_version).endsWith("最新版本:2.0"));
        assertEquals("新版本", text(screen, R.id.tv_update_title));
        assertEquals("更清晰的画面", text(screen, R.id.tv_update_message));
        screen.findViewById(R.id.tv_upgrade).performClick();
        run(10);
        Intent open = Shadows.shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        assertEquals(upgrade.apkUrl, open.getDataString());
        // Opening the address also counts one download.
        assertEquals(1, Beta.downloadCount);
    }

    @Test
    public void demoMenuOpensItsScreens() {
        // The demo menu is started on its own, without MainActivity.
        NewActivity menu = Robolectric.buildActivity(NewActivity.class).setup().get();
        menu.findViewById(R.id.btn_jump).performClick();
        follow(menu, SDKDemoUI.class);
        menu.findViewById(R.id.btn_direct_connect).performClick();
        DirectConnectUI direct = follow(menu, DirectConnectUI.class);
        // Lets the direct-connect screen add its fragment, which must be the devices page.
        run(10);
        assertTrue(direct.getSupportFragmentManager().getFragments().get(0) instanceof DevicesFragment);
        menu.findViewById(R.id.btn_video_list).performClick();
        follow(menu, GLActivity.class);
    }
}
