// Stand-in for the camera SDK's OpenGL renderer, a device: it keeps the last frame it was given,
// and startShot writes that frame to a JPEG file.
package com.android.opengles;

import android.graphics.Bitmap;

import java.io.FileOutputStream;
import java.io.IOException;

public class OpenglesRender {
    private volatile FrameBuffer mFrame;

    public void updateView(FrameBuffer frame) {
        mFrame = frame;
    }

    /**
     * False before any frame has come, or when the file cannot be written.
     */
    public boolean startShot(String path) {
        FrameBuffer frame = mFrame;
        if (frame == null || frame.fData == null) {
            return false;
        }
        int[] colors = new int[frame.width * frame.height];
        for (int i = 0; i < colors.length; i++) {
            colors[i] = 0xff000000 | (frame.fData[3 * i] & 0xff) << 16 | (frame.fData[3 * i + 1] & 0xff) << 8
                    | (frame.fData[3 * i + 2] & 0xff);
        }
        Bitmap bitmap = Bitmap.createBitmap(colors, frame.width, frame.height, Bitmap.Config.ARGB_8888);
        try (FileOutputStream out = new FileOutputStream(path)) {
            return bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (IOException e) {
            return false;
        }
    }
}
