/*
 * Base for screens that list nearby Wi-Fi networks, leaving the display of results and the
 * handling of refused location permission to subclasses. onResume switches Wi-Fi on if needed,
 * registers a receiver for scan-results broadcasts and starts a scan. Each broadcast calls
 * getWifiList, which checks location access, waits mScanTimeDelay milliseconds on a timer and then
 * passes the scan results to showWifiList on the main thread. onPause cancels that pending timer
 * and unregisters the receiver. Helpers let subclasses check the connected network, look up stored
 * login data and return a chosen CameraDeviceInfo to the caller.
 */
package com.sdk.camera.ui.activity;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.sdk.camera.R;
import com.sdk.camera.base.BaseActivity;
import com.sdk.camera.entity.CameraDeviceInfo;
import com.sdk.camera.util.CameraConstants;
import com.sdk.camera.util.DialogUtil;
import com.sdk.camera.util.DisposableUtil;
import com.sdk.camera.util.PhoneUtils;
import com.sdk.camera.util.StorageUtils;
import com.sdk.camera.util.ToastUtil;
import com.sdk.camera.util.WifiUtils;
import com.sdk.camera.wifi.Wifi;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * wifi列表类
 */

public abstract class BaseWifiListActivity extends BaseActivity {

    /**
     * Time in milliseconds to wait before reading scan results; onResume sets it to the normal
     * delay when Wi-Fi was already on and to the long one when it had to switch Wi-Fi on.
     */
    public long mScanTimeDelay = CameraConstants.TIME_SCAN_DELAY_NORMAL;

    /**
     * Pending delayed read from getWifiList; disposed in onResume and onPause so an old timer does
     * not deliver results.
     */
    public Disposable mScanWifiDisposable = null;

    public WifiManager mWifiManager = null;
    public RxPermissions mRxPermissions = null;

    // whether mScanWifiReceiver is currently registered
    private boolean mScanWifiReceiverRegistered = false;

    /**
     * Called when the location permissions that getWifiList needs are refused.
     */
    protected abstract void grantPermissionFailed();
    /**
     * Receives the scan results on the main thread once the scan delay has passed.
     */
    protected abstract void showWifiList(List<ScanResult> scanResults);

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mRxPermissions = new RxPermissions(this);
        mWifiManager = (WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        // Only when Wi-Fi is already on does onCreate scan and read the list at once; otherwise
        // onResume, which runs next, switches Wi-Fi on and scans.
        if(this.mWifiManager.isWifiEnabled()) {
            mRxPermissions.request(Manifest.permission.CHANGE_WIFI_STATE,
                    Manifest.permission.CHANGE_NETWORK_STATE,
                    Manifest.permission.ACCESS_WIFI_STATE,
                    Manifest.permission.ACCESS_NETWORK_STATE)
                    .subscribe(granted -> {
                        if (granted) {
                            mWifiManager.startScan();
                            getWifiList();
                        } else {
                            DialogUtil.showTipDialog(this, getString(R.string.ungot_wifi_authorise));
                        }
                    });
        }
    }

