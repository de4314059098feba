// Stand-in for the camera SDK's player (a native decoder). A port opened with the video parameters
// in TPS_VIDEO_PARAM's layout "decodes" the RGB frames it is given, once playing, and hands them
// to decDataCB.
package ipc.android.sdk.impl;

import ipc.android.sdk.com.TPS_VIDEO_PARAM;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Keeps one shared instance that hands out increasing port numbers, stores each port's video
 * parameters when it is opened, and marks ports as playing; input frames go unchanged to the
 * registered decDataCB, and video frames are passed on only when their size equals width × height
 * × 3.
 */
public class PlayCtrlAgent {
    private static final PlayCtrlAgent INSTANCE = new PlayCtrlAgent();

    public interface IPlayCtrlAgentCB {
        int decDataCB(int nPort, byte[] pDecData, int nSize, int nWidth, int nHeight, int nStamp, int nType, int nFrameRate, int nIsVideo, byte[] pUser);

        int eventCallBack(int nPort, int nEventType, String pReservedParam, int nParamLen);

        int logCallBack(int nLevel, String strLog);
    }

    private final AtomicInteger mPorts = new AtomicInteger(0);
    private final Map<Integer, TPS_VIDEO_PARAM> mVideo = new ConcurrentHashMap<>();
    private final Set<Integer> mPlaying = ConcurrentHashMap.newKeySet();
    private volatile IPlayCtrlAgentCB mCallback;

    public static PlayCtrlAgent getInstance() {
        return INSTANCE;
    }

    public void setIPlayCtrlAgentCB(IPlayCtrlAgentCB callback) {
        mCallback = callback;
    }

    public void EnableHardwareDecode(boolean enable) {
    }

    public int GetProtAgent() {
        return mPorts.getAndIncrement();
    }

    /**
     * type 0 opens video with TPS_VIDEO_PARAM bytes, type 1 audio.
     */
    public int OpenStreamAgent(int port, byte[] param, int length, int type, int bufferCount) {
        if (type == 0) {
            TPS_VIDEO_PARAM video = TPS_VIDEO_PARAM.createObjectByByteBuffer(ByteBuffer.wrap(param, 0, length).order(ByteOrder.nativeOrder()));
            if (video.getWidth() <= 0 || video.getHeight() <= 0) {
                return -1;
            }
            mVideo.put(port, video);
        }
        return 0;
    }

    public int PlayAgent(int port, int speed) {
        mPlaying.add(port);
        return 0;
    }

    public int InputVideoDataAgent(int port, byte[] data, int size, int isKey, int timestamp) {
        TPS_VIDEO_PARAM video = mVideo.get(port);
        if (video == null || !mPlaying.contains(port) || size != video.getWidth() * video.getHeight() * 3) {
            return -1;
        }
        return mCallback.decDataCB(port, data, size, video.getWidth(), video.getHeight(), timestamp, 0, video.getFramerate(), 1, null);
    }

    public int InputAudioDataAgent(int port, byte[] data, int size, int timestamp) {
        if (!mPlaying.contains(port)) {
            return -1;
        }
        return mCallback.decDataCB(port, data, size, 0, 0, timestamp, 1, 0, 0, null);
    }
}
