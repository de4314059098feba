/*
 * Keeps a single connection to one IP camera through native SDK agents. It finds a camera by LAN
 * search or logs in with a known address and credentials, opens a live stream, and passes SDK
 * callbacks to the UI through UIListener. Raw stream packets arrive in LocRealData and are queued
 * in m_real_data. A render thread takes them from the queue and hands them to RealData, which
 * opens a play port on the first stream-parameter packet and feeds later video and audio to that
 * port. Decoded frames come back through decDataCB to the OpenGL renderer and the AudioPlayer.
 * setGLView must run before login or video calls, because those calls read mPlayerEntry, whose ids
 * use -1 for none.
 */
package com.sdk.camera.camera;

import android.os.Build;
import android.text.TextUtils;
import android.util.Xml;

import com.android.audio.AudioBuffer;
import com.android.audio.AudioPlayer;
import com.android.opengles.FrameBuffer;
import com.android.opengles.OpenglesRender;
import com.sdk.camera.app.CameraApplication;
import com.sdk.camera.entity.CameraDeviceInfo;
import com.sdk.camera.util.CameraConstants;
import com.sdk.camera.util.DisposableUtil;
import com.sdk.camera.util.FileUtil;
import com.sdk.camera.util.Logger;
import com.sdk.camera.util.StorageUtils;
import com.sdk.camera.util.TimeUtils;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import ipc.android.sdk.com.FRAME_EXTDATA;
import ipc.android.sdk.com.NetSDK_AUDIO_PARAM;
import ipc.android.sdk.com.NetSDK_IPC_ENTRY;
import ipc.android.sdk.com.NetSDK_LANConfig;
import ipc.android.sdk.com.NetSDK_Media_Video_Config;
import ipc.android.sdk.com.NetSDK_STREAM_AV_PARAM;
import ipc.android.sdk.com.NetSDK_StreamAccessConfig;
import ipc.android.sdk.com.NetSDK_USER_VIDEOINFO;
import ipc.android.sdk.com.NetSDK_UserAccount;
import ipc.android.sdk.com.NetSDK_UserConfig;
import ipc.android.sdk.com.TPS_AUDIO_PARAM;
import ipc.android.sdk.com.TPS_VIDEO_PARAM;
import ipc.android.sdk.impl.FunclibAgent;
import ipc.android.sdk.impl.PlayCtrlAgent;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Vector;
import java.util.concurrent.TimeUnit;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * init registers this object as the receiver for both agents, so the single instance gets every
 * search, status, stream and decode callback.
 */
public class CameraControl implements FunclibAgent.IDirectConnectCB, PlayCtrlAgent.IPlayCtrlAgentCB {
    private static final String TAG = CameraControl.class.getSimpleName();
    /**
     * Aliases of shared constants, used as the "what" code in sendMessageToUI.
     */
    private static final int MSG_SEARCH_END = CameraConstants.MSG_SEARCH_TIME_OUT;
    private static final int MSG_VIDEO_START = CameraConstants.MSG_START_VIDEO;
    private static final int MSG_VIDEO_STOP = CameraConstants.MSG_STOP_VIDEO;

    /**
     * Only a monitor: the render thread waits on it while the queue is empty, and LocRealData
     * notifies it after each enqueue.
     */
    private final Object m_event = new Object(); // 播放
    /**
     * Set only after initAgent returns on the background thread, so it reads false until then.
     */
    private static boolean hasSDKInit = false;

    /**
     * Messages sent from SDK callbacks reach the listener on the callback's thread; only the
     * search-timeout message is delivered on the main thread.
     */
    public interface UIListener {
        void sendUIToast(String msg);

        void sendMessageToUI(int what, int arg1, int arg2, Object obj);
    }

    /**
     * The camera to connect to: set by connect, completed from search results in
     * onFindIPAndConnect, and cleared by onLoginFailed.
     */
    private CameraDeviceInfo mCameraInfo = null;
    /**
     * FIFO of packets from LocRealData. The render thread removes and processes a packet while
     * holding this Vector's lock, so a concurrent add waits until that packet is handled.
     */
    private Vector<RealData> m_real_data = new Vector<RealData>(); // 播放
    private boolean m_exit = false;
    private FunclibAgent m_fa = null;
    private PlayCtrlAgent m_pca = null;
    /**
     * Entry built in onLogin, keyed by login handle; onStartVideo reads the video port from it, so
     * it must hold the current login id.
     */
    private Map<Long, NetSDK_IPC_ENTRY> m_ipc_entry = new HashMap<Long, NetSDK_IPC_ENTRY>();
    /**
     * Maps an opened play port to its stream handle. A port present here makes RealData skip
     * further stream-parameter packets; onStopVideo removes it so the next stream opens a fresh
     * port.
     */
    private Map<Integer, Long> m_port_id_map = new HashMap<Integer, Long>();
    /**
     * Devices reported by LocSearchIPC, keyed by SDK handle. Being a HashMap, its "first" entry
     * follows hash order, not arrival order.
     */
    private Map<Long, NetSDK_IPC_ENTRY> m_ipc_entry_searched = new HashMap<Long, NetSDK_IPC_ENTRY>();
    private Thread m_real_data_thread = null; // 播放
    /**
     * Last SystemConfigString read by onParseCapacitySet; empty when the tag is absent, and null
     * when the tag exists without that attribute.
     */
    private String m_capacity_set = null;
    private UIListener mUIListener = null;
    /**
     * Subscription of the search timeout timer, kept so a new search or onStopSearchIP can cancel
     * it.
     */
    private Disposable mSearchDisposable = null;

