/*
 * Plays an RTSP camera stream full screen and lets the user take snapshots of it and record it to
 * local storage, with overlay bars and a recording clock. onCreate builds and configures an
 * IjkMediaPlayer, gives it the stream address from the intent and registers as render callback, so
 * the player is bound to the surface and prepared only when onSurfaceCreated fires. Record and
 * capture clicks first pass a storage permission request. Recording state is shared with
 * CameraControl, which is also asked at start-up whether a recording is already running.
 * Controller events reach the UI as messages on mHandler, and a network-disconnected broadcast
 * closes the screen.
 */
package com.sdk.camera.ui.activity;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.sdk.camera.R;
import com.sdk.camera.camera.CameraControl;
import com.sdk.camera.entity.CameraDeviceInfo;
import com.sdk.camera.util.CameraConstants;
import com.sdk.camera.util.DisposableUtil;
import com.sdk.camera.util.FileUtil;
import com.sdk.camera.util.HandlerUtil;
import com.sdk.camera.util.Logger;
import com.sdk.camera.util.StorageUtils;
import com.sdk.camera.util.TimeUtils;
import com.sdk.camera.util.ToastUtil;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

import tv.danmaku.ijk.media.player.IjkMediaPlayer;

import peltavik.dcyy.com.utils.PicUtils;
import peltavik.dcyy.com.widget.widget.media.IRenderView;
import peltavik.dcyy.com.widget.widget.media.TextureRenderView;

public class WatchActivity extends BaseDataUI implements IRenderView.IRenderCallback, CameraControl.UIListener {
    public static final String TAG = WatchActivity.class.getSimpleName();
    @BindView(R.id.rl_watch_bottom)
    RelativeLayout mWatchBottom;                // 底部操作帘
    @BindView(R.id.rl_watch_top)
    RelativeLayout mWatchTop;                   // 顶部帘

    @BindView(R.id.iv_watch_capture)
    ImageView mCaptureView;                     // 截屏按钮

    @BindView(R.id.iv_watch_record)
    ImageView mRecordView;                      // 录像按钮

    @BindView(R.id.chronometer)
    Chronometer mChronometer;

    /**
     * Stream address from the "video_url" intent extra, set in onCreate and used both as the
     * player's data source and as the source for local recording.
     */
    private String URL_RTSP= "";
    CameraControl mCC = null;

    /**
     * Whether the top and bottom bars are shown; toggleBar flips it, and it starts false, so the
     * first toggle shows them.
     */
    private boolean mBarDisplay=false;

    private CameraDeviceInfo mCameraInfo = null;

    private RxPermissions mRxPermissions = null;

    Disposable mRecordMinTimeDisposable = null;                 // 录像最短时间


    @BindView(R.id.activity_cache_video_trv)
    TextureRenderView surfaceView;    //视频的surface
    private IjkMediaPlayer mediaPlayer;

    @BindView(R.id.ll_progress)
    View mProgressView;
    @BindView(R.id.ll_shadow)
    LinearLayout mShadowView;
    @BindView(R.id.iv_pause)
    ImageView mPauseView;

    private static final String SAVE_PIC_PATH = Environment.getExternalStoragePublicDirectory("").getAbsolutePath();//保存到sd卡根目录
    public static final String SAVE_REAL_PATH = SAVE_PIC_PATH+ "/robotfish";

