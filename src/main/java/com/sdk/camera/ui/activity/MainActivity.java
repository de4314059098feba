/*
 * Runs a tabbed main screen. The tab bar listener and onCreate call changeTab, which creates each
 * tab's fragment once and passes it to switchFragment. switchFragment adds a fragment into
 * fl_content the first time; afterwards it only hides the visible one and shows the chosen one,
 * and mCurFragment tracks which is visible. changeTab asks changeTop for blue only on the devices
 * tab while the camera is disconnected. Other screens change tab through onFragmentInteraction and
 * onNewIntent, which move the indicator instead of calling changeTab. A receiver registered in
 * onCreate is removed in onDestroy, and two quick back presses end the process.
 */
package com.sdk.camera.ui.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sdk.camera.R;
import com.sdk.camera.base.BaseActivity;
import com.sdk.camera.camera.CameraControl;
import com.sdk.camera.listen.network.NetWorkChangeReceiver;
import com.sdk.camera.ui.fragment.DevicesFragment;
import com.sdk.camera.ui.fragment.MediaFragment;
import com.sdk.camera.ui.fragment.MineFragment;
import com.sdk.camera.ui.fragment.MoreFragment;
import com.sdk.camera.ui.fragment.OnFragmentInteractionListener;
import com.sdk.camera.util.CameraConstants;
import com.sdk.camera.util.ToastUtil;
import com.yinglan.alphatabs.AlphaTabView;
import com.yinglan.alphatabs.AlphaTabsIndicator;

public class MainActivity extends BaseActivity implements OnFragmentInteractionListener {

    private static final String TAG = MainActivity.class.getSimpleName();

    @BindView(R.id.alphaIndicator)
    AlphaTabsIndicator mAlphaIndicator;

    @BindView(R.id.at_tab3)
    AlphaTabView al_tab3;

    @BindView(R.id.fl_content)
    FrameLayout fl_content;

    @BindView(R.id.iv_blue)
    ImageView iv_blue;

    private FragmentManager mFragmentManager;

    private Fragment mCurFragment;

    private DevicesFragment mDevicesFragment;

    private MediaFragment mMediaFragment;

    private MineFragment mMineFragment;

    private MoreFragment mAboutFragment;

    /**
     * Time in milliseconds of the last back press that showed the exit tip. Because it starts at
     * 0, the first press is measured against the epoch and so is treated as a first press.
     */
    private long mClickTime = 0;