    /**
     * Wall-clock milliseconds at onStartRecord; reset to 0 by onStopRecord.
     */
    public long mRecordTimeBase = 0;
    public boolean mIsRecording = false;
    /**
     * Created by setGLView; holds the login, play and port ids, each -1 when not in use.
     */
    public PlayerEntry mPlayerEntry = null;

    // Static Singleton Holder
    private static class SingletonHolder {
        /**
         * Built on the first getInstance call; JVM class initialisation creates it only once, and
         * the constructor's init registers the callbacks.
         */
        private static final CameraControl INSTANCE = new CameraControl();
    }

    private CameraControl() {
        init();
    }

    public static CameraControl getInstance() {
        return SingletonHolder.INSTANCE;
    }

    /**
     * Returns at once; initAgent runs on a new thread, and hasSDKInit() reports true only after it
     * completes.
     */
    public static void initSDK(){
        if (!hasSDKInit){
            Observable.timer(0, TimeUnit.MILLISECONDS)
                    .observeOn(Schedulers.newThread())
                    .subscribe(aLong -> {
                        Logger.d("####initSdk_Start");

                        FunclibAgent.getInstance().initAgent();
                        hasSDKInit = true;
                        Logger.d("####initSDK Finished");
                    });
        }
    }

    public static boolean hasSDKInit() {
        return hasSDKInit;
    }

    public void setUIListener(UIListener uiListener) {
        mUIListener = uiListener;
    }

    // 初始化
    public void init() {
        // Called from the constructor. Hardware decoding is switched on for every device on API 21
        // or newer, since hasHardwareDecode checks the same level.
        m_fa = FunclibAgent.getInstance();
        m_pca = PlayCtrlAgent.getInstance();

        m_fa.setIDirectConnectCB(this);
        m_fa.setDirectConnectCallbackFunc();

        m_pca.setIPlayCtrlAgentCB(this);
        if ((Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) && hasHardwareDecode()) {
            enableHardwareDecode(true);
        }
    }



    //视频数据线程
    public void stopRenderThread() {
        // Sets the exit flag and interrupts the thread: it ends when it next waits, at once if it
        // is waiting, even when a new thread has cleared the flag again.
        m_exit = true;
        if (m_real_data_thread != null) {
            m_real_data_thread.interrupt();
        }
        // Dropping the reference lets the next startRenderThread create a fresh thread without
        // touching the stopped one.
        m_real_data_thread = null;
    }

    public void startRenderThread() {
        // Clears the exit flag before the new thread starts; otherwise a previous stop would end
        // the new loop at once.
        m_exit = false;
        m_real_data_thread = new Thread(new Runnable() {
            public void run() {
                while (!m_exit) {
                    RealData data = null;
                    synchronized (m_real_data) {
                        if (!m_real_data.isEmpty()) {
                            Logger.d("___size:" + m_real_data.size());
                            // Oldest packet first. Index 0 keeps arrival order, which the play
                            // agent needs for timestamps.
                            data = m_real_data.remove(0);
                            if (data != null) { //不为空的时候处理真实数据
                                RealData(data);
                                data = null;
                                // Goes straight back to the queue without waiting, so a backlog
                                // drains before the thread sleeps.
                                continue;
                            }
                        }
                    }
                    //当m_real_data中无数据可用时执行 线程进入等待
                    synchronized (m_event) {
                        // Waits with no timeout only while the queue is still empty under the lock
                        // that LocRealData notifies with, so no notify is missed; stopRenderThread's
                        // interrupt ends the thread.
                        try {
                            if (m_real_data.isEmpty()) {
                                m_event.wait();
                            }
                        } catch (InterruptedException e) {
                            return;
                        }
                    }
                }
            }
        });
        m_real_data_thread.start();
    }

    /**
     * Restarts the render thread so it starts with the current flag before login. Login returns a
     * handle synchronously, and LocStatusEvent later reports the result codes.
     */
    private void connectCamera() {
        if (mCameraInfo != null) {
            stopRenderThread();
            startRenderThread();
            onLogin(mCameraInfo.getIp(), mCameraInfo.getUserName(), mCameraInfo.getUserPwd());
        }
    }

    public void connect(CameraDeviceInfo cameraInfo) {
        mCameraInfo = cameraInfo;
        // If any of IP, user name or password is empty, only a search starts. Connecting to a
        // found device waits until onFindIPAndConnect is called.
        if (TextUtils.isEmpty(mCameraInfo.getIp())
                || TextUtils.isEmpty(mCameraInfo.getUserName())
                || TextUtils.isEmpty(mCameraInfo.getUserPwd())) {
            //信息不全时搜索设备
            onSearchIP();
        } else {
            //已经知道ip，直接连接
            connectCamera();
        }
    }

