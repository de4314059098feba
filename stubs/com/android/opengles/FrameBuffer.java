// Stand-in for the camera SDK's decoded video frame. In this stand-in fData holds RGB bytes, three
// a pixel, row by row.
package com.android.opengles;

public class FrameBuffer {
    public final int width;
    public final int height;
    public byte[] fData;

    public FrameBuffer(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
