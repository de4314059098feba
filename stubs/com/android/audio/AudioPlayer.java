// Stand-in for the camera SDK's audio output, a device: it keeps its parameters and queued buffers
// and plays nothing.
package com.android.audio;

import java.util.concurrent.ConcurrentLinkedQueue;

public class AudioPlayer {
    private final int streamType;
    private MyAudioParameter parameter;
    private final ConcurrentLinkedQueue<AudioBuffer> buffers = new ConcurrentLinkedQueue<>();

    public AudioPlayer(int streamType) {
        this.streamType = streamType;
    }

    public void initAudioParameter(MyAudioParameter parameter) {
        this.parameter = parameter;
    }

    public void addToBuf(AudioBuffer buffer) {
        buffers.add(buffer);
    }

    public static class MyAudioParameter {
        public final int sampleRate;
        public final int channels;
        public final int bitsPerSample;

        public MyAudioParameter(int sampleRate, int channels, int bitsPerSample) {
            this.sampleRate = sampleRate;
            this.channels = channels;
            this.bitsPerSample = bitsPerSample;
        }
    }
}