    public void reconnect() {
        if (mCameraInfo != null) {
            // Reuses the stored info, so it searches again when credentials are still incomplete,
            // and does nothing after onLoginFailed cleared them.
            connect(mCameraInfo);
        }
    }

    public boolean hasHardwareDecode() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
    }

    public CameraDeviceInfo getCameraInfo() {
        return mCameraInfo;
    }

    public void enableHardwareDecode(boolean isHardWareDecode) {
        m_pca.EnableHardwareDecode(isHardWareDecode);
    }

    public void onCapturePicture() {
        // Requires setGLView to have run; a play id of -1 means no stream has been started.
        if (mPlayerEntry.m_play_id == -1) {
            sendUIToast("请先登录设备打开视频");
            return;
        }
        if (mPlayerEntry.m_video != null) {
            printSendOrder("截图");
            String filename = "robotfish_" + TimeUtils.getPictureTime() + ".jpg";
            final String path = FileUtil.generatePicturePath(filename);
            // startShot writes the current frame to the JPEG path named from the capture time; on
            // success the file is registered with the gallery through StorageUtils.
            boolean is = mPlayerEntry.m_video.startShot(path);
            if (is) {
                sendUIToast("截图成功");
                StorageUtils.refreshDCIM_PICTURE(CameraApplication.getInstance(), path, filename);
            } else {
                sendUIToast("未获取到视频数据。");
            }
        }
    }

    public void onStartRecord() {
        // Only marks the start time and flag; no video is written here. onStopVideo ends recording
        // by calling onStopRecord.
        mRecordTimeBase = System.currentTimeMillis();
        mIsRecording = true;
    }

    public void onStopRecord() {
        mRecordTimeBase = 0;
        mIsRecording = false;
    }

    public long getRecordTimeBase() {
        return mRecordTimeBase;
    }

    private void onLogin(String ipaddr, String username, String passwd) {
        // Returns silently on an empty user or password, with no toast and no change to ids.
        if (TextUtils.isEmpty(username) || TextUtils.isEmpty(passwd)) {
            return;
        }
        printSendOrder("登录请求：ip:" + ipaddr + "__user:" + username);
        String device_ip = ipaddr;
        //设备IP地址   指定登录的设备
        int device_port = 8091;
        //设备端口号
        String userName = "";
        //用户名
        String passWord = "";
        //密码

        NetSDK_IPC_ENTRY struIpcEntry = new NetSDK_IPC_ENTRY();
        //设备入口参数
        struIpcEntry.setLanCfg(new NetSDK_LANConfig());
        struIpcEntry.setStreamCfg(new NetSDK_StreamAccessConfig());
        struIpcEntry.setUserCfg(new NetSDK_UserConfig());

        struIpcEntry.getLanCfg().setIPAddress(device_ip);
        // Control port 8091 and video port 554 are fixed here; onStartVideo later reads the video
        // port back from this entry.
        struIpcEntry.getStreamCfg().setPtzPort(device_port);
        struIpcEntry.getStreamCfg().setVideoPort(554);

        struIpcEntry.getUserCfg().setCount(1);
        NetSDK_UserAccount[] plstruUserAccount = {new NetSDK_UserAccount()};
        plstruUserAccount[0].setUserName(username);
        plstruUserAccount[0].setPassword(passwd);
        plstruUserAccount[0].setGroup("");
        plstruUserAccount[0].setStatus("");
        struIpcEntry.getUserCfg().setAccounts(plstruUserAccount);

        // Reads back the single account just stored, so userName and passWord equal the username
        // and passwd arguments.
        if (0 < struIpcEntry.getUserCfg().getCount()) {
            NetSDK_UserAccount struUserAccount = struIpcEntry.getUserCfg().getAccounts()[0];
            userName = struUserAccount.getUserName();
            passWord = struUserAccount.getPassword();
        }

        // A handle of 0 means failure; otherwise the entry is kept under the handle and becomes
        // the current login id.
        long handle = m_fa.LocLoginDev(device_ip, device_port, userName, passWord);
        if (0 == handle) {
            sendUIToast("登录失败！");
        } else {
            m_ipc_entry.put(handle, struIpcEntry);
            mPlayerEntry.m_login_id = handle;
        }
    }

    public void onLogOut() {
        printSendOrder("登出");
        // Order matters: stopping video releases the port and clears the queue before the render
        // thread stops and the device is logged out. Requires mPlayerEntry to be set.
        onStopVideo();
        stopRenderThread();
        m_fa.LocLogOutDev(mPlayerEntry.m_login_id);
        m_ipc_entry.remove(mPlayerEntry.m_login_id);

        m_ipc_entry_searched.clear();
        if (mPlayerEntry != null) {
            mPlayerEntry.m_login_id = -1;
        }
    }

    // 搜索IP
    public void onSearchIP() {
        // Clears earlier results before the new search, so results from a previous search are
        // never mixed in.
        m_ipc_entry_searched.clear();
        m_fa.LocStartSearchDev();
        cancelSearchTimeOutCount();
        printSendOrder("搜索设备");
        DisposableUtil.dispose(mSearchDisposable);
        // After TIME_SEARCH_CAMERA_IP_TIME_OUT milliseconds, on the main thread, the search is
        // stopped and MSG_SEARCH_END is sent, unless a later search or onStopSearchIP disposed the
        // timer first.
        Observable.timer(CameraConstants.TIME_SEARCH_CAMERA_IP_TIME_OUT, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Stores the disposable as soon as the timer is subscribed, so
                        // cancellation works before the timer fires.
                        mSearchDisposable = d;
                        printSendOrder("搜索设备超时任务订阅");
                    }

                    @Override
                    public void onNext(Long aLong) {
                        printSendOrder("搜索设备超时了");
                        onStopSearchIP();
                        sendMessageToUI(MSG_SEARCH_END, 0, 0, null);
                    }

                    @Override
                    public void onError(Throwable e) {
                        DisposableUtil.dispose(mSearchDisposable);
                    }

                    @Override
                    public void onComplete() {
                        DisposableUtil.dispose(mSearchDisposable);
                    }
                });
    }

    public void onStopSearchIP() {
        printSendOrder("搜索设备停止");
        // Stops the SDK search and cancels the timeout; devices found so far stay in
        // m_ipc_entry_searched.
        m_fa.LocStopSearchDev();
        DisposableUtil.dispose(mSearchDisposable);
    }

    private void cancelSearchTimeOutCount() {
        DisposableUtil.dispose(mSearchDisposable);
    }

    public void onStartVideo() {
        // A stored resolution ratio of 1 selects channel 0; any other value selects channel 1.
        if (StorageUtils.getResolutionRatio() == 1) {
            onStartVideo(0);
        } else {
            onStartVideo(1);
        }
    }

    //播放视频
    public void onStartVideo(int type) {
        printSendOrder("开启视频 :" + (type == 0 ? "主码流" : "子码流"));
        if (mPlayerEntry == null) {
            return;
        }
        //检查用户登录ID
        long user_id = mPlayerEntry.m_login_id;
        // A login id of -1 means no login; any other id came from onLogin, so m_ipc_entry holds
        // its entry.
        if (user_id == -1) {
            sendUIToast("请先登录设备");
            return;
        }
        printSendOrder("播放视频");
        NetSDK_USER_VIDEOINFO usr_video_info = new NetSDK_USER_VIDEOINFO();
        // Passing 1 selects TCP transport, following the inline note below.
        usr_video_info.setbIsTcp(1);
        //0-- udp  1-- tcp
        //包含设备入口参数
        NetSDK_IPC_ENTRY ipc_entry = m_ipc_entry.get(user_id);

        //多码流视频流端口
        usr_video_info.setnVideoPort(ipc_entry.getStreamCfg().getVideoPort());
        //0--主码流  1--子码流
        usr_video_info.setnVideoChannle(type);
        // A handle of 0 means failure. Otherwise packets for this stream start arriving through
        // LocRealData, and the UI gets MSG_VIDEO_START.
        long handle = m_fa.LocRealPlay(user_id, usr_video_info);
        if (0 == handle) {
            sendUIToast("启动视频失败。");
        } else {
            mPlayerEntry.m_play_id = handle;
            sendMessageToUI(MSG_VIDEO_START, 0, 0, null);
        }
    }

    public void onStopVideo(boolean isOnPause) {
        // Stops exactly as onStopVideo does, then also sends MSG_STOP_VIDEO_ONPAUSE after
        // MSG_VIDEO_STOP.
        onStopVideo();
        sendMessageToUI(CameraConstants.MSG_STOP_VIDEO_ONPAUSE, 0, 0, null);
    }

    // 停止播放视频
    public void onStopVideo() {
        // Recording ends first, even when mPlayerEntry is null.
        if (mIsRecording) {
            onStopRecord();
        }

        if (mPlayerEntry == null) {
            return;
        }
        // 关闭
        long handle = mPlayerEntry.m_play_id;
        if (handle != -1) {
            printSendOrder("停止播放视频");
            m_fa.LocStopRealPlay(handle);
            mPlayerEntry.m_play_id = -1;
            // Removing the port from the map lets the next stream-parameter packet open a new port
            // rather than being skipped.
            m_port_id_map.remove(mPlayerEntry.m_port_id);
            mPlayerEntry.m_port_id = -1;
        }

        // Drops queued packets so stale data never reaches the next port. MSG_VIDEO_STOP is sent
        // even if nothing was playing.
        m_real_data.clear();
        sendMessageToUI(MSG_VIDEO_STOP, 0, 0, null);
    }

    //时间设置
    public void onSetTimeConfig() {
        String str_time_config = "<TimeConfig TimeMode=\"MANUAL\" TimeZone=\"1200\"></TimeConfig>";
        // Sends a fixed XML body with config code 222 for the current login; the return code is
        // only logged.
        int ret = m_fa.LocSetDevConfig(mPlayerEntry.m_login_id, 222L, str_time_config);
        printSendOrder("设置时间修改方式为手动：ret:" + ret + "\n" + str_time_config);
    }

    public void onSetSystemTime() {
        // The phone's local time, formatted as year, month and day digits followed by hours,
        // minutes and seconds, is sent with the fixed time zone field.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMdd HH:mm:ss");
        String date = simpleDateFormat.format(new Date());
        String str_time_config = "<REQUEST_PARAM Time=\"" + date + "\" TimeZone=\"1200\"/>";
        int ret = m_fa.LocSystemControl(mPlayerEntry.m_login_id, CameraConstants.CMD_SET_SYSTEM_TIME, str_time_config);
        printSendOrder("设置系统时间：ret:" + ret + "\n" + str_time_config);

    }

    public void onDisplayTime() {
        String str_time_config = "<Overlay\n" +
                "Enable=\"1\"\t\t\n" +
                "Transparency=\"0\"\n" +
                ">\n" +
                "<TimeOverlay\t\n" +
                "PosX=\"0\"\t\n" +
                "PosY=\"0\"    \n" +
                "Format=\"yyyy-MM-dd HH:mm:ss\" \n" +
                "/>\n" +
                " <TitleOverlay PosX=\"0\" PosY=\"1\" Title=\"\"/></Overlay>";
        // Sends a fixed overlay XML that places the time display; the result is only logged.
        int ret = m_fa.LocSetDevConfig(mPlayerEntry.m_login_id, CameraConstants.CMD_SET_MEDIA_VIDEO_OSD, str_time_config);
        printSendOrder("设置时间显示位置：ret:" + ret + "\n" + str_time_config);
    }

    public void onParseCapacitySet(String devId, String response) {
        String str_capacity_set = "";
        try {
            // Pull-parses the response as UTF-8. The attribute is taken from the first
            // RESPONSE_PARAM start tag and from any later one, so the last such tag wins.
            XmlPullParser xmlPullParser = Xml.newPullParser();
            xmlPullParser.setInput(new ByteArrayInputStream(response.getBytes()), "UTF-8");
            int eventType = xmlPullParser.getEventType();
            while (eventType != XmlPullParser.END_DOCUMENT) {
                switch (eventType) {
                    case XmlPullParser.START_TAG:
                        if (xmlPullParser.getName().equals("DevId")) {
                            // For a DevId tag, the parser steps past the following event; its text
                            // is read but not kept.
                            eventType = xmlPullParser.next();
                            xmlPullParser.getText();
                            break;
                        }
                        if (xmlPullParser.getName().equals("RESPONSE_PARAM")) {
                            str_capacity_set = xmlPullParser.getAttributeValue(null, "SystemConfigString");
                        }
                        break;
                }
                eventType = xmlPullParser.next();
            }
        } catch (XmlPullParserException | IOException e) {
            e.printStackTrace();
        }
        m_capacity_set = str_capacity_set;
    }

    public void onGetResolutionRatio() {
        // Only sends the query. The answer arrives asynchronously in LocAUXResponse and is
        // forwarded to the UI as a parsed video config.
        m_fa.LocGetDevConfig(mPlayerEntry.m_login_id, CameraConstants.CMD_GET_RESOLUTION_RATIO);
        //结果在LocAUXResponse中以501返回
        printSendOrder("查询分辨率");
    }

    public void onSetResolutionRatio(int type, String res) {
        // The res string is sent unchanged as the config body.
        m_fa.LocSetDevConfig(mPlayerEntry.m_login_id, CameraConstants.CMD_SET_RESOLUTION_RATIO, res);
        printSendOrder("设置分辨率——" + res);
    }

    //发送打印命令
    private void printSendOrder(String str) {
        Logger.d(TAG, "##发送命令：" + str);
    }

    // 登陆失败 登出
    public void onLoginFailed(long loginId) {
        // Clearing the camera info makes reconnect a no-op until connect is called again with new
        // info.
        mCameraInfo = null;
        m_fa.LocLogOutDev(loginId);
        m_ipc_entry.remove(loginId);
        if (mPlayerEntry != null) {
            mPlayerEntry.m_login_id = -1;
        }
    }

    public boolean isConnected() {
        // Connected means a login handle is held; it does not wait for the status-event
        // confirmation.
        return mPlayerEntry != null && mPlayerEntry.m_login_id != -1;
    }

    public boolean isPlayingVideo() {
        return mPlayerEntry != null && mPlayerEntry.m_play_id != -1;
    }

    public void setGLView(OpenglesRender glrender, UIListener l) {
        setUIListener(l);
        // The entry is created only once, so login and play ids survive a later call with a new
        // view.
        if (mPlayerEntry == null) {
            this.mPlayerEntry = new PlayerEntry();
            mPlayerEntry.m_login_id = -1;
            mPlayerEntry.m_play_id = -1;
            mPlayerEntry.m_port_id = -1;
        }

        // Each call replaces the audio player. decDataCB relies on this, since m_audio is never
        // null once the entry exists.
        mPlayerEntry.m_audio = new AudioPlayer(0);
        mPlayerEntry.m_video = glrender;
    }

    public void resetGLView(OpenglesRender glrender, UIListener l) {
        // Unlike setGLView, this keeps the audio player and does nothing when no entry exists yet.
        if (this.mUIListener != l) {
            setUIListener(l);
        }
        if (mPlayerEntry != null) {
            if (mPlayerEntry.m_video != glrender) {
                mPlayerEntry.m_video = glrender;
            }
        }
    }

    public void onFindIPAndConnect() {
        Iterator iter = m_ipc_entry_searched.entrySet().iterator();
        //只连接搜索到的第一个设备
        if (iter.hasNext()) {
            Map.Entry entry = (Map.Entry) iter.next();
            NetSDK_IPC_ENTRY struIpcEntry = (NetSDK_IPC_ENTRY) entry.getValue();

            String ip = struIpcEntry.getLanCfg().getIPAddress();
            mCameraInfo.setIp(ip);
            NetSDK_UserAccount[] usrs = struIpcEntry.getUserCfg().getAccounts();
            // Without accounts, the stored credentials stay as they were; if they are empty,
            // onLogin returns without trying.
            if (usrs != null && usrs.length > 0) {
                NetSDK_UserAccount usr = usrs[0];
                mCameraInfo.setUserName(usr.getUserName());
                mCameraInfo.setUserPwd(usr.getPassword());
            }
            printSendOrder("搜到设备信息：" + mCameraInfo.toString());
            connectCamera();
        }
    }

    public void onExit() {
        // Frees the agent but leaves hasSDKInit true, so initSDK will not run initialisation
        // again.
        FunclibAgent.getInstance().free();
    }

    @Override
    public long LocSearchIPC(long nEventCode, long hhandle, NetSDK_IPC_ENTRY struIpcEntry) {
        Logger.d("LocSearchIPC", "##IP=" + struIpcEntry.getLanCfg().getIPAddress());
        // A repeated handle replaces the earlier entry. Message code 0 goes to the UI for each
        // report.
        m_ipc_entry_searched.put(hhandle, struIpcEntry);
        sendMessageToUI(0, 0, 0, null);
        return 0;
    }


    @Override
    public long LocStatusEvent2(long lUser, long nStateCode, byte[] pData, int dwSize) {
        Logger.i(TAG, "LocStatusEvent2，lUser=" + lUser + ",nStateCode=" + nStateCode + "," + dwSize);
        // Only code 25 is decoded; 23 and every other code are only logged.
        switch ((int) nStateCode) {
            case 23:
                break;
            case 25:
                // Decoded only when the payload is exactly 276 bytes.
                if (pData != null && dwSize == 276) {
                    // The bytes are copied into a native-order buffer and rewound, so the
                    // parameter object is read from position 0.
                    ByteBuffer buffer = ByteBuffer.allocate(dwSize);
                    buffer.order(ByteOrder.nativeOrder());
                    buffer.put(pData, 0, dwSize);
                    buffer.rewind();
                    NetSDK_AUDIO_PARAM param = (NetSDK_AUDIO_PARAM) NetSDK_AUDIO_PARAM.createObjectByByteBuffer(buffer);
                    sendUIToast("LocStatusEvent2-->video param" + param.toString());
                }
                break;
            default:
                break;
        }
        return 0;
    }

    private void sendUIToast(String str) {
        if (mUIListener != null) {
            mUIListener.sendUIToast(str);
        }
    }

    private void sendMessageToUI(int msgCode, int exta, int extb, Object extc) {
        if (mUIListener != null) {
            mUIListener.sendMessageToUI(msgCode, exta, extb, extc);
        }
    }

    @Override
    public long LocStatusEvent(long lUser, long nStateCode, String strBuffer) {
        Logger.i(TAG, "LocStatusEvent，lUser=" + lUser + ",nStateCode=" + nStateCode + "," + strBuffer);
        int code = (int) nStateCode;
        // Codes 2 and 5 pass the user handle to the UI as a string; code 4 passes no object and
        // saves the current camera info; code 1 is only logged.
        switch (code) {
            case 1:
                printReceiverOrder("连接成功");
                break;
            case 2:
                printReceiverOrder("连接失败");
                String err_id = String.valueOf(lUser);
                sendMessageToUI((int) nStateCode, 0, 0, err_id);
                break;
            case 5:
                printReceiverOrder("登录设备失败");
                err_id = String.valueOf(lUser);
                sendMessageToUI((int) nStateCode, 0, 0, err_id);
                break;
            case 4:
                printReceiverOrder("登录设备成功");
                sendMessageToUI((int) nStateCode, 0, 0, null);

                StorageUtils.saveCameraInfo(mCameraInfo);
                break;
            default:
                printReceiverOrder("其他命令 code:" + nStateCode + "__res:" + strBuffer);
                break;
        }
        return 0;
    }

    private void printReceiverOrder(String str) {
        Logger.d(TAG, "##接收命令：" + str);
    }

    @Override
    public long LocAUXResponse(long lUser, long dwType, String pBuffer) {
        Logger.i(TAG, "LocAUXResponse，lUser=" + lUser + ",nType=" + dwType + "," + pBuffer);
        printReceiverOrder("辅助通道接收：type:" + dwType + "_res:" + pBuffer);
        // An empty response is ignored before the type is examined.
        if ("".equals(pBuffer)) {
            return 0;
        }

        // Type 205 is shown as a toast. The resolution query reply is parsed from XML and sent
        // with the same code as the message. Other types are only logged.
        switch ((int) dwType) {
            case 205:
                sendUIToast(pBuffer);
                break;
            case CameraConstants.CMD_GET_RESOLUTION_RATIO:
                NetSDK_Media_Video_Config netSDK_media_video_config = new NetSDK_Media_Video_Config();
                netSDK_media_video_config = (NetSDK_Media_Video_Config) netSDK_media_video_config.fromXML(pBuffer);
                sendMessageToUI(CameraConstants.CMD_GET_RESOLUTION_RATIO, 0, 0, netSDK_media_video_config);
                break;

        }
        return 0;
    }

    @Override
    public long LocVoiceData(long lVoiceComHandle, String pRecvDataBuffer,
                             long dwBufSize, byte byAudioFlag, FRAME_EXTDATA pUser) {
        return 0;
    }


    @Override
    public long LocRealData(long handle, long dwDataType, byte[] pBuffer,
                            long dwBufSize, FRAME_EXTDATA pExtData) {
        // Runs on an SDK thread. It only wraps and queues the packet and wakes the render thread,
        // so decoding never runs inside the callback.
        Logger.i(TAG, "LocRealData:handle=" + handle + ",dwDataType=" + dwDataType + ",dwBufSize=" + dwBufSize);

        RealData data = new RealData();
        data.handle = handle;
        data.type = dwDataType;
        data.buffer = pBuffer;
        data.size = dwBufSize;
        data.extData = pExtData;
        m_real_data.add(data);
        // Notifying under m_event pairs with the render thread's empty check under the same lock,
        // so a packet added just before the wait is not left waiting.
        synchronized (m_event) {
            m_event.notify();
        }
        return 0;
    }

    /**
     * Type 0 is fed as video and type 1 as audio, both to the current port. Type 2 carries stream
     * parameters and opens the port. A zero or negative size, or missing frame data, returns -1
     * for types 0 and 1.
     */
    public int RealData(RealData data) {
        long handle = data.handle;
        long dwDataType = data.type;
        byte[] pBuffer = data.buffer;
        long dwBufSize = data.size;
        FRAME_EXTDATA pExtData = data.extData;

        if (dwDataType == 0) {
            if (dwBufSize <= 0 || pExtData == null) {
                return -1;
            }
            int bIsKey = pExtData.getbIsKey();
            // Until a type-2 packet has opened a port, m_port_id is still -1 and video goes to
            // that value.
            m_pca.InputVideoDataAgent(mPlayerEntry.m_port_id, pBuffer, (int) dwBufSize, bIsKey, (int) pExtData.getTimestamp());
        } else if (dwDataType == 1) {
            if (dwBufSize <= 0 || pExtData == null) {
                return -1;
            }
            m_pca.InputAudioDataAgent(mPlayerEntry.m_port_id, pBuffer, (int) dwBufSize, (int) pExtData.getTimestamp());
        } else if (dwDataType == 2) {
            // Once the current port is mapped, repeated parameter packets return 0 without
            // reopening anything.
            if (m_port_id_map.get(mPlayerEntry.m_port_id) != null) { //port被占用
                return 0;
            }
            // Copied into a native-order buffer and rewound, so the parameter struct is read from
            // its start.
            ByteBuffer buffer = ByteBuffer.allocate((int) dwBufSize);
            buffer.order(ByteOrder.nativeOrder());
            buffer.put(pBuffer, 0, (int) dwBufSize);
            buffer.rewind();
            NetSDK_STREAM_AV_PARAM param = (NetSDK_STREAM_AV_PARAM) NetSDK_STREAM_AV_PARAM.createObjectByByteBuffer(buffer);

            int port_id = m_pca.GetProtAgent();
            int init_state = 0;

            Logger.i(TAG, "VideoParam=" + param.getVideoParam().toString());
            TPS_VIDEO_PARAM video_param = new TPS_VIDEO_PARAM();
            video_param.setStream_index(0);
            video_param.setVideo_encoder(param.getVideoParam().getCodec().getBytes());

            video_param.setWidth(param.getVideoParam().getWidth());
            video_param.setHeight(param.getVideoParam().getHeight());
            printSendOrder("设置宽高：" + video_param.getWidth() + "X" + video_param.getHeight());

            video_param.setFramerate(param.getVideoParam().getFramerate());
            // The intra-frame rate is four times the frame rate, so 25 fps gives 100.
            video_param.setIntraframerate(param.getVideoParam().getFramerate() * 4);
            video_param.setBitrate(param.getVideoParam().getBitrate());
            video_param.setConfig(param.getVideoParam().getVol_data().getBytes());
            video_param.setConfig_len(param.getVideoParam().getVol_length());

            byte[] init_video_param = video_param.objectToByteBuffer(ByteOrder.nativeOrder()).array();

            // Video is opened on the new port with arguments 0 and 25; any nonzero result aborts.
            init_state = m_pca.OpenStreamAgent(
                    port_id,
                    init_video_param, init_video_param.length,
                    0, 25
            );

            // Returning before the port is recorded means the next parameter packet retries with a
            // newly obtained port.
            if (init_state != 0) {
                Logger.i(TAG, "Video OpenStreamAgent failed.");
                return -1;
            }

            // Audio is set up only when the stream reports audio; it is opened on the same port
            // with arguments 1 and 20.
            if (param.getbHaveAudio() != 0) {
                Logger.i(TAG, "AudioParam=" + param.getAudioParam().toString());
                TPS_AUDIO_PARAM audio_param = new TPS_AUDIO_PARAM();
                audio_param.setStream_index(0);
                audio_param.setAudio_encoder(param.getAudioParam().getCodec().getBytes());
                audio_param.setSamplerate(param.getAudioParam().getSamplerate());
                audio_param.setSamplebitswitdh(param.getAudioParam().getBitspersample());
                audio_param.setChannels(param.getAudioParam().getChannels());
                audio_param.setBitrate(param.getAudioParam().getBitrate());
                audio_param.setFramerate(param.getAudioParam().getFramerate());
                byte[] init_audio_param = audio_param.objectToByteBuffer(ByteOrder.nativeOrder()).array();

                init_state = m_pca.OpenStreamAgent(
                        port_id,
                        init_audio_param, init_audio_param.length,
                        1, 20
                );

                if (init_state != 0) {
                    Logger.i(TAG, "Audio OpenStreamAgent failed.");
                    return -1;
                }
                // A failure here also returns before PlayAgent, so the port is never started or
                // recorded.
                AudioPlayer player = mPlayerEntry.m_audio;
                if (player == null) {
                    return -1;
                }
                AudioPlayer.MyAudioParameter myParameter = new AudioPlayer.MyAudioParameter(param.getAudioParam().getSamplerate(), param.getAudioParam().getChannels(), param.getAudioParam().getBitspersample());
                player.initAudioParameter(myParameter);
            }

            // Playback starts first; then the port is recorded, so later video and audio packets
            // go to it and repeated parameter packets are skipped.
            m_pca.PlayAgent(port_id, 0); //开始播放
            mPlayerEntry.m_port_id = port_id;
            m_port_id_map.put(port_id, Long.valueOf(handle));
        }
        return 0;
    }




    /**
     * The remaining SDK callbacks ignore their input and return 0.
     */
    @Override
    public long LocReplayData(long handle, long dwDataType, byte[] pBuffer,
                              long dwBufSize, FRAME_EXTDATA pExtData) {
        return 0;
    }

    @Override
    public long LocPlayActionEvent(long lUser, long dwTimeStamp, long dwErrCode, String pBuffer) {
        return 0;
    }

    @Override
    public long LocException(long dwType, long nUserID, long nHandle) {
        return 0;
    }

    @Override
    public long LocEncodeAudio(long lType, long lPara1, long lPara2) {

        return 0;
    }

    @Override
    public long LocSerialData(long nHandle, byte[] pBuffer, long lBufSize) {
        return 0;
    }

    @Override
    public long LocRecFileName(long nHandle, byte[] pBuffer, long lBufSize) {
        return 0;
    }

    /**
     * Decoded-output callback. Frames of 40 bytes or less, and calls before setGLView, return -1.
     * A video frame with positive width and height is wrapped in a new FrameBuffer and passed to
     * the current renderer; an audio frame goes to the audio player.
     */
    @Override
    public int decDataCB(int nPort, byte[] pDecData, int nSize, int nWidth, int nHeight, int nStamp, int nType, int nFrameRate, int nIsVideo, byte[] pUser) {
        //只处理数据长度大于40的数据
        if (nSize <= 40) {
            // Payloads of 40 bytes or less are rejected before anything else is checked.
            return -1;
        }
        if (mPlayerEntry == null) {
            return -1;
        }

        Logger.i(TAG, "decDataCB-->data is success:nSize=" + nSize);
        OpenglesRender glRender = mPlayerEntry.m_video;
        // nIsVideo 1 is rendered and 0 is queued for audio; any other value is dropped and still
        // returns 0.
        if (nIsVideo == 1) {
            if (nWidth > 0 && nHeight > 0) {
                FrameBuffer buf = new FrameBuffer(nWidth, nHeight);
                if (glRender != null) {
                    Logger.v("MSG", "_glRender is not null...suc");
                    // The frame shares the decoder's array rather than copying it into the
                    // FrameBuffer.
                    buf.fData = pDecData;
                    glRender.updateView(buf);
                } else {
                    Logger.e("MSG", "_glRender is null...fail");
                }
            } else {
                Logger.e("MSG", "_glRender nSize > 40......");
            }
        } else {
            if (nIsVideo == 0) {
                AudioBuffer audioBuf = new AudioBuffer(pDecData, nSize);
                // m_audio is set by every setGLView call, and mPlayerEntry is created only there,
                // so it is present here.
                mPlayerEntry.m_audio.addToBuf(audioBuf);
            }
        }
        return 0;
    }

    @Override
    public int eventCallBack(int nPort, int nEventType, String pReservedParam, int nParamLen) {
        // Decoder events and logs are ignored and return 0.
        return 0;

    }

    @Override
    public int logCallBack(int nLevel, String strLog) {
        return 0;

    }

    public boolean isRecordingVideo() {
        // Same flag as mIsRecording, set by onStartRecord and cleared by onStopRecord or
        // onStopVideo.
        return mIsRecording;
    }
}
