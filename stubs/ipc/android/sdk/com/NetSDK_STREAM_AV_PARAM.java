// Stand-in for the camera SDK's stream-parameter packet (LocRealData type 2). Layout, in the
// buffer's order: video codec (16 bytes of text), width, height, framerate, bitrate, vol_length as
// ints, vol_data (64 bytes of text), bHaveAudio as an int, then the audio parameters in
// NetSDK_AUDIO_PARAM's layout.
package ipc.android.sdk.com;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;

public class NetSDK_STREAM_AV_PARAM {
    private static final int VOL = 64;
    public static final int SIZE = Bytes.TEXT + 5 * 4 + VOL + 4 + NetSDK_AUDIO_PARAM.SIZE;

    private VideoParam videoParam;
    private int bHaveAudio;
    private NetSDK_AUDIO_PARAM audioParam;

    public NetSDK_STREAM_AV_PARAM(VideoParam videoParam, NetSDK_AUDIO_PARAM audioParam) {
        this.videoParam = videoParam;
        this.bHaveAudio = audioParam == null ? 0 : 1;
        this.audioParam = audioParam == null ? new NetSDK_AUDIO_PARAM() : audioParam;
    }

    public static Object createObjectByByteBuffer(ByteBuffer buffer) {
        VideoParam video = new VideoParam(Bytes.getText(buffer, Bytes.TEXT), buffer.getInt(), buffer.getInt(),
                buffer.getInt(), buffer.getInt());
        video.vol_length = buffer.getInt();
        video.vol_data = Bytes.getText(buffer, VOL);
        int haveAudio = buffer.getInt();
        NetSDK_AUDIO_PARAM audio = (NetSDK_AUDIO_PARAM) NetSDK_AUDIO_PARAM.createObjectByByteBuffer(buffer);
        return new NetSDK_STREAM_AV_PARAM(video, haveAudio != 0 ? audio : null);
    }

    public ByteBuffer objectToByteBuffer(ByteOrder order) {
        ByteBuffer buffer = ByteBuffer.allocate(SIZE).order(order);
        Bytes.putText(buffer, videoParam.codec.getBytes(StandardCharsets.US_ASCII), Bytes.TEXT);
        buffer.putInt(videoParam.width).putInt(videoParam.height).putInt(videoParam.framerate)
                .putInt(videoParam.bitrate).putInt(videoParam.vol_length);
        Bytes.putText(buffer, videoParam.vol_data.getBytes(StandardCharsets.US_ASCII), VOL);
        buffer.putInt(bHaveAudio);
        audioParam.write(buffer);
        return buffer;
    }

    public VideoParam getVideoParam() {
        return videoParam;
    }

    public int getbHaveAudio() {
        return bHaveAudio;
    }

    public NetSDK_AUDIO_PARAM getAudioParam() {
        return audioParam;
    }

    public static class VideoParam {
        private final String codec;
        private final int width;
        private final int height;
        private final int framerate;
        private final int bitrate;
        private int vol_length;
        private String vol_data = "";

        public VideoParam(String codec, int width, int height, int framerate, int bitrate) {
            this.codec = codec;
            this.width = width;
            this.height = height;
            this.framerate = framerate;
            this.bitrate = bitrate;
        }

        public String getCodec() {
            return codec;
        }

        public int getWidth() {
            return width;
        }

        public int getHeight() {
            return height;
        }

        public int getFramerate() {
            return framerate;
        }

        public int getBitrate() {
            return bitrate;
        }

        public String getVol_data() {
            return vol_data;
        }

        public int getVol_length() {
            return vol_length;
        }

        @Override
        public String toString() {
            return "codec=" + codec + "," + width + "x" + height + ",framerate=" + framerate + ",bitrate=" + bitrate;
        }
    }
}