    public BroadcastReceiver mScanWifiReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // Checking for an empty action first avoids calling equals on null.
            if (!TextUtils.isEmpty(action) && action.equals(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION)) {
                getWifiList();
            }
        }
    };

    @Override
    public void onResume() {
        super.onResume();

        if(!mWifiManager.isWifiEnabled()) {
            // When the request to switch Wi-Fi on returns false, the screen cannot list networks,
            // so it shows a hint and closes.
            boolean result = mWifiManager.setWifiEnabled(true);
            if(!result) {
                ToastUtil.show(R.string.open_wifi_first);
                finish();
                return;
            }else {
                // Wi-Fi has just been switched on, so the first read waits the longer delay.
                mScanTimeDelay = CameraConstants.TIME_SCAN_DELAY_LONG;
            }

        }else {
            mScanTimeDelay = CameraConstants.TIME_SCAN_DELAY_NORMAL;
        }

        IntentFilter mScanWifiFilter = new IntentFilter(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION);
        registerReceiver(mScanWifiReceiver, mScanWifiFilter);
        // Recorded so onPause unregisters only a registered receiver; unregistering one that is
        // not registered throws.
        mScanWifiReceiverRegistered = true;

        // Cancels a delayed read left from before, so only reads started after this resume reach
        // showWifiList.
        DisposableUtil.dispose(mScanWifiDisposable);
        scanWifi();
    }

    /**
     * Only starts a scan; the results arrive through mScanWifiReceiver, which then calls
     * getWifiList.
     */
    void scanWifi() {
        mRxPermissions.request(Manifest.permission.CHANGE_WIFI_STATE,
                Manifest.permission.CHANGE_NETWORK_STATE,
                Manifest.permission.ACCESS_WIFI_STATE,
                Manifest.permission.ACCESS_NETWORK_STATE)
                .subscribe(granted -> {
                    if (granted) {
                        mWifiManager.startScan();
                    } else {
                        ToastUtil.show("请开启网络权限");
                    }
                });
    }

    @Override
    public void onPause() {
        super.onPause();
        // A scan still waiting its delay ends here; onResume scans again.
        DisposableUtil.dispose(mScanWifiDisposable);

        if (mScanWifiReceiverRegistered) {
            unregisterReceiver(mScanWifiReceiver);
            mScanWifiReceiverRegistered = false;
        }
    }

    protected void getWifiList() {
        // Reading scan results needs location permission and an enabled location service, so both
        // are checked before the timer starts.
        mRxPermissions.request(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
                .subscribe(granted -> {
                    if (granted) {
                        if (PhoneUtils.isGpsEnable(this)) {
                            // For example, with Wi-Fi already on, the read happens
                            // TIME_SCAN_DELAY_NORMAL milliseconds after the call. The timer fires
                            // on a background scheduler, so observeOn moves the showWifiList call
                            // onto the main thread.
                            mScanWifiDisposable = Observable.timer(mScanTimeDelay, TimeUnit.MILLISECONDS)
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribe(aLong -> showWifiList(mWifiManager.getScanResults()));
                        } else {
                            ToastUtil.show(R.string.open_location_service);
                            PhoneUtils.openLocationSetting(this);
                            // Closes the list after sending the user to the location settings, so
                            // the screen is not left waiting for results.
                            finish();
                        }
                    } else {
                        grantPermissionFailed();
                    }
                });
    }

    /**
     * True only when the connected SSID equals wifiName in quoted form, since getSSID reports a
     * UTF-8 name wrapped in double quotes; with no connection or an empty SSID it returns false.
     */
    public boolean isCurrentWifi(String wifiName){
        WifiInfo currentWifiInfo = WifiUtils.getConnectWifiInfo(this);
        if(currentWifiInfo != null){
            String ssid = currentWifiInfo.getSSID();
            if(!TextUtils.isEmpty(ssid)){
                if(ssid.equals(Wifi.convertToQuotedString(wifiName))){
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Any non-empty value stored under cameraInfo_ plus the network name counts as saved login
     * data; its content is not parsed.
     */
    protected boolean hasLocalLoginInfo(String wifiName){
        String json = StorageUtils.getString("cameraInfo_" + wifiName);
        if(!TextUtils.isEmpty(json)){
            return true;
        }else {
            return false;
        }
    }

    /**
     * Returns the device to the caller as the device extra with RESULT_OK, reusing the launching
     * intent as the result data.
     */
    protected void finish(CameraDeviceInfo cameraDeviceInfo){
        Intent data = getIntent();
        Bundle bundle = new Bundle();
        bundle.putParcelable("device", cameraDeviceInfo);
        data.putExtras(bundle);
        setResult(RESULT_OK, data);
        finish();
    }

    /**
     * Only the network name comes from the scan result; the IP starts as an empty string and the
     * credentials come from the caller.
     */
    protected CameraDeviceInfo getCameraInfo(ScanResult scanResult, String userName, String userPass){
        CameraDeviceInfo cameraDeviceInfo = new CameraDeviceInfo();
        cameraDeviceInfo.setIp("");
        cameraDeviceInfo.setUserName(userName);
        cameraDeviceInfo.setUserPwd(userPass);
        cameraDeviceInfo.setWifiName(scanResult.SSID);
        return cameraDeviceInfo;
    }
}
