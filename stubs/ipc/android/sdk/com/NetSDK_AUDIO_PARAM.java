// Stand-in for the camera SDK's audio stream parameters. Layout, in the buffer's order: codec (16
// bytes of text), then samplerate, bitspersample, channels, bitrate and framerate as ints.
package ipc.android.sdk.com;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;

public class NetSDK_AUDIO_PARAM {
    public static final int SIZE = Bytes.TEXT + 5 * 4;
    private String codec = "";
    private int samplerate;
    private int bitspersample;
    private int channels;
    private int bitrate;
    private int framerate;

    public NetSDK_AUDIO_PARAM() {
    }

    public NetSDK_AUDIO_PARAM(String codec, int samplerate, int bitspersample, int channels, int bitrate, int framerate) {
        this.codec = codec;
        this.samplerate = samplerate;
        this.bitspersample = bitspersample;
        this.channels = channels;
        this.bitrate = bitrate;
        this.framerate = framerate;
    }

    public static Object createObjectByByteBuffer(ByteBuffer buffer) {
        return new NetSDK_AUDIO_PARAM(Bytes.getText(buffer, Bytes.TEXT), buffer.getInt(), buffer.getInt(),
                buffer.getInt(), buffer.getInt(), buffer.getInt());
    }

    void write(ByteBuffer buffer) {
        Bytes.putText(buffer, codec.getBytes(StandardCharsets.US_ASCII), Bytes.TEXT);
        buffer.putInt(samplerate).putInt(bitspersample).putInt(channels).putInt(bitrate).putInt(framerate);
    }

    public String getCodec() {
        return codec;
    }

    public int getSamplerate() {
        return samplerate;
    }

    public int getBitspersample() {
        return bitspersample;
    }

    public int getChannels() {
        return channels;
    }

    public int getBitrate() {
        return bitrate;
    }

    public int getFramerate() {
        return framerate;
    }

    @Override
    public String toString() {
        return "codec=" + codec + ",samplerate=" + samplerate + ",bits=" + bitspersample + ",channels=" + channels
                + ",bitrate=" + bitrate + ",framerate=" + framerate;
    }
}
