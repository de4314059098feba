// Stand-in for the camera SDK's connection library (native code talking to a real camera). It acts
// as one camera on this machine, with no network traffic: its address, account and picture come
// from system properties camera.ip (default 127.0.0.1), camera.user / camera.password (the factory
// default admin / 123456) and camera.picture (an image file; a generated pattern without one).
// An empty camera.ip means no camera on the network: search gets no answer. Search reports that
// camera; login answers LocStatusEvent 4 (right account), 5 (wrong account) or 2 (no camera at
// that address); live play sends one stream-parameter packet with the codec, size, frame rate and
// bit rate of the requested stream's config, then RGB frames of that size at that frame rate; 501
// answers the video config, 523 applies one.
package ipc.android.sdk.impl;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import ipc.android.sdk.com.FRAME_EXTDATA;
import ipc.android.sdk.com.NetSDK_IPC_ENTRY;
import ipc.android.sdk.com.NetSDK_LANConfig;
import ipc.android.sdk.com.NetSDK_Media_Video_Config;
import ipc.android.sdk.com.NetSDK_STREAM_AV_PARAM;
import ipc.android.sdk.com.NetSDK_StreamAccessConfig;
import ipc.android.sdk.com.NetSDK_USER_VIDEOINFO;
import ipc.android.sdk.com.NetSDK_UserAccount;
import ipc.android.sdk.com.NetSDK_UserConfig;

import java.nio.ByteOrder;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicLong;

public class FunclibAgent {
    private static final FunclibAgent INSTANCE = new FunclibAgent();
    private static final int FRAME_RATE = 10;

    public interface IDirectConnectCB {
        long LocSearchIPC(long nEventCode, long hhandle, NetSDK_IPC_ENTRY struIpcEntry);

        long LocStatusEvent2(long lUser, long nStateCode, byte[] pData, int dwSize);

        long LocStatusEvent(long lUser, long nStateCode, String strBuffer);

        long LocAUXResponse(long lUser, long dwType, String pBuffer);

        long LocVoiceData(long lVoiceComHandle, String pRecvDataBuffer, long dwBufSize, byte byAudioFlag, FRAME_EXTDATA pUser);

        long LocRealData(long handle, long dwDataType, byte[] pBuffer, long dwBufSize, FRAME_EXTDATA pExtData);

        long LocReplayData(long handle, long dwDataType, byte[] pBuffer, long dwBufSize, FRAME_EXTDATA pExtData);

        long LocPlayActionEvent(long lUser, long dwTimeStamp, long dwErrCode, String pBuffer);

        long LocException(long dwType, long nUserID, long nHandle);

        long LocEncodeAudio(long lType, long lPara1, long lPara2);

        long LocSerialData(long nHandle, byte[] pBuffer, long lBufSize);

        long LocRecFileName(long nHandle, byte[] pBuffer, long lBufSize);
    }

    private final ExecutorService mEvents = Executors.newSingleThreadExecutor(r -> {
        Thread thread = new Thread(r, "camera-sdk");
        thread.setDaemon(true);
        return thread;
    });
    private final AtomicLong mHandles = new AtomicLong(1);
    private final Map<Long, Boolean> mLogins = new ConcurrentHashMap<>();
    private final Map<Long, Long> mPlays = new ConcurrentHashMap<>();
    private final Map<Long, String> mConfigs = new ConcurrentHashMap<>();
    private volatile IDirectConnectCB mCallback;
    private volatile boolean mSearching;

    private FunclibAgent() {
        mConfigs.put(501L, "<MediaVideoConfig><Encode>"
                + "<EncodeConfig Stream=\"0\" Resolution=\"640x360\" EncodeFormat=\"H264\" BitRateControl=\"CBR\" Initquant=\"30\" BitRate=\"2048\" FrameRate=\"" + FRAME_RATE + "\"/>"
                + "<EncodeConfig Stream=\"1\" Resolution=\"320x180\" EncodeFormat=\"H264\" BitRateControl=\"CBR\" Initquant=\"30\" BitRate=\"512\" FrameRate=\"" + FRAME_RATE + "\"/>"
                + "</Encode></MediaVideoConfig>");
    }

    public static FunclibAgent getInstance() {
        return INSTANCE;
    }

    public void initAgent() {
    }

    public void free() {
        mPlays.clear();
        mLogins.clear();
    }

    public void setIDirectConnectCB(IDirectConnectCB callback) {
        mCallback = callback;
    }

    public void setDirectConnectCallbackFunc() {
    }

    private static String address() {
        return System.getProperty("camera.ip", "127.0.0.1");
    }

    private static String user() {
        return System.getProperty("camera.user", "admin");
    }

    private static String password() {
        return System.getProperty("camera.password", "123456");
    }

    public long LocStartSearchDev() {
        mSearching = true;
        mEvents.execute(() -> {
            if (!mSearching || mCallback == null || address().isEmpty()) {
                return;
            }
            NetSDK_IPC_ENTRY entry = new NetSDK_IPC_ENTRY();
            entry.setLanCfg(new NetSDK_LANConfig());
            entry.getLanCfg().setIPAddress(address());
            entry.setStreamCfg(new NetSDK_StreamAccessConfig());
            entry.getStreamCfg().setVideoPort(554);
            NetSDK_UserAccount account = new NetSDK_UserAccount();
            account.setUserName(user());
            account.setPassword(password());
            entry.setUserCfg(new NetSDK_UserConfig());
            entry.getUserCfg().setCount(1);
            entry.getUserCfg().setAccounts(new NetSDK_UserAccount[]{account});
            mCallback.LocSearchIPC(0, 1, entry);
        });
        return 0;
    }

