// Stand-in for the camera SDK's decoded audio buffer.
package com.android.audio;

public class AudioBuffer {
    public final byte[] data;
    public final int size;

    public AudioBuffer(byte[] data, int size) {
        this.data = data;
        this.size = size;
    }
}
