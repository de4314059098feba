/*
 * Turns a scanned QR code into a connection to a camera's Wi‑Fi. onScanQRCodeSuccess parses the
 * code as JSON into CameraDeviceInfo, stops the camera, requests a Wi‑Fi scan and calls
 * connectWifi. connectWifi finishes with the info at once if isCurrentWifi reports the camera's
 * network. Otherwise it filters the latest scan list for that SSID and hands a match to
 * wifiOperate. While a device is pending, each list given to showWifiList retries connectWifi, and
 * mSearchTimes counts empty searches up to a timeout.
 */
package com.sdk.camera.ui.activity;

import android.content.DialogInterface;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiConfiguration;
import android.os.Bundle;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.bingoogolapple.qrcode.core.QRCodeView;
import cn.bingoogolapple.qrcode.zxing.ZXingView;

import com.google.gson.Gson;
import com.sdk.camera.R;
import com.sdk.camera.entity.CameraDeviceInfo;
import com.sdk.camera.util.DialogUtil;
import com.sdk.camera.util.DisposableUtil;
import com.sdk.camera.util.Logger;
import com.sdk.camera.util.ToastUtil;
import com.sdk.camera.util.WifiConnector;
import com.sdk.camera.util.WifiUtils;
import com.sdk.camera.wifi.Wifi;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class ScanQRActivity extends BaseWifiListActivity implements QRCodeView.Delegate {
    private static final String TAG = ScanQRActivity.class.getSimpleName();

    @BindView(R.id.zxingview)
    ZXingView mQRView;

    @BindView(R.id.ll_progress)
    View mProgressView;

    /**
     * Set only after a valid scan and cleared on timeout; while non-null, each new scan list
     * retries the connection.
     */
    private CameraDeviceInfo mCameraDeviceInfo = null;
    private List<ScanResult> mWifiList = new ArrayList<>();

    /**
     * connectWifi disposes this before starting a new filter, so at most one filter is live.
     */
    private Disposable mFilterWifiDisposable = null;

    private int mSearchTimes = 0;

    /**
     * Compared with "greater than": counts 0, 1 and 2 still search, so three empty searches end
     * the attempt.
     */
    private int MAX_SEARCH_TIMES = 2;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scan_qr);
        ButterKnife.bind(this);
        mQRView.setDelegate(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        mQRView.startCamera();
        mQRView.changeToScanQRCodeStyle();
        mQRView.startSpotAndShowRect();
    }

    @Override
    protected void onStop() {
        mQRView.stopCamera();
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        mQRView.onDestroy();
        super.onDestroy();
    }

    @Override
    protected void grantPermissionFailed() {
        ToastUtil.show(R.string.ungot_location_service);
    }



    @Override
    protected void showWifiList(List<ScanResult> scanResultList) {
        // Cleared first so a null or empty result leaves no stale networks for the SSID filter.
        mWifiList.clear();
        if (scanResultList != null && !scanResultList.isEmpty()) {
            mWifiList.addAll(scanResultList);
        }

        if (mCameraDeviceInfo != null) {
            connectWifi(mCameraDeviceInfo);
        }
    }

    @Override
    public void onScanQRCodeSuccess(String result) {
        // Each new code gets a fresh retry count.
        mSearchTimes = 0;
        Logger.i("result:" + result);
        CameraDeviceInfo cameraDeviceInfo = null;
        Gson gson = new Gson();
        boolean isResultNull = false;
        try {
            cameraDeviceInfo = gson.fromJson(result, CameraDeviceInfo.class);
            if (cameraDeviceInfo == null)
                isResultNull = true;
        } catch (Exception e) {
            isResultNull = true;
            e.printStackTrace();
        } finally {
            // The failure path returns from inside finally, so the steps below run only for a
            // parsed code; the dialog's button restarts spotting for another try.
            if (isResultNull) {
                mQRView.stopSpot();
                DialogUtil.showTipDialog(this, getString(R.string.error_qr), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        mQRView.startSpot();
                    }
                });
                return;
            }
        }

        mProgressView.setVisibility(View.VISIBLE);
        mQRView.stopSpot();
        mQRView.stopCamera();
        mCameraDeviceInfo = cameraDeviceInfo;
        // The first connectWifi filters whatever mWifiList already holds; later lists arrive
        // through showWifiList.
        scanWifi();
        connectWifi(cameraDeviceInfo);
    }

    private void connectWifi(CameraDeviceInfo cameraDeviceInfo) {
        if (isCurrentWifi(cameraDeviceInfo.getWifiName())) {
            finish(cameraDeviceInfo);
        } else {
            DisposableUtil.dispose(mFilterWifiDisposable);
            // Example: after three passes with no match, mSearchTimes is 3 and 3 > 2, so the
            // pending info is dropped, a timeout tip is shown and the screen closes.
            if (mSearchTimes > MAX_SEARCH_TIMES) {
                mCameraDeviceInfo = null;
                mQRView.stopCamera();
                DialogUtil.showTipDialog(this, "搜索超时，请开启摄像头WIFI后再试");
                finish();
                return;
            }

            // SSIDs are compared exactly with the code's Wi‑Fi name; filtering runs on an io
            // thread and results come back on the main thread.
            Observable.fromIterable(mWifiList)
                    .filter(result -> result.SSID.equals(cameraDeviceInfo.getWifiName()))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<ScanResult>() {

                        private ScanResult mScanResult = null;

                        @Override
                        public void onSubscribe(Disposable d) {
                            mFilterWifiDisposable = d;
                        }

                        @Override
                        public void onNext(ScanResult result) {
                            // Only the last match is kept, so among results with the same SSID the
                            // final one is used.
                            mScanResult = result;
                        }

                        @Override
                        public void onError(Throwable e) {
                            DisposableUtil.dispose(mFilterWifiDisposable);
                            mProgressView.setVisibility(View.INVISIBLE);
                        }

                        @Override
                        public void onComplete() {
                            DisposableUtil.dispose(mFilterWifiDisposable);
                            // A match resets the count and connects; no match counts one failed
                            // search and requests a new scan.
                            if (mScanResult != null) {
                                mSearchTimes = 0;
                                wifiOperate(mScanResult, cameraDeviceInfo);
                            } else {
                                mSearchTimes++;
                                ToastUtil.show("重新搜索WIFI...");
                                scanWifi();
                            }
                        }
                    });
        }
    }

    @Override
    public void onCameraAmbientBrightnessChanged(boolean isDark) {
        String tipText = mQRView.getScanBoxView().getTipText();
        String ambientBrightnessTip = "\n环境过暗，请打开闪光灯";
        if (isDark) {
            // The warning is appended at most once, and when light returns everything from its
            // first occurrence onward is cut. For example, "Align the code" gains the warning when
            // dark and returns to "Align the code" when bright.
            if (!tipText.contains(ambientBrightnessTip)) {
                mQRView.getScanBoxView().setTipText(tipText + ambientBrightnessTip);
            }
        } else {
            if (tipText.contains(ambientBrightnessTip)) {
                tipText = tipText.substring(0, tipText.indexOf(ambientBrightnessTip));
                mQRView.getScanBoxView().setTipText(tipText);
            }
        }
    }

    @Override
    public void onScanQRCodeOpenCameraError() {
        Logger.e(TAG, "打开相机出错");
    }

    @OnClick(R.id.iv_back)
    void backClick() {
        finish();
    }

    protected void wifiOperate(ScanResult scanResult, CameraDeviceInfo cameraDeviceInfo) {
        if (scanResult == null) {
            ToastUtil.show(R.string.invalid_wifi);
            return;
        }
        if (WifiUtils.isAdHoc(scanResult)) {
            ToastUtil.show(R.string.adhoc_not_supported_yet);
            finish();
            return;
        }

        String security = Wifi.ConfigSec.getScanResultSecurity(scanResult);
        // Looks up a saved configuration for this network and security type; null means the phone
        // has none.
        WifiConfiguration config = Wifi.getWifiConfiguration(mWifiManager, scanResult, security);

        if (config == null) { /* not connected before */
            WifiConnector connector = new WifiConnector(ScanQRActivity.this, scanResult);
            // A new network is joined with the password from the code, and only a successful call
            // finishes with the device info.
            if (connector.connectNewWifi(cameraDeviceInfo.getWifiPwd())) {
                finish(cameraDeviceInfo);
            }
        } else { /* re-connects */
            WifiConnector connector = new WifiConnector(ScanQRActivity.this, scanResult);
            // A saved network is reconnected without a password; on failure a toast points to
            // system Wi‑Fi settings and the screen closes.
            if (connector.connect()) {
                finish(cameraDeviceInfo);
            } else {
                ToastUtil.show(R.string.please_go_system_wifi_setting);
                finish();
            }
        }
    }


}
