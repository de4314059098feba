// Stand-in for the BGAQRCode library's scanner view. The camera preview is a device, so this shows
// only the scan box and takes the camera's preview frames (Bitmaps) from outside through
// onPreviewFrame. While spotting, the subclass decodes a frame and a code's text reaches the
// Delegate; a frame with no code gives nothing. The same frames tell the Delegate when the picture
// turns dark, and when it is light again.
package cn.bingoogolapple.qrcode.core;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public abstract class QRCodeView extends FrameLayout {
    private static final int DARK_LUMINANCE = 60;

    protected Delegate mDelegate;
    protected final ScanBoxView mScanBoxView;
    protected boolean mCameraOn;
    protected boolean mSpotting;
    private boolean mDark;

    public interface Delegate {
        void onScanQRCodeSuccess(String result);

        void onCameraAmbientBrightnessChanged(boolean isDark);

        void onScanQRCodeOpenCameraError();
    }

    public QRCodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mScanBoxView = new ScanBoxView(context);
        addView(mScanBoxView);
    }

    public void setDelegate(Delegate delegate) {
        mDelegate = delegate;
    }

    public ScanBoxView getScanBoxView() {
        return mScanBoxView;
    }

    /**
     * In this stub it only sets a flag; the library's view opens the device camera and starts its
     * preview.
     */
    public void startCamera() {
        mCameraOn = true;
    }

    public void stopCamera() {
        mCameraOn = false;
        mSpotting = false;
    }

    public void startSpot() {
        mSpotting = mCameraOn;
    }

    public void stopSpot() {
        mSpotting = false;
    }

    /**
     * Here it only starts spotting; the library's call also shows the scan box.
     */
    public void startSpotAndShowRect() {
        startSpot();
    }

    public void onDestroy() {
        stopCamera();
        mDelegate = null;
    }

    public boolean isSpotting() {
        return mSpotting;
    }

    /**
     * A preview frame of the camera; it is read only while spotting.
     */
    public void onPreviewFrame(Bitmap frame) {
        if (!mSpotting || mDelegate == null) {
            return;
        }
        int width = frame.getWidth();
        int height = frame.getHeight();
        int[] pixels = new int[width * height];
        frame.getPixels(pixels, 0, width, 0, 0, width, height);
        long luminance = 0;
        for (int pixel : pixels) {
            luminance += (Color.red(pixel) * 299 + Color.green(pixel) * 587 + Color.blue(pixel) * 114) / 1000;
        }
        boolean dark = luminance / pixels.length < DARK_LUMINANCE;
        if (dark != mDark) {
            mDark = dark;
            mDelegate.onCameraAmbientBrightnessChanged(dark);
        }
        String result = processData(pixels, width, height);
        if (result != null) {
            mDelegate.onScanQRCodeSuccess(result);
        }
    }

    /**
     * The text of the code in the frame's pixels (ARGB), or null when there is none.
     */
    protected abstract String processData(int[] pixels, int width, int height);
}
