/*
 * Drives the devices tab from CameraControl's callbacks. Connect requests from a QR scan, the
 * Wi-Fi list or a LAN search go to the shared CameraControl, which reports back through
 * sendMessageToUI and sendUIToast. Both land on a main-thread handler that switches between the
 * find layout and the control layout. Showing the controls builds an IjkMediaPlayer on the
 * camera's RTSP address, and the render view's surface callback binds and prepares it. Recording
 * reuses that player and URL on a worker thread, and the mRecording guard lets every stop path
 * call stopRecord freely. The bound views are cleared in onDestroyView, so the layout switches
 * return early once mControlLayout is null.
 */
package com.sdk.camera.ui.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.wifi.WifiInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Chronometer;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.android.opengles.OpenglesRender;
import com.sdk.camera.R;
import com.sdk.camera.base.BaseFragment;
import com.sdk.camera.camera.CameraControl;
import com.sdk.camera.entity.CameraDeviceInfo;
import com.sdk.camera.ui.activity.MainActivity;
import com.sdk.camera.ui.activity.ScanQRActivity;
import com.sdk.camera.ui.activity.WatchActivity;
import com.sdk.camera.ui.activity.WifiListActivity;
import com.sdk.camera.util.CameraConstants;
import com.sdk.camera.util.HandlerUtil;
import com.sdk.camera.util.StorageUtils;
import com.sdk.camera.util.TimeUtils;
import com.sdk.camera.util.ToastUtil;
import com.sdk.camera.util.WifiUtils;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.io.File;
import java.io.IOException;

import peltavik.dcyy.com.widget.widget.media.IRenderView;
import peltavik.dcyy.com.widget.widget.media.TextureRenderView;
import tv.danmaku.ijk.media.player.IjkMediaPlayer;

/**
 * The devices tab. Without a camera it offers to find one (QR code, Wi-Fi list, search of the LAN);
 * with one it shows the camera's stream and its controls: capture, record, turn off, save, watch
 * in full screen and the camera's time commands.
 */
public class DevicesFragment extends BaseFragment implements CameraControl.UIListener, IRenderView.IRenderCallback {
    @BindView(R.id.top_title)
    TextView mTopTitle;
    @BindView(R.id.find_layout)
    SwipeRefreshLayout mFindLayout;
    @BindView(R.id.control_layout)
    View mControlLayout;
    @BindView(R.id.ll_progress)
    View mProgressLayout;
    @BindView(R.id.rl_play)
    FrameLayout mGLParent;
    @BindView(R.id.img_record)
    ImageView mRecordView;
    @BindView(R.id.activity_play_sv)
    TextureRenderView surfaceView;
    @BindView(R.id.iv_close)
    ImageView mCloseView;
    @BindView(R.id.btn_open)
    TextView mOpenTextView;
    @BindView(R.id.btn_record)
    TextView mRecordTextView;
    @BindView(R.id.chronometer)
    Chronometer mChronometer;
    @BindView(R.id.rl_turnoff)
    RelativeLayout rl_turnoff;
    @BindView(R.id.rl_record)
    RelativeLayout rl_record;
    @BindView(R.id.rl_capture)
    RelativeLayout rl_capture;
    @BindView(R.id.rl_save)
    RelativeLayout rl_save;
    @BindView(R.id.rl_control_container)
    View rl_control_container;
    @BindView(R.id.rl_control_parent)
    RelativeLayout rl_control_parent;
    @BindView(R.id.iv_full_screen)
    ImageView mFullScreenView;

    /**
     * There is one CameraControl instance for the app, and connection, video and recording state
     * live there beyond this fragment's lifetime. That is why onCreateView asks it whether to show
     * the controls.
     */
    private final CameraControl mCC = CameraControl.getInstance();
    /**
     * Given to CameraControl in onCreateView and handed to it again in onResume through
     * resetGLView.
     */
    private final OpenglesRender mRender = new OpenglesRender();
    private Unbinder mUnbinder;
    /**
     * showControlLayout creates it only while it is null, and stopPlayer sets it back to null.
     * startRecord and onSurfaceCreated do nothing while it is null.
     */
    private IjkMediaPlayer mMediaPlayer;
    /**
     * Set together with mMediaPlayer and kept after stopPlayer. record and watch both read it.
     */
    private String mVideoUrl;
    /**
     * True from startRecord until stopRecord. It makes stopRecord a no-op when nothing is being
     * recorded, and while it is true the record button acts as a stop button.
     */
    private boolean mRecording = false;
    /**
     * Flipped by fullScreen, and each toggle picks landscape or portrait from the new value.
     */
    private boolean mIsFullScreen = false;

