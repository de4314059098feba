/*
 * Shows nearby Wi-Fi networks in a pull-to-refresh list, connects to the one the user picks, and
 * returns a camera's login details to the caller. Scan results arrive in showWifiList, which shows
 * them and schedules the next scan, so scanning repeats while the screen is open. A tap goes
 * through isCurrentWifi and then wifiOperate, which either connects through a saved network
 * configuration or asks for a password with InputWifiPwdFragment. After connecting,
 * searchCameraDevice either finishes with stored camera info or opens InputLoginInfoFragment,
 * whose callback finishes with the new device. The two pending timers are held as disposables and
 * are released in onDestroy.
 */
package com.sdk.camera.ui.activity;

import android.content.DialogInterface;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiConfiguration;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.sdk.camera.R;
import com.sdk.camera.adapter.WifiListAdapter;
import com.sdk.camera.entity.CameraDeviceInfo;
import com.sdk.camera.ui.fragment.InputLoginInfoFragment;
import com.sdk.camera.ui.fragment.InputWifiPwdFragment;
import com.sdk.camera.util.CameraConstants;
import com.sdk.camera.util.DisposableUtil;
import com.sdk.camera.util.Logger;
import com.sdk.camera.util.StorageUtils;
import com.sdk.camera.util.ToastUtil;
import com.sdk.camera.util.WifiConnector;
import com.sdk.camera.util.WifiUtils;
import com.sdk.camera.wifi.Wifi;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * 选择wifi
 * 处理wifi连接
 *
 */
public class WifiListActivity extends BaseWifiListActivity implements AdapterView.OnItemClickListener, InputWifiPwdFragment.WifiPwdInputListener, InputLoginInfoFragment.InputLoginInfoListener {
    private static final String TAG = WifiListActivity.class.getSimpleName();
    @BindView(R.id.listView)
    ListView mListView;
    @BindView(R.id.swipe)
    SwipeRefreshLayout mRefreshView;
    @BindView(R.id.ll_progress)
    View mLoadingView;
    /**
     * Password dialog currently open, kept so it can be dismissed once a connection starts; null
     * when no dialog is showing.
     */
    protected DialogFragment mPwdFragment = null;
    private WifiListAdapter mAdapter = null;
    /**
     * The list handed to the adapter, so a row position from onItemClick indexes it directly; it
     * stays null until the first non-empty scan.
     */
    private List<ScanResult> mWifiList = null;
    /**
     * Pending one-shot timer that triggers the next Wi-Fi scan.
     */
    private Disposable mScanWifiDisposable = null;
    /**
     * Pending delay between connecting to a network and searching for the camera; it is disposed
     * before a new one starts, so only one runs at a time.
     */
    private Disposable mConnectWifiDisposable;

