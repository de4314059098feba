// Stand-in for the player's video stream parameters. Layout, in the buffer's order: stream_index,
// video_encoder (16 bytes), width, height, framerate, intraframerate, bitrate, config_len as ints,
// config (64 bytes).
package ipc.android.sdk.com;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class TPS_VIDEO_PARAM {
    private static final int CONFIG = 64;
    private int stream_index;
    private byte[] video_encoder;
    private int width;
    private int height;
    private int framerate;
    private int intraframerate;
    private int bitrate;
    private byte[] config;
    private int config_len;

    public static TPS_VIDEO_PARAM createObjectByByteBuffer(ByteBuffer buffer) {
        TPS_VIDEO_PARAM param = new TPS_VIDEO_PARAM();
        param.stream_index = buffer.getInt();
        param.video_encoder = Bytes.getText(buffer, Bytes.TEXT).getBytes();
        param.width = buffer.getInt();
        param.height = buffer.getInt();
        param.framerate = buffer.getInt();
        param.intraframerate = buffer.getInt();
        param.bitrate = buffer.getInt();
        param.config_len = buffer.getInt();
        return param;
    }

    public ByteBuffer objectToByteBuffer(ByteOrder order) {
        ByteBuffer buffer = ByteBuffer.allocate(4 + Bytes.TEXT + 7 * 4 + CONFIG).order(order);
        buffer.putInt(stream_index);
        Bytes.putText(buffer, video_encoder, Bytes.TEXT);
        buffer.putInt(width).putInt(height).putInt(framerate).putInt(intraframerate).putInt(bitrate).putInt(config_len);
        Bytes.putText(buffer, config, CONFIG);
        return buffer;
    }

    public void setStream_index(int stream_index) {
        this.stream_index = stream_index;
    }

    public void setVideo_encoder(byte[] video_encoder) {
        this.video_encoder = video_encoder;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public int getFramerate() {
        return framerate;
    }

    public void setFramerate(int framerate) {
        this.framerate = framerate;
    }

    public void setIntraframerate(int intraframerate) {
        this.intraframerate = intraframerate;
    }

    public void setBitrate(int bitrate) {
        this.bitrate = bitrate;
    }

    public void setConfig(byte[] config) {
        this.config = config;
    }

    public void setConfig_len(int config_len) {
        this.config_len = config_len;
    }
}