    /**
     * Runs CameraControl's messages on the main thread, as WatchActivity's handler does.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            // The what values come from CameraControl through sendMessageToUI, and any value not
            // listed is ignored.
            switch (msg.what) {
                case 0:
                    // 找到设备，停止搜索并连接
                    mCC.onStopSearchIP();
                    mCC.onFindIPAndConnect();
                    break;
                case 2:
                case 5:
                    sendUIToast("连接登录设备失败");
                    if (msg.obj != null) {
                        // When the message carries an object it must be a decimal string, because
                        // it is parsed as a long before being handed back to CameraControl. A
                        // non-numeric string throws NumberFormatException.
                        mCC.onLoginFailed(Long.parseLong((String) msg.obj));
                    }
                    // After a failed login the find layout replaces the progress overlay.
                    showFindLayout();
                    break;
                case 4:
                    // Video is only requested here; the controls appear later, on MSG_START_VIDEO.
                    mCC.onStartVideo();
                    break;
                case CameraConstants.MSG_STOP_VIDEO:
                    // Recording stops before the player reference is dropped, so stopRecord can
                    // still tell that player to stop writing.
                    stopRecord();
                    stopPlayer();
                    // If the stream stops while the camera stays connected, the control layout
                    // stays on screen.
                    if (!mCC.isConnected()) {
                        showFindLayout();
                    }
                    break;
                case CameraConstants.MSG_START_VIDEO:
                    showControlLayout();
                    break;
                case CameraConstants.MSG_SEARCH_TIME_OUT:
                    // A timeout that arrives after a connection has succeeded is ignored, so it
                    // cannot hide the controls.
                    if (!mCC.isConnected()) {
                        sendUIToast("未搜索到摄像头");
                        showFindLayout();
                    }
                    break;
                case CameraConstants.MSG_STOP_VIDEO_ONPAUSE:
                    // Only the recording stops here; the player and the layout stay as they are.
                    stopRecord();
                    break;
                case CameraConstants.MSG_SDK_INIT_FINISHED:
                    sendUIToast("sdk初始化成功");
                    break;
                default:
                    break;
            }
        }
    };

    public static DevicesFragment newInstance() {
        return new DevicesFragment();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_devices, container, false);
        // Must run before any @BindView field is used, and onDestroyView undoes it through
        // mUnbinder.
        mUnbinder = ButterKnife.bind(this, view);
        mTopTitle.setText(R.string.tab_devices);
        mFindLayout.setColorSchemeResources(R.color.base_color);
        // Pulling down on the find layout starts a LAN search.
        mFindLayout.setOnRefreshListener(this::search);
        // Lets onSurfaceCreated bind the player once the texture surface exists.
        surfaceView.addRenderCallback(this);
        mCC.setGLView(mRender, this);
        // Coming back to the tab with a live stream goes straight to the controls. Anything else
        // shows the find layout, including a camera that is connected but not playing.
        if (mCC.isConnected() && mCC.isPlayingVideo()) {
            showControlLayout();
        } else {
            showFindLayout();
        }
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Hands the same renderer and listener to CameraControl on every resume, not only when the
        // view is created.
        mCC.resetGLView(mRender, this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Recording and the player are stopped before unbinding, while the record views are still
        // bound.
        stopRecord();
        stopPlayer();
        mUnbinder.unbind();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // A null token removes every pending message and posted toast, so none of them run after
        // the fragment is gone.
        mHandler.removeCallbacksAndMessages(null);
    }

    @Override
    public void sendUIToast(String msg) {
        // Posting instead of showing directly lets callers on any thread get the toast on the main
        // thread.
        mHandler.post(() -> ToastUtil.show(msg));
    }

    @Override
    public void sendMessageToUI(int what, int arg1, int arg2, Object obj) {
        HandlerUtil.sendMessageToUI(mHandler, what, arg1, arg2, obj);
    }

    /**
     * Reconnects the camera that is still connected; one turned off stays off.
     */
    public void reconnectOnResume() {
        // Does nothing without stored camera info, or once CameraControl reports it is
        // disconnected, for example after turnOff has logged out.
        if (mCC.getCameraInfo() != null && mCC.isConnected()) {
            // This method may be called while the view is unbound, so the overlay is null-checked
            // here; connect has no such check.
            if (mProgressLayout != null) {
                mProgressLayout.setVisibility(View.VISIBLE);
            }
            mCC.reconnect();
        }
    }

