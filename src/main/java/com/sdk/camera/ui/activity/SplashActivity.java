/*
 * Entry screen: onCreate asks for storage permission, goes full screen, binds MQTTService and
 * starts a one-shot timer. When the timer fires, a first install shows a swipeable intro pager,
 * and any other launch opens MainActivity. On the intro, a page-change listener tracks
 * currentItem, and a touch listener opens MainActivity on a long enough leftward swipe on the last
 * page.
 */
package com.sdk.camera.ui.activity;

import android.Manifest;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Point;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import com.sdk.camera.R;
import com.sdk.camera.base.BaseActivity;
import com.sdk.camera.mqtt.MQTTService;
import com.sdk.camera.mqtt.MyServiceConnection;
import com.sdk.camera.util.CameraConstants;
import com.sdk.camera.util.DisposableUtil;
import com.sdk.camera.util.StorageUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import me.relex.circleindicator.CircleIndicator;


/**
 * Splash screen. After two seconds it opens MainActivity; on first install it first shows a
 * two-page intro, left from its last page by a swipe.
 */
public class SplashActivity extends BaseActivity implements ViewPager.OnPageChangeListener {

    /**
     * Shared by both paths that open MainActivity.
     */
    private Intent intent;

    /**
     * Intro pages, filled once by initViewPages and served by ViewPagerAdapter by index; its size
     * also marks the last page for the swipe check.
     */
    private ArrayList<View> views = new ArrayList<View>();

    /**
     * Index of the selected intro page, starting at 0, updated by the listener added in
     * initViewPages.
     */
    private int currentItem;


    private final int REQUEST_PERMISSION_CODE = 1;
    ViewPager mViewPager;
    CircleIndicator mPageIndicatorView;


    /**
     * Held so onDestroy can unbind the same connection that onCreate bound.
     */
    private MyServiceConnection serviceConnection;

    private Disposable mJumpDisposable;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestPermission();

        // requestWindowFeature has to run before setContentView, so title removal and full screen
        // come first.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.activity_splash);
        mViewPager = findViewById(R.id.viewpager);
//        注册mqtt
        serviceConnection = new MyServiceConnection();
        Intent intent = new Intent(this, MQTTService.class);
        // BIND_AUTO_CREATE creates MQTTService if it is not running; it stays bound for the life
        // of this screen.
        bindService(intent, serviceConnection, Service.BIND_AUTO_CREATE);
        mPageIndicatorView = findViewById(R.id.pageIndicatorView);
        jump();
    }

    private void requestPermission() {
        // Runs only on API levels above LOLLIPOP; only write access is checked, but read and write
        // are requested together under REQUEST_PERMISSION_CODE.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {

            //检测是否有写的权限
            int checkWritePermission = ActivityCompat.checkSelfPermission(this,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE);

            // The toast is shown only when no rationale is called for.
            if (checkWritePermission != PackageManager.PERMISSION_GRANTED) {
                //权限不足,检测是否需要向用户解释为什么需要该权限
                boolean shouldShowRequestPermission = ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);

                //无需解释时提示用户授予权限
                if (!shouldShowRequestPermission) {
                    Toast.makeText(this, "请允许文件读写权限，否则无法正常使用本应用", Toast.LENGTH_LONG).show();
                }

                //请求权限
                ActivityCompat.requestPermissions(this,
                        new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, REQUEST_PERMISSION_CODE);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The screen lets go of the service and of its timer, which then opens nothing.
        DisposableUtil.dispose(mJumpDisposable);
        unbindService(serviceConnection);
    }


    private void jump() {
        // Emits once after CameraConstants.TIME_SPLASH_DELAY milliseconds; the result is moved to
        // the main thread because it touches views and starts an activity.
        mJumpDisposable = Observable.timer(CameraConstants.TIME_SPLASH_DELAY, TimeUnit.MILLISECONDS) // 延时的时间自己设置
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) {
                        // The first-install flag is cleared before the intro is built, so the
                        // intro appears only on the first launch that reaches this timer.
                        if (StorageUtils.getFirstInstall()) {
                            StorageUtils.setFirstInstall();
                            initViewPages();

                        } else {
                            intent = new Intent(SplashActivity.this, MainActivity.class);
                            // MainActivity receives "load" = "1" from both exits of this screen.
                            intent.putExtra("load", "1");
                            startActivity(intent);
                            finish();
                        }
                    }
                });

    }

    /**
     * 第一次进入加载ViewPager
     */
    void initViewPages() {
        View view;
        view = getLayoutInflater().inflate(R.layout.first_start_layout1, null);
        views.add(view);

        view = getLayoutInflater().inflate(R.layout.first_start_layout2, null);
        views.add(view);

        // The activity's own listener methods are empty; the second listener below is what tracks
        // the page.
        mViewPager.addOnPageChangeListener(this);
        mViewPager.setAdapter(new ViewPagerAdapter());
        mViewPager.setVisibility(View.VISIBLE);
        mPageIndicatorView.setViewPager(mViewPager);
        mPageIndicatorView.setVisibility(View.VISIBLE);

        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                currentItem = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }

        });

        // Returns false so the pager still scrolls normally under the swipes this listener
        // inspects.
        mViewPager.setOnTouchListener(new View.OnTouchListener() {
            float startX;
            float startY;
            float endX;
            float endY;

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        startX = event.getX();
                        startY = event.getY();
                        break;
                    case MotionEvent.ACTION_UP:
                        endX = event.getX();
                        endY = event.getY();

                        //获取屏幕的对象，获取屏幕的资源
                        WindowManager wm = (WindowManager) getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
                        Point point = new Point();
                        wm.getDefaultDisplay().getSize(point);
                        int width = point.x;

                        // Example: on a 1080-pixel-wide screen the threshold is 1080 / 4 = 270, so
                        // on the last page a drag from x 900 to x 600 (300 left) opens
                        // MainActivity, but one to x 700 (200) does not.
                        if (currentItem == views.size() - 1) {
                            if ((startX - endX) > 0 && (startX - endX) >= (width / 4)) {

                                intent = new Intent(SplashActivity.this, MainActivity.class);
                                intent.putExtra("load", "1");
                                startActivity(intent);
                                finish();
                            }
                        }
                        break;
                }
                return false;
            }
        });
    }


    /**
     * Serves the prebuilt views; each page's key is its own view, so isViewFromObject compares by
     * identity and destroyItem removes that same view.
     */
    class ViewPagerAdapter extends PagerAdapter {

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View view = views.get(position);
            container.addView(view);
            return view;
        }

        @Override
        public int getCount() {
            return views.size();
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView(views.get(position));
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Falls back to PagerAdapter's default, so pages carry no titles.
            return super.getPageTitle(position);
        }
    }

    @Override
    public void onPageScrolled(int i, float v, int i1) {

    }

    @Override
    public void onPageSelected(int i) {

    }

    @Override
    public void onPageScrollStateChanged(int i) {

    }
}
