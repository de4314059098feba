// Stand-in for the player's audio stream parameters. Layout: stream_index, audio_encoder (16
// bytes), samplerate, samplebitswitdh, channels, bitrate, framerate as ints.
package ipc.android.sdk.com;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class TPS_AUDIO_PARAM {
    private int stream_index;
    private byte[] audio_encoder;
    private int samplerate;
    private int samplebitswitdh;
    private int channels;
    private int bitrate;
    private int framerate;

    public ByteBuffer objectToByteBuffer(ByteOrder order) {
        ByteBuffer buffer = ByteBuffer.allocate(4 + Bytes.TEXT + 5 * 4).order(order);
        buffer.putInt(stream_index);
        Bytes.putText(buffer, audio_encoder, Bytes.TEXT);
        buffer.putInt(samplerate).putInt(samplebitswitdh).putInt(channels).putInt(bitrate).putInt(framerate);
        return buffer;
    }

    public void setStream_index(int stream_index) {
        this.stream_index = stream_index;
    }

    public void setAudio_encoder(byte[] audio_encoder) {
        this.audio_encoder = audio_encoder;
    }

    public void setSamplerate(int samplerate) {
        this.samplerate = samplerate;
    }

    public void setSamplebitswitdh(int samplebitswitdh) {
        this.samplebitswitdh = samplebitswitdh;
    }

    public void setChannels(int channels) {
        this.channels = channels;
    }

    public void setBitrate(int bitrate) {
        this.bitrate = bitrate;
    }

    public void setFramerate(int framerate) {
        this.framerate = framerate;
    }
}