    /**
     * Created on the thread that builds the activity, so every case may touch views; controller
     * callbacks arrive here through sendMessageToUI.
     */
    public Handler mHandler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            switch (msg.what) {
                case 0: {
                    // 停止搜索并连接设备
                    mCC.onStopSearchIP();
                    mCC.onFindIPAndConnect(); // 连接设备
                    mShadowView.setVisibility(View.GONE);
                }
                break;
                case 2:
                case 5: {
                    // 连接或登录失败
                    sendUIToast("连接登录设备失败");
                    // obj must be a String holding a decimal login id, otherwise parseLong throws;
                    // the screen closes whether or not an id came with the message.
                    if(msg.obj!=null) {
                        long loginId=  Long.parseLong((String)msg.obj);
                        mCC.onLoginFailed(loginId);
                    }

                    finish();
                }
                break;
                case CameraConstants.MSG_SDK_INIT_FINISHED: {
                    sendUIToast("sdk初始化成功");
                }
                break;
                case CameraConstants.MSG_STOP_VIDEO_ONPAUSE: {
                    // 强制停止录像
                    stopRecordVideo(true);
                }
                break;
                case 4: {
                    // 开始播放视频
                    mCC.onStartVideo();
                    mProgressView.setVisibility(View.INVISIBLE);
                }
                break;
                case CameraConstants.MSG_STOP_VIDEO:{
                    // 显示遮罩
                    mShadowView.setVisibility(View.VISIBLE);
                }
                break;
                case CameraConstants.MSG_START_VIDEO:{
                    // 隐藏遮罩
                    mShadowView.setVisibility(View.GONE);
                }
                break;
                default:
                    break;
            }
        }
    };

    /**
     * 监听网络变化
     */
    private BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // Both the disconnected and available actions are registered in onCreate, but only the
            // disconnected action is acted on.
            if (!TextUtils.isEmpty(action)) {
                if (action.equals("com.sdk.camera.network.disconnected")) {
                    finish();
                }
            }
        }
    };


    @Override
    public void sendUIToast(final String content) {
        // Wrapped in runOnUiThread so controller callbacks on worker threads can call it.
        runOnUiThread(() -> ToastUtil.show(content));
    }

    @Override
    public void sendMessageToUI(int msgId, int ret, int arg2, Object recvObj) {
        // Funnels controller callbacks through mHandler so its switch runs on the main looper.
        HandlerUtil.sendMessageToUI(mHandler, msgId, ret, arg2, recvObj);
    }


    private void screenShot(Bitmap bm) {
        // The media directory is created with mkdir if absent, which makes only its last level,
        // and the bitmap is written there under a robotfish_ name carrying TimeUtils' picture
        // time.
        String picName = "robotfish_" + TimeUtils.getPictureTime() + ".jpg";
        String path = StorageUtils.getMediaSavePath();
        File file = new File(path);
        if (!file.exists()) {
            file.mkdir();
        }
        String pictureAbsolutePath = FileUtil.generatePicturePath(picName);
        PicUtils.saveBitmap(bm, path, picName);
        Toast.makeText(this, "保存成功，截图保存在："+pictureAbsolutePath, Toast.LENGTH_SHORT).show();
    }


    @OnClick(R.id.iv_watch_capture)
    void capturePicture() {
        // The permission result arrives asynchronously, and only on grant is the current frame
        // taken from the texture view and saved.
        mRxPermissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE).subscribe(granted -> {
            if (granted) {
                //获取Bitmap对象
                Bitmap bm = surfaceView.getBitmap();
                screenShot(bm);
            } else {
                ToastUtil.show("未开启读取存储卡权限");
            }
        });
    }

    @OnClick({R.id.rl_watch_bottom, R.id.rl_watch_top} )
    void barClick() {
        // Taps on either bar are only logged and do not toggle the bars, as a tap on the video
        // view does.
        Logger.d("bar click");
    }

    @OnClick(R.id.iv_pause)
    void pauseClick() {
       // A user tap passes false, so it is ignored while the minimum-time timer started by
       // recordVideo is still pending.
       stopRecordVideo(false);
    }

    void stopRecordVideo(boolean stopTimer) {
        // A tap on pause does nothing until the minimum recording time has passed; a forced stop
        // ends the timer too. The controller and player are told to stop only while a recording
        // is active; the buttons and chronometer are reset either way.
        if (!stopTimer && mRecordMinTimeDisposable != null && !mRecordMinTimeDisposable.isDisposed()) {
            return;
        }
        DisposableUtil.dispose(mRecordMinTimeDisposable);
        if (mCC.isRecordingVideo()) {
            mCC.onStopRecord();
            //停止录像
            mediaPlayer.lm_rtspSetRecodeStop(true);
            sendUIToast("停止录像，录像存储于:"+  StorageUtils.getMediaSavePath());
        }

        mRecordView.setVisibility(View.VISIBLE);
        mPauseView.setVisibility(View.GONE);
        mChronometer.setVisibility(View.INVISIBLE);
        mChronometer.stop();
    }
    private void startRecordVideo() {
        //开始录像
        mediaPlayer.lm_rtspSetRecodeStop(false);
        // recordingVideo has to run first: it sets baseFileName, which names the thumbnail below,
        // and creates the media directory that the thumb folder sits in.
        recordingVideo();
        Bitmap bit = surfaceView.getBitmap();
        String thumPath = StorageUtils.getMediaSavePath() +"/thumb";
        String picName = baseFileName + ".jpg";
        File file = new File(thumPath);
        if(!file.exists()){
            file.mkdir();
        }
        PicUtils.saveBitmap(bit, thumPath, picName);
    }

    private void recordingVideo() {

        String path = StorageUtils.getMediaSavePath();

        File file = new File(path);
        if (!file.exists()) {
            file.mkdir();
        }
        //开始录像到本地
        videoDir = path;
        // The file name takes its time stamp before the worker thread starts, so the thumbnail
        // saved next gets the same name; videoDir carries the directory into the thread.
        baseFileName = "robotfish_"+ TimeUtils.getPictureTime();
        new Thread(new Runnable() {

            @Override
            public void run() {
                // Runs on a worker thread, so the recording call stays off the main thread;
                // videoPath gets the absolute path of the file being written.
                String name = baseFileName + ".mp4";
                File videoFile = new File(videoDir, name);
                videoPath = videoFile.getAbsolutePath();
                mediaPlayer.lm_rtspRecordVideo(URL_RTSP,videoFile.getAbsolutePath());
            };
        }).start();

    }

    /**
     * Written by the recording thread with the absolute path of the current .mp4 file.
     */
    private String videoPath="";
    /**
     * Shared stem of a video and its thumbnail: robotfish_ plus TimeUtils' picture time, with .mp4
     * added for the video and .jpg for the thumbnail.
     */
    private String baseFileName;
    private String videoDir;

    @OnClick(R.id.iv_watch_record)
    void recordVideo() {
        mRxPermissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE).subscribe(granted -> {
            if (granted) {
                // The controller is told first, then the player starts recording and the record
                // button is swapped for the pause button and clock.
                mCC.onStartRecord();
                startRecordVideo();
                mRecordView.setVisibility(View.GONE);
                mPauseView.setVisibility(View.VISIBLE);
                mChronometer.setVisibility(View.VISIBLE);
                // A base of zero is replaced by the current time, so the clock starts at 00:00:00;
                // any other value makes it count from that earlier start, as onCreate does when
                // the screen reopens on a running recording.
                mChronometer.setBase(mCC.getRecordTimeBase() == 0 ? System.currentTimeMillis() : mCC.getRecordTimeBase());
                mChronometer.start();
                // 最小录像时间3s
                Observable.timer(CameraConstants.TIME_RECORD_MIN_TIME, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Kept at subscription time so that a forced stopRecordVideo can cancel
                        // the timer before it fires.
                        mRecordMinTimeDisposable = d;
                    }
                    @Override
                    public void onNext(Long value) {
                    }
                    @Override
                    public void onError(Throwable e) {
                        DisposableUtil.dispose(mRecordMinTimeDisposable);
                    }
                    @Override
                    public void onComplete() {
                        DisposableUtil.dispose(mRecordMinTimeDisposable);
                    }
                });
            } else {
                ToastUtil.show("未开启读取存储卡权限");
            }
        });
    }
    @OnClick(R.id.iv_watch_top_back)
    void backClick() {
       stopRecordVideo(true);
       // Unlike system back, this opens MainActivity before finishing.
       Intent intent = new Intent(this, MainActivity.class);
       startActivity(intent);
       finish();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Runs after super.onBackPressed, and the forced stop also clears any pending minimum-time
        // lock.
        stopRecordVideo(true);
    }

    @OnClick(R.id.iv_watch_view)
    void toggleBar() {
        // The bars change only while the controller reports a connection; INVISIBLE rather than
        // GONE keeps their layout space.
        if (mCC.isConnected()) {
            mBarDisplay = !mBarDisplay;
            mWatchTop.setVisibility(mBarDisplay ? View.VISIBLE : View.INVISIBLE);
            mWatchBottom.setVisibility(mBarDisplay ? View.VISIBLE : View.INVISIBLE);
        }
    }



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        //设置全屏
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED, WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
        }
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_watch);
        ButterKnife.bind(this);
        mProgressView.setVisibility(View.INVISIBLE);
        // setAlpha takes 0 (clear) to 255 (opaque); it acts on the bar backgrounds, so it can only
        // run after ButterKnife has filled the fields.
        mWatchTop.getBackground().setAlpha(CameraConstants.ALPHA_VALUE);
        mWatchBottom.getBackground().setAlpha(CameraConstants.ALPHA_VALUE);

        mChronometer.setOnChronometerTickListener(chronometer -> {
            // The elapsed milliseconds are formatted as a UTC time of day, so no zone offset is
            // added: 3,725,000 ms reads 01:02:05. The HH field wraps to 00 after 24 hours.
            long ts = System.currentTimeMillis() - chronometer.getBase();
            Date date = new Date(ts);
            SimpleDateFormat formatter = new SimpleDateFormat("HH:mm:ss", Locale.US);
            formatter.setTimeZone(TimeZone.getTimeZone("UTC"));
            mChronometer.setText(formatter.format(date));
        });
        // Stays blank until the first tick, because the clock starts only with a recording.
        mChronometer.setText("");


        mCameraInfo = getIntent().getParcelableExtra("device");
        mCC = CameraControl.getInstance();

        URL_RTSP = getIntent().getStringExtra("video_url");


        // initEvent must come before startVideo, which sets the data source on the player that
        // initEvent creates.
        initEvent();
        startVideo();

        // Created after startVideo but before any capture or record click can use it.
        mRxPermissions = new RxPermissions(this);

        // If CameraControl still reports a recording, the pause button is restored and the clock
        // resumes from the controller's base.
        if (mCC.isRecordingVideo()) {
            mPauseView.setVisibility(View.VISIBLE);
            mRecordView.setVisibility(View.INVISIBLE);
            mChronometer.setVisibility(View.VISIBLE);
            mChronometer.setBase(mCC.getRecordTimeBase() == 0 ? System.currentTimeMillis() : mCC.getRecordTimeBase());
            mChronometer.start();
        } else {
            mPauseView.setVisibility(View.GONE);
            mRecordView.setVisibility(View.VISIBLE);
        }

        IntentFilter filter = new IntentFilter("com.sdk.camera.network.disconnected");
        filter.addAction("com.sdk.camera.network.available");
        registerReceiver(mReceiver, filter);
    }

    private void initEvent() {
        mediaPlayer = new IjkMediaPlayer();
        // Registers this activity so that onSurfaceCreated later binds the player to the surface
        // and prepares it.
        surfaceView.addRenderCallback(this);
        // All options are set before startVideo sets the data source; probesize 16 * 1024 = 16384
        // and analyzeduration 5 * 1000 = 5000 keep stream probing short.
        mediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_FORMAT, "probesize", 16*1024);
        mediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_FORMAT, "analyzeduration", 5*1000);
        mediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_CODEC, "skip_loop_filter", 0L);
        mediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_CODEC, "skip_frame", 0L);
        mediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "max_cached_duration", 1000L);
        mediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "infbuf", 1L);
        mediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "packet-buffering", 0L);
    }
    private  void startVideo(){
        try {
            // The success toast appears once setDataSource and start return without an
            // IOException, so it does not wait for a first frame; preparation happens later in
            // onSurfaceCreated.
            mediaPlayer.setDataSource(URL_RTSP);
            mediaPlayer.start();
            Toast.makeText(WatchActivity.this,"连接成功",Toast.LENGTH_SHORT).show();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }


    public void reconnect() {
        mProgressView.setVisibility(View.GONE);
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes the receiver registered in onCreate.
        unregisterReceiver(mReceiver);
        // A recording still running and the pending minimum-time timer end with the screen, and
        // its player is released.
        stopRecordVideo(true);
        // The player is released after the forced stop, which may still call lm_rtspSetRecodeStop
        // on it.
        mediaPlayer.release();
        try{
            // Any exception while stopping the clock is printed and ignored, and the field is then
            // nulled.
            if (mChronometer != null) {
                mChronometer.stop();
                mChronometer = null;
            }
        }catch(Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void onSurfaceChanged(@NonNull IRenderView.ISurfaceHolder holder, int format, int w, int h) {

    }

    @Override
    public void onSurfaceDestroyed(@NonNull IRenderView.ISurfaceHolder holder) {

    }

    @Override
    public void onSurfaceCreated(@NonNull IRenderView.ISurfaceHolder holder, int width, int height) {
        // The player is bound to the new surface before prepareAsync so that decoded frames have a
        // target; if the callback fires again, prepareAsync runs again and any
        // IllegalStateException is printed.
        holder.bindToMediaPlayer(mediaPlayer);
        try {
            Log.d("测试","onSurfaceCreated");

            mediaPlayer.prepareAsync();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }

    }
}