    /**
     * The overlay needs a click listener so taps made while connecting are consumed here instead
     * of reaching the list underneath.
     */
    @OnClick(R.id.ll_progress)
    void blankClick() {
        //拦截加载遮罩上的点击
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wifi_list);
        ButterKnife.bind(this);
        setTopTitle(R.string.select_wifi);
        mRefreshView.setColorSchemeResources(R.color.base_color);
        mRefreshView.setOnRefreshListener(() -> getWifiList());
        // The spinner stays on until the first rescan timer ends or permission is refused.
        mRefreshView.setRefreshing(true);
        mListView.setOnScrollListener(new AbsListView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(AbsListView absListView, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // Swipe-to-refresh is allowed only when the list is scrolled fully to the top, so
                // pulling down in mid-list scrolls the list instead. For example, if position 0 is
                // visible but its top is at -20, refresh is disabled. While the list is null or
                // empty, the enabled state is left as it was.
                if (mWifiList != null && !mWifiList.isEmpty()) {
                    boolean enable = false;
                    if (mListView != null && mListView.getChildCount() > 0) {
                        // check if the first item of the list is visible
                        boolean firstItemVisible = mListView.getFirstVisiblePosition() == 0;
                        // check if the top of the first item is visible
                        boolean topOfFirstItemVisible = mListView.getChildAt(0).getTop() == 0;
                        // enabling or disabling the refresh layout
                        enable = firstItemVisible && topOfFirstItemVisible;
                    }
                    mRefreshView.setEnabled(enable);
                }
            }
        });
        // Enabled at start so a pull works even before any rows exist.
        mRefreshView.setEnabled(true);
        mRefreshView.setRefreshing(true);
    }

    @Override
    protected void grantPermissionFailed() {
        // No scan result will come after a refused permission, so the spinner is stopped here.
        mRefreshView.setRefreshing(false);
    }

    @Override
    public void showWifiList(List<ScanResult> scanResultList) {
        // An empty scan leaves the previous rows and adapter in place.
        if (!scanResultList.isEmpty()) {
            WifiUtils.filterWifi(scanResultList);
            // The same list instance is stored and given to a new adapter, so click positions
            // match the rows shown.
            mWifiList = scanResultList;
            mAdapter = new WifiListAdapter(scanResultList);
            mListView.setAdapter(mAdapter);
            mListView.setOnItemClickListener(this);
        }
        // Each result schedules one startScan after TIME_REFRESH_WIFI_INTERVAL ms on the main
        // thread. The next result calls this method again, which forms a repeating scan loop. The
        // timer emits once and then completes, so onComplete turns off the spinner after each
        // rescan is triggered.
        Observable.timer(CameraConstants.TIME_REFRESH_WIFI_INTERVAL, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread()).subscribe(new Observer<Long>() {
            @Override
            public void onSubscribe(Disposable d) {
                mScanWifiDisposable = d;
            }

            @Override
            public void onNext(Long aLong) {
                mWifiManager.startScan();
            }

            @Override
            public void onError(Throwable e) {
                mRefreshView.setRefreshing(false);
                DisposableUtil.dispose(mScanWifiDisposable);
            }

            @Override
            public void onComplete() {
                mRefreshView.setRefreshing(false);
                DisposableUtil.dispose(mScanWifiDisposable);
            }
        });
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        final ScanResult scan = mWifiList.get(position);
        // When the tapped network is already connected, isCurrentWifi shows its own dialog, so
        // nothing more happens here.
        if (!isCurrentWifi(scan)) {
            wifiOperate(scan);
        }
    }

    @Override
    public void onWifiPwdInputCallback(ScanResult result, String pwd) {
        WifiConnector connector = new WifiConnector(this, result);
        // Only a successful connect request shows the overlay and continues. On failure the
        // password dialog stays open for another try.
        if (connector.connectNewWifi(pwd)) {
            //连接wifi中... 转圈
            mLoadingView.setVisibility(View.VISIBLE);
            if (mPwdFragment != null) {
                mPwdFragment.dismiss();
                mPwdFragment = null;
            }
            // Any earlier wait is cancelled first. The new timer waits TIME_CONNECT_NEW_WIFI_DELAY
            // ms on the computation scheduler and delivers on the main thread, because
            // searchCameraDevice may open a dialog or finish the activity.
            DisposableUtil.dispose(mConnectWifiDisposable);
            //等待3秒后查找相机
            Observable.timer(CameraConstants.TIME_CONNECT_NEW_WIFI_DELAY, TimeUnit.MILLISECONDS, Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        mConnectWifiDisposable = d;
                    }

                    @Override
                    public void onNext(Long aLong) {
                        searchCameraDevice(result);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The list is hidden once the wait ends; the loading overlay is left
                        // visible.
                        mListView.setVisibility(View.GONE);
                        DisposableUtil.dispose(mConnectWifiDisposable);
                    }

                    @Override
                    public void onComplete() {
                        DisposableUtil.dispose(mConnectWifiDisposable);
                        mListView.setVisibility(View.GONE);
                    }
                });
        }
    }

    @Override
    public void onLoginInputCallback(ScanResult result, String userName, String pwd) {
        // Builds the device from the chosen network and the typed account, then returns it through
        // finish(device).
        CameraDeviceInfo device = getCameraInfo(result, userName, pwd);
        finish(device);
    }

    /**
     * Checks run in order: a null result only shows a toast; an ad-hoc network shows a toast and
     * closes the screen; otherwise the stored configuration is looked up by the network's security
     * type.
     */
    protected void wifiOperate(ScanResult scanResult) {
        if (scanResult == null) {
            ToastUtil.show(R.string.invalid_wifi);
        } else if (WifiUtils.isAdHoc(scanResult)) {
            ToastUtil.show(R.string.adhoc_not_supported_yet);
            finish();
        } else {
            String security = Wifi.ConfigSec.getScanResultSecurity(scanResult);
            WifiConfiguration config = Wifi.getWifiConfiguration(mWifiManager, scanResult, security);
            // No saved configuration means a password is needed; the dialog is kept in
            // mPwdFragment so onWifiPwdInputCallback can dismiss it.
            if (config == null) {
                mPwdFragment = InputWifiPwdFragment.show(WifiListActivity.this, scanResult);
            } else {
                WifiConnector connector = new WifiConnector(this, scanResult);
                // With a saved configuration, the camera search runs right away without any delay.
                // If connect() fails, the user is sent to the system Wi-Fi settings by toast.
                if (connector.connect()) {
                    searchCameraDevice(scanResult);
                } else {
                    ToastUtil.show(R.string.please_go_system_wifi_setting);
                }
            }
        }
    }

    /**
     * With stored login info, the stored camera is returned. If login info exists but no camera is
     * stored, nothing happens and the screen stays open. A new camera asks for its account first.
     */
    protected void searchCameraDevice(ScanResult result) {
        // Stored login info and camera info are both looked up by the network's SSID.
        if (hasLocalLoginInfo(result.SSID)) {
            CameraDeviceInfo cameraDeviceInfo = StorageUtils.getCameraInfo(result.SSID);
            if (cameraDeviceInfo != null) {
                //返回相机信息
                finish(cameraDeviceInfo);
            }
        } else {
            //添加新相机
            InputLoginInfoFragment.show(this, result);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Both pending timers are disposed so that no callback touches views after the activity is
        // destroyed.
        DisposableUtil.dispose(mScanWifiDisposable);
        DisposableUtil.dispose(mConnectWifiDisposable);
    }

    /**
     * 是否是当前连接的wifi
     */
    protected boolean isCurrentWifi(final ScanResult scan) {
        // Returns true when a confirmation dialog has taken over. Confirming searches for the
        // camera on the current network without reconnecting; cancelling does nothing.
        if (isCurrentWifi(scan.SSID)) {
            Logger.d("当前wifi已连接");
            AlertDialog dialog = new AlertDialog.Builder(this).setMessage(R.string.search_on_current_wifi)
                .setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        searchCameraDevice(scan);
                    }
                })
                .setNegativeButton(R.string.cancel, null)
                .create();
            dialog.show();
            return true;
        } else {
            return false;
        }
    }
}