    public long LocStopSearchDev() {
        mSearching = false;
        return 0;
    }

    public long LocLoginDev(String ip, int port, String userName, String password) {
        long handle = mHandles.getAndIncrement();
        mEvents.execute(() -> {
            int state;
            if (!address().equals(ip)) {
                state = 2;
            } else if (user().equals(userName) && password().equals(password)) {
                mLogins.put(handle, true);
                state = 4;
            } else {
                state = 5;
            }
            if (mCallback != null) {
                mCallback.LocStatusEvent(handle, state, "");
            }
        });
        return handle;
    }

    public long LocLogOutDev(long user) {
        mLogins.remove(user);
        mPlays.values().removeIf(login -> login == user);
        return 0;
    }

    /**
     * 0 when the user is not logged in; otherwise a play handle, and a thread that feeds LocRealData
     * until LocStopRealPlay.
     */
    public long LocRealPlay(long user, NetSDK_USER_VIDEOINFO info) {
        if (!mLogins.containsKey(user)) {
            return 0;
        }
        NetSDK_Media_Video_Config config = (NetSDK_Media_Video_Config) new NetSDK_Media_Video_Config().fromXML(mConfigs.get(501L));
        NetSDK_Media_Video_Config.EncodeConfig encode = config.encode.EncodeList.get(Math.min(info.getnVideoChannle(), config.encode.EncodeList.size() - 1));
        String[] size = encode.Resolution.split("x");
        NetSDK_STREAM_AV_PARAM.VideoParam video = new NetSDK_STREAM_AV_PARAM.VideoParam(encode.EncodeFormat,
                Integer.parseInt(size[0]), Integer.parseInt(size[1]), Integer.parseInt(encode.FrameRate), Integer.parseInt(encode.BitRate));
        long handle = mHandles.getAndIncrement();
        mPlays.put(handle, user);
        Thread thread = new Thread(() -> stream(handle, video), "camera-stream");
        thread.setDaemon(true);
        thread.start();
        return handle;
    }

    private void stream(long handle, NetSDK_STREAM_AV_PARAM.VideoParam video) {
        int width = video.getWidth();
        int height = video.getHeight();
        int rate = video.getFramerate();
        NetSDK_STREAM_AV_PARAM param = new NetSDK_STREAM_AV_PARAM(video, null);
        byte[] packet = param.objectToByteBuffer(ByteOrder.nativeOrder()).array();
        IDirectConnectCB callback = mCallback;
        callback.LocRealData(handle, 2, packet, packet.length, null);
        int[] picture = picture(width, height);
        for (int frame = 0; mPlays.containsKey(handle); frame++) {
            byte[] rgb = new byte[width * height * 3];
            for (int i = 0; i < width * height; i++) {
                int color = picture != null ? picture[i] : (i % width + frame * 4) * 0x010203 ^ (i / width) * 0x030201;
                rgb[3 * i] = (byte) (color >> 16);
                rgb[3 * i + 1] = (byte) (color >> 8);
                rgb[3 * i + 2] = (byte) color;
            }
            int timestamp = frame * 1000 / rate;
            callback.LocRealData(handle, 0, rgb, rgb.length, new FRAME_EXTDATA(frame % rate == 0 ? 1 : 0, timestamp));
            try {
                Thread.sleep(1000 / rate);
            } catch (InterruptedException e) {
                return;
            }
        }
    }

    private static int[] picture(int width, int height) {
        String path = System.getProperty("camera.picture");
        Bitmap bitmap = path == null ? null : BitmapFactory.decodeFile(path);
        if (bitmap == null) {
            return null;
        }
        int[] pixels = new int[width * height];
        Bitmap.createScaledBitmap(bitmap, width, height, true).getPixels(pixels, 0, width, 0, 0, width, height);
        return pixels;
    }

    public long LocStopRealPlay(long handle) {
        mPlays.remove(handle);
        return 0;
    }

    /**
     * Answers through LocAUXResponse with what the camera holds for that command.
     */
    public int LocGetDevConfig(long user, long type) {
        if (!mLogins.containsKey(user)) {
            return -1;
        }
        String config = mConfigs.getOrDefault(type, "");
        mEvents.execute(() -> mCallback.LocAUXResponse(user, type, config));
        return 0;
    }

    /**
     * 523 replaces the video config (answered by 501) once it reads as one; other commands are kept
     * as given. -1 when the user is not logged in or the config does not read.
     */
    public int LocSetDevConfig(long user, long type, String config) {
        if (!mLogins.containsKey(user)) {
            return -1;
        }
        if (type == 523) {
            try {
                new NetSDK_Media_Video_Config().fromXML(config);
            } catch (RuntimeException e) {
                return -1;
            }
            type = 501;
        }
        mConfigs.put(type, config);
        return 0;
    }

    public int LocSystemControl(long user, long type, String command) {
        return LocSetDevConfig(user, type, command);
    }
}