    /**
     * Handles the four actions that registerReceiver puts in the filter; an intent without an
     * action returns at once.
     */
    private BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (TextUtils.isEmpty(action)) {
                return;
            }
            action.equals("com.sdk.camera.network.available");
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED, WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
        }

        // The tab pages are made again below, so the ones saved with the old screen are not
        // restored beside them.
        super.onCreate(null);
        setContentView(R.layout.activity_main);
        // Binding must follow setContentView, since it finds the annotated views in the inflated
        // layout, and mAlphaIndicator and fl_content are used straight after.
        ButterKnife.bind(this);
        mFragmentManager = getSupportFragmentManager();

        registerReceiver();

        // Media goes first, finds no current fragment and is added; devices then hides it and is
        // added. So devices ends up visible and media is already attached. These calls do not go
        // through the indicator.
        changeTab(CameraConstants.TAB_MEDIA);
        changeTab(CameraConstants.TAB_DEVICES);

        // The indicator's tab index goes straight into changeTab, so indicator positions and the
        // CameraConstants TAB_ values are used as the same numbers.
        mAlphaIndicator.setOnTabChangedListner((tabNum -> {
            changeTab(tabNum);
        }));
    }

    /**
     * One filter carries all four custom actions for mReceiver; NetWorkChangeReceiver is given the
     * application context instead of this activity.
     */
    private void registerReceiver() {
        IntentFilter filter = new IntentFilter("com.sdk.camera.network.available");
        filter.addAction("com.sdk.camera.action.notice.count.check");
        filter.addAction("com.sdk.camera.action.logout");
        filter.addAction("com.sdk.camera.action.login");
        registerReceiver(mReceiver, filter);
        NetWorkChangeReceiver.registerNetWorkReceiver(getApplicationContext());
    }

    /**
     * Each fragment is made on its tab's first selection and then reused along with its state.
     * Example: choosing devices while CameraControl reports no connection calls changeTop(true),
     * which gives transparent content and a top_blue status bar. The other tabs, and devices with
     * a connected camera, give white. A tabNum that matches no case does nothing.
     */
    private void changeTab(int tabNum) {
        switch (tabNum) {
            case CameraConstants.TAB_DEVICES:
                if (mDevicesFragment == null) {
                    mDevicesFragment = DevicesFragment.newInstance();
                }
                changeTop(!CameraControl.getInstance().isConnected());
                switchFragment(mCurFragment, mDevicesFragment, tabNum);
                break;
            case CameraConstants.TAB_MEDIA:
                if (mMediaFragment == null) {
                    mMediaFragment = MediaFragment.newInstance();
                }
                switchFragment(mCurFragment, mMediaFragment, tabNum);
                changeTop(false);
                break;
            case CameraConstants.TAB_MINE:
                if (mMineFragment == null) {
                    mMineFragment = MineFragment.newInstance();
                }
                switchFragment(mCurFragment, mMineFragment, tabNum);
                changeTop(false);
                break;
            case CameraConstants.TAB_ABOUT:
                if (mAboutFragment == null) {
                    mAboutFragment = MoreFragment.newInstance();
                }
                switchFragment(mCurFragment, mAboutFragment, tabNum);
                changeTop(false);
                break;

        }

    }

    @Override
    public void onFragmentInteraction(Message msg) {
        super.onFragmentInteraction(msg);
        // CODE_SHOW_DEVICE_FRAGMENT (MediaActivity.goRecord sends it) selects the devices tab and
        // CODE_SHOW_MEDIA_FRAGMENT the media tab. Other values reach only the superclass.
        if (msg.what == CameraConstants.CODE_SHOW_DEVICE_FRAGMENT) {
            mAlphaIndicator.setTabCurrenItem(CameraConstants.TAB_DEVICES);
        } else if (msg.what == CameraConstants.CODE_SHOW_MEDIA_FRAGMENT) {
            mAlphaIndicator.setTabCurrenItem(CameraConstants.TAB_MEDIA);
        }
    }

    /**
     * 切换fragment
     *
     * @param fromFragment
     * @param toFragment
     */
    private void switchFragment(Fragment fromFragment, Fragment toFragment, int tag) {
        // The first call only adds the fragment; String.valueOf makes the tab number the tag, so
        // tab 3 is tagged "3".
        if (fromFragment == null) {
            FragmentTransaction fragmentTransaction = mFragmentManager.beginTransaction();
            fragmentTransaction.add(R.id.fl_content, toFragment, String.valueOf(tag)).commit();
            mCurFragment = toFragment;
        } else if (fromFragment != toFragment) {
            FragmentTransaction fragmentTransaction = mFragmentManager.beginTransaction();
            if (toFragment != null) {
                if (!toFragment.isAdded()) {    // 先判断是否被add过
                    fragmentTransaction.hide(fromFragment).add(R.id.fl_content, toFragment, String.valueOf(tag)).commit(); // 隐藏当前的fragment，add下一个到Activity中
                } else {
                    fragmentTransaction.hide(fromFragment).show(toFragment).commit(); // 隐藏当前的fragment，显示下一个
                }
                mCurFragment = toFragment;
            }
        }
    }

    @Override
    public void onBackPressed() {
        // For an interval of 2000 ms, presses at 10 000 and 11 500 exit. Presses at 10 000 and 12
        // 500 show the tip twice, and the second press restarts the window.
        if (System.currentTimeMillis() - mClickTime > CameraConstants.TIME_EXIT_APP_INTERVAL) {
            ToastUtil.show(R.string.quit_tip);
            mClickTime = System.currentTimeMillis();
        } else {
            super.onBackPressed();
            finish();
            // Camera control shuts down before System.exit, which ends the process and does not
            // return; onDestroy makes the same onExit call on normal destruction.
            CameraControl.getInstance().onExit();
            System.exit(0);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Any new intent delivered to this activity selects tab 2 through the tab bar, whose
        // listener switches the content, so content and marked tab agree.
        mAlphaIndicator.setTabCurrenItem(CameraConstants.TAB_MINE);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(mReceiver);
        CameraControl.getInstance().onExit();

    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
        } else if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT){
        }
    }

    /**
     * mDevicesFragment is created by changeTab(TAB_DEVICES) in onCreate, so this can be called
     * once onCreate has returned.
     */
    public void resume(){
        mDevicesFragment.reconnectOnResume();
    }

    /**
     * True gives transparent content with a top_blue status bar; false makes both white. mUIWorker
     * comes from BaseActivity.
     */
    public void changeTop(boolean isBlue){

        fl_content.setBackgroundColor(getResources().getColor(isBlue?android.R.color.transparent:R.color.white));
        mUIWorker.setStatusBarColorId(this, isBlue? R.color.top_blue : R.color.white);
    }
}
