/*
 * Tests the two ways of pairing a camera: WifiListActivity, which lists scanned networks and joins
 * the one clicked, and ScanQRActivity, which joins the network named in a QR code. Before each
 * test, the GPS provider is enabled and the shadow WifiManager reports three scan results. Joined
 * networks are read back from getConfiguredNetworks. returned() reads the CameraDeviceInfo an
 * activity handed back when it finished. The QR tests draw a code or a plain colour into a Bitmap
 * and pass it to ZXingView.onPreviewFrame as a camera preview frame.
 */
package com.sdk.camera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.location.LocationManager;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiManager;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import cn.bingoogolapple.qrcode.zxing.ZXingView;

import com.google.gson.Gson;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.sdk.camera.entity.CameraDeviceInfo;
import com.sdk.camera.ui.activity.ScanQRActivity;
import com.sdk.camera.ui.activity.WifiListActivity;
import com.sdk.camera.util.CameraConstants;
import com.sdk.camera.util.StorageUtils;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class WifiTest extends HostTest {
    private WifiManager mWifiManager;

    @Before
    public void wifiAround() {
        mWifiManager = (WifiManager) app.getSystemService(Context.WIFI_SERVICE);
        Shadows.shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE))
                .setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        // camera-wifi appears twice; the list test expects a single row for it.
        scanFinds("home", "camera-wifi", "camera-wifi");
    }

    /**
     * Replaces the whole scan list with WPA2 networks whose signal weakens with position, level =
     * -40 - 10·i. For three names this gives -40, -50 and -60, so the first name is the strongest.
     */
    private void scanFinds(String... names) {
        List<ScanResult> results = new ArrayList<>();
        for (int i = 0; i < names.length; i++) {
            ScanResult result = new ScanResult();
            result.SSID = names[i];
            result.capabilities = "[WPA2-PSK-CCMP][ESS]";
            result.level = -40 - 10 * i;
            results.add(result);
        }
        Shadows.shadowOf(mWifiManager).setScanResults(results);
    }

    /**
     * Asserts that the activity finished with RESULT_OK, then takes the device under KEY_DEVICE
     * from the result intent; the extra is null if the intent has no such entry.
     */
    private static CameraDeviceInfo returned(Activity activity) {
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, Shadows.shadowOf(activity).getResultCode());
        return Shadows.shadowOf(activity).getResultIntent().getParcelableExtra(CameraConstants.KEY_DEVICE);
    }

    /**
     * Reads SSIDs in adapter order; this assumes the adapter's items are ScanResult objects, or
     * the cast fails.
     */
    private static List<String> rows(ListView list) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            names.add(((ScanResult) list.getAdapter().getItem(i)).SSID);
        }
        return names;
    }

    private WifiListActivity openList() {
        WifiListActivity activity = Robolectric.buildActivity(WifiListActivity.class).setup().get();
        // Waits after setup so the screen can fill its list from the scan before a test reads it.
        run(500);
        return activity;
    }

    private static void clickRow(WifiListActivity activity, int position) {
        ListView list = activity.findViewById(R.id.listView);
        // A fresh row view is built for the click, and the position is passed as both position and
        // id.
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
        run(100);
    }

    @Test
    public void listShowsScanResultsAndRefreshes() {
        WifiListActivity activity = openList();
        ListView list = activity.findViewById(R.id.listView);
        // The duplicate is dropped, and home (-40) comes before camera-wifi (-50).
        assertEquals("strongest first, one row a name", Arrays.asList("home", "camera-wifi"), rows(list));
        scanFinds("office");
        // A scan-results broadcast makes the list reread the scan and replace all of its rows.
        activity.sendBroadcast(new Intent(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION));
        run(500);
        assertEquals(Arrays.asList("office"), rows(list));
    }

    @Test
    public void newNetworkAsksPasswordThenTheCameraAccountAndReturnsTheCamera() {
        WifiListActivity activity = openList();
        // Row 1 is camera-wifi, which has no saved configuration, so the password dialog opens.
        clickRow(activity, 1);
        DialogFragment dialog = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("InputWifiPwdFragment");
        assertEquals("camera-wifi", ((TextView) dialog.getView().findViewById(R.id.name)).getText().toString());
        // An empty password on a WPA2 network is refused with the hint toast, and the screen stays
        // open.
        dialog.getView().findViewById(R.id.confirm).performClick();
        run(10);
        assertEquals(activity.getString(R.string.wifi_pwd_hint), ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());

        ((EditText) dialog.getView().findViewById(R.id.pwd)).setText("12345678");
        dialog.getView().findViewById(R.id.confirm).performClick();
        run(3000);
        // WifiConfiguration keeps an SSID in double quotes, hence the quoted name.
        WifiConfiguration joined = mWifiManager.getConfiguredNetworks().get(0);
        assertEquals("\"camera-wifi\"", joined.SSID);

        DialogFragment login = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("InputLoginInfoFragment");
        ((EditText) login.getView().findViewById(R.id.name)).setText(" ");
        login.getView().findViewById(R.id.confirm).performClick();
        run(10);
        assertEquals(activity.getString(R.string.login_name_hint), ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        ((EditText) login.getView().findViewById(R.id.name)).setText("viewer");
        ((EditText) login.getView().findViewById(R.id.pwd)).setText("view-1");
        login.getView().findViewById(R.id.confirm).performClick();
        run(10);
        // The camera handed back carries the account typed in the second dialog and the network
        // joined through the first.
        CameraDeviceInfo device = returned(activity);
        assertEquals("viewer", device.getUserName());
        assertEquals("view-1", device.getUserPwd());
        assertEquals("camera-wifi", device.getWifiName());
    }

    @Test
    public void openNetworkJoinsWithAnEmptyPassword() {
        ScanResult open = new ScanResult();
        open.SSID = "open-camera";
        // Only [ESS] means the network has no security, so confirming with an empty password field
        // is accepted.
        open.capabilities = "[ESS]";
        Shadows.shadowOf(mWifiManager).setScanResults(Arrays.asList(open));
        WifiListActivity activity = openList();
        clickRow(activity, 0);
        DialogFragment dialog = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("InputWifiPwdFragment");
        dialog.getView().findViewById(R.id.confirm).performClick();
        run(3000);
        assertEquals("\"open-camera\"", mWifiManager.getConfiguredNetworks().get(0).SSID);
        // Joining an open network leads to the same account dialog as a secured one.
        assertNotNull("the camera's account is asked next", activity.getSupportFragmentManager().findFragmentByTag("InputLoginInfoFragment"));
    }

    @Test
    public void savedNetworkWithLoginInfoReturnsTheStoredCamera() {
        // A stored camera for camera-wifi, together with a saved configuration of that network,
        // lets a click on its row skip both dialogs.
        CameraDeviceInfo stored = new Gson().fromJson("{\"ip\":\"127.0.0.1\",\"userName\":\"admin\",\"userPwd\":\"123456\",\"wifiName\":\"camera-wifi\"}", CameraDeviceInfo.class);
        StorageUtils.saveCameraInfo(stored);
        WifiConfiguration saved = new WifiConfiguration();
        saved.SSID = "\"camera-wifi\"";
        saved.preSharedKey = "\"12345678\"";
        mWifiManager.addNetwork(saved);
        WifiListActivity activity = openList();
        // Row 1 is camera-wifi, because home has the stronger signal in the default scan.
        clickRow(activity, 1);
        CameraDeviceInfo device = returned(activity);
        assertEquals("127.0.0.1", device.getIp());
        assertEquals("admin", device.getUserName());
    }

    private ScanQRActivity scanner() {
        ScanQRActivity activity = Robolectric.buildActivity(ScanQRActivity.class).setup().get();
        run(500);
        return activity;
    }

    /**
     * The camera shows the scanner a picture of a QR code of the text.
     */
    private static void decode(ScanQRActivity activity, String text) throws WriterException {
        // A 240×240 matrix in which true marks a black module; it is copied pixel by pixel into
        // the frame below.
        BitMatrix code = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 240, 240);
        Bitmap frame = Bitmap.createBitmap(240, 240, Bitmap.Config.ARGB_8888);
        for (int y = 0; y < 240; y++) {
            for (int x = 0; x < 240; x++) {
                frame.setPixel(x, y, code.get(x, y) ? Color.BLACK : Color.WHITE);
            }
        }
        ((ZXingView) activity.findViewById(R.id.zxingview)).onPreviewFrame(frame);
    }

    @Test
    public void qrCodeOfACameraJoinsItsWifiAndReturnsIt() throws Exception {
        ScanQRActivity activity = scanner();
        // A camera's JSON; the scanner is expected to join camera-wifi with wifiPwd and to return
        // the camera with its account.
        decode(activity, "{\"wifiName\":\"camera-wifi\",\"wifiPwd\":\"12345678\",\"userName\":\"admin\",\"userPwd\":\"123456\"}");
        // Joining finishes later than the frame, so the test waits for the screen to close.
        waitFor(activity::isFinishing);
        // A WPA passphrase is kept in double quotes.
        assertEquals("\"12345678\"", mWifiManager.getConfiguredNetworks().get(0).preSharedKey);
        CameraDeviceInfo device = returned(activity);
        assertEquals("camera-wifi", device.getWifiName());
        assertEquals("123456", device.getUserPwd());
    }

    @Test
    public void codeThatIsNoCameraShowsTheTipAndScanningGoesOn() throws WriterException {
        ScanQRActivity activity = scanner();
        ZXingView view = activity.findViewById(R.id.zxingview);
        // The text decodes as a QR code but is not a camera's JSON.
        decode(activity, "hello");
        run(10);
        // After such a code, spotting stays off until the tip's positive button is clicked, which
        // turns it on again.
        assertFalse(view.isSpotting());
        AlertDialog tip = (AlertDialog) ((DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("DialogUtil")).getDialog();
        assertNotNull(tip);
        tip.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        run(10);
        assertTrue(view.isSpotting());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void threeScansWithoutTheCameraWifiGiveUp() throws Exception {
        ScanQRActivity activity = scanner();
        // "missing" is not in the scan, so each scan-results broadcast counts as one more miss.
        decode(activity, "{\"wifiName\":\"missing\",\"wifiPwd\":\"12345678\"}");
        for (int misses = 1; misses <= 3; misses++) {
            int expected = misses;
            // Each miss adds one toast; the loop waits for the n-th toast before it sends the next
            // scan results. After the third miss the scanner closes without joining anything.
            waitFor(() -> ShadowToast.shownToastCount() >= expected);
            assertEquals("重新搜索WIFI...", ShadowToast.getTextOfLatestToast());
            assertFalse(activity.isFinishing());
            activity.sendBroadcast(new Intent(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION));
            run(500);
        }
        waitFor(activity::isFinishing);
        assertTrue(activity.isFinishing());
        assertTrue(mWifiManager.getConfiguredNetworks().isEmpty());
    }

    @Test
    public void darkPictureShowsTheLightTipAndBackClosesTheScanner() throws WriterException {
        ScanQRActivity activity = scanner();
        ZXingView view = activity.findViewById(R.id.zxingview);
        String tip = view.getScanBoxView().getTipText();
        Bitmap dark = Bitmap.createBitmap(240, 240, Bitmap.Config.ARGB_8888);
        // Every pixel has luminance 20, below the view's threshold of 60, so the frame counts as
        // dark and a flash hint is added to the tip.
        dark.eraseColor(Color.rgb(20, 20, 20));
        view.onPreviewFrame(dark);
        assertEquals(tip + "\n环境过暗，请打开闪光灯", view.getScanBoxView().getTipText());
        assertTrue("no code, no result", view.isSpotting());
        Bitmap light = Bitmap.createBitmap(240, 240, Bitmap.Config.ARGB_8888);
        light.eraseColor(Color.rgb(200, 200, 200));
        // Luminance 200 is light again, which restores the original tip.
        view.onPreviewFrame(light);
        assertEquals(tip, view.getScanBoxView().getTipText());

        activity.findViewById(R.id.iv_back).performClick();
        run(10);
        assertTrue(activity.isFinishing());
    }
}