    private void connect(CameraDeviceInfo device) {
        // The progress overlay stays up until a handler message calls showFindLayout or
        // showControlLayout.
        mProgressLayout.setVisibility(View.VISIBLE);
        mCC.connect(device);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only scan and Wi-Fi list results carry a device. Watch results, cancellations and
        // intents without data are ignored.
        if (resultCode == Activity.RESULT_OK && data != null && (requestCode == CameraConstants.REQUEST_CODE_SCAN_QR
                || requestCode == CameraConstants.REQUEST_CODE_WIFI_LIST)) {
            CameraDeviceInfo device = data.getParcelableExtra(CameraConstants.KEY_DEVICE);
            if (device != null) {
                connect(device);
            }
        }
    }

    private void showFindLayout() {
        // Handler messages can arrive after onDestroyView has cleared the bound views, and this
        // check turns them into no-ops.
        if (mControlLayout == null) {
            return;
        }
        mProgressLayout.setVisibility(View.GONE);
        mFindLayout.setRefreshing(false);
        mFindLayout.setVisibility(View.VISIBLE);
        mControlLayout.setVisibility(View.GONE);
        updateTop();
    }

    /**
     * Shows the controls and plays the camera's stream, on the video port that login sets.
     */
    private void showControlLayout() {
        if (mControlLayout == null) {
            return;
        }
        mProgressLayout.setVisibility(View.GONE);
        mFindLayout.setRefreshing(false);
        mFindLayout.setVisibility(View.GONE);
        mControlLayout.setVisibility(View.VISIBLE);
        // getCameraInfo() must be non-null here, and the button shows the camera's IP.
        mOpenTextView.setText(mCC.getCameraInfo().getIp());
        updateTop();
        // An existing player is kept, so calling this again only switches the layouts.
        if (mMediaPlayer == null) {
            mVideoUrl = "rtsp://" + mCC.getCameraInfo().getIp() + ":554/";
            mMediaPlayer = new IjkMediaPlayer();
            try {
                mMediaPlayer.setDataSource(mVideoUrl);
                mMediaPlayer.start();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    private void updateTop() {
        // The top bar changes only when the host is MainActivity and this tab is showing. The flag
        // passed to it is true while disconnected.
        if (getActivity() instanceof MainActivity && !isHidden()) {
            ((MainActivity) getActivity()).changeTop(!mCC.isConnected());
        }
    }

    private void stopPlayer() {
        // Only the reference is dropped, so the next showControlLayout builds a new player.
        mMediaPlayer = null;
    }

    @Override
    public void onSurfaceCreated(@NonNull IRenderView.ISurfaceHolder holder, int width, int height) {
        if (mMediaPlayer != null) {
            // The player is bound to the surface before prepareAsync so decoded video has
            // somewhere to draw. Without a player this callback does nothing.
            holder.bindToMediaPlayer(mMediaPlayer);
            try {
                mMediaPlayer.prepareAsync();
            } catch (IllegalStateException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onSurfaceChanged(@NonNull IRenderView.ISurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void onSurfaceDestroyed(@NonNull IRenderView.ISurfaceHolder holder) {
    }

    void blankClick() {
        //拦截加载遮罩上的点击
    }

    /**
     * A tap on the video shows or hides the controls.
     */
    void glViewCLick() {
        rl_control_parent.setVisibility(rl_control_parent.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
    }

    void fullScreen() {
        mIsFullScreen = !mIsFullScreen;
        // getActivity() must be non-null here, and the activity's orientation follows the new
        // mode.
        getActivity().setRequestedOrientation(mIsFullScreen
                ? ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        mTopTitle.setVisibility(mIsFullScreen ? View.GONE : View.VISIBLE);
        // The title and the controls are hidden in full screen and shown again in portrait.
        rl_control_parent.setVisibility(mIsFullScreen ? View.GONE : View.VISIBLE);
    }

    void turnOff() {
        // Recording is stopped first, while CameraControl is still logged in.
        stopRecord();
        mCC.onLogOut();
        showFindLayout();
    }

    void record() {
        // A second tap stops a running recording without asking for the permission again.
        if (mRecording) {
            stopRecord();
            return;
        }
        // Storage permission is requested on every start, and its result arrives asynchronously.
        new RxPermissions(getActivity()).request(Manifest.permission.WRITE_EXTERNAL_STORAGE).subscribe(granted -> {
            if (granted) {
                startRecord();
            } else {
                ToastUtil.show("未开启读取存储卡权限");
            }
        });
    }

    /**
     * Records the stream into robotfish_<time>.mp4 in the media save folder, as WatchActivity does.
     */
    private void startRecord() {
        // Without a player there is no stream to record, and mRecording stays false.
        if (mMediaPlayer == null) {
            return;
        }
        mCC.onStartRecord();
        mRecording = true;
        File folder = new File(StorageUtils.getMediaSavePath());
        // mkdirs creates any missing parent folders, and its result is not checked.
        folder.mkdirs();
        String path = new File(folder, CameraConstants.PICTURE_PRE_NAME + TimeUtils.getPictureTime() + CameraConstants.MP4).getPath();
        // The player and the URL are copied into locals so the worker thread keeps them even after
        // stopPlayer clears the fields.
        IjkMediaPlayer player = mMediaPlayer;
        String url = mVideoUrl;
        // The stop flag is cleared before the recording thread starts, and stopRecord sets it back
        // to true.
        player.lm_rtspSetRecodeStop(false);
        // lm_rtspRecordVideo runs off the main thread.
        new Thread(() -> player.lm_rtspRecordVideo(url, path)).start();
        mRecordTextView.setText(R.string.stop_record);
        mRecordView.setBackgroundResource(R.color.record_color);
        // The chronometer starts at the time already elapsed since getRecordTimeBase, treated as a
        // wall-clock millisecond value. For example, a difference of 5000 ms makes the base
        // elapsedRealtime minus 5000, so the display starts at 00:05.
        mChronometer.setBase(SystemClock.elapsedRealtime() - (System.currentTimeMillis() - mCC.getRecordTimeBase()));
        mChronometer.setVisibility(View.VISIBLE);
        mChronometer.start();
    }

    private void stopRecord() {
        if (!mRecording) {
            return;
        }
        // The flag is cleared first, so any later call returns at once.
        mRecording = false;
        if (mMediaPlayer != null) {
            // Tells the player that holds the recording to stop, while the field still refers to
            // it.
            mMediaPlayer.lm_rtspSetRecodeStop(true);
        }
        // CameraControl is told only if it still reports a recording.
        if (mCC.isRecordingVideo()) {
            mCC.onStopRecord();
        }
        sendUIToast("停止录像，录像存储于:" + StorageUtils.getMediaSavePath());
        // mChronometer is null after unbinding. The record text and button are unbound at the same
        // time, so this one check covers all of them.
        if (mChronometer != null) {
            mRecordTextView.setText(R.string.record);
            mRecordView.setBackgroundResource(R.color.white);
            mChronometer.stop();
            mChronometer.setVisibility(View.INVISIBLE);
        }
    }

    void capture() {
        mCC.onCapturePicture();
    }

    /**
     * Shows the media tab.
     */
    void save() {
        // Nothing is sent when no host listener is attached.
        if (mListener != null) {
            Message msg = new Message();
            msg.what = CameraConstants.CODE_SHOW_MEDIA_FRAGMENT;
            mListener.onFragmentInteraction(msg);
        }
    }

    void watch() {
        Intent intent = new Intent(getContext(), WatchActivity.class);
        // mVideoUrl is null if the stream was never shown.
        intent.putExtra(CameraConstants.KEY_VIDEO_URL, mVideoUrl);
        intent.putExtra(CameraConstants.KEY_DEVICE, mCC.getCameraInfo());
        // onActivityResult does not handle REQUEST_CODE_WATCH results.
        startActivityForResult(intent, CameraConstants.REQUEST_CODE_WATCH);
    }

    /**
     * Sends the camera's time commands: manual time, the phone's time, and the time overlay.
     */
    void testOnClick() {
        mCC.onSetTimeConfig();
        mCC.onSetSystemTime();
        mCC.onDisplayTime();
    }

    void scan() {
        // The chosen device comes back through onActivityResult.
        startActivityForResult(new Intent(getContext(), ScanQRActivity.class), CameraConstants.REQUEST_CODE_SCAN_QR);
    }

    void handConnect() {
        startActivityForResult(new Intent(getContext(), WifiListActivity.class), CameraConstants.REQUEST_CODE_WIFI_LIST);
    }

    /**
     * Searches the LAN and connects to the first camera found; it is stored under the current Wi-Fi.
     */
    void search() {
        // The device has no address of its own; at most it holds the current Wi-Fi name.
        CameraDeviceInfo device = new CameraDeviceInfo();
        WifiInfo wifiInfo = WifiUtils.getConnectWifiInfo(getContext());
        if (wifiInfo != null && wifiInfo.getSSID() != null) {
            // getSSID wraps UTF-8 names in double quotes, and they are stripped here, so a name
            // returned with its quotes is stored without them. Without Wi-Fi the name stays unset.
            device.setWifiName(wifiInfo.getSSID().replace("\"", ""));
        }
        connect(device);
    }
}
