/*
 * Routes every image request from the app to one pluggable IImageDisplayer held by a process-wide
 * singleton. Callers get the instance with getInstance, install a displayer with setDisplayer,
 * then call init before loading. Each other public operation first runs checkDisplayer. When no
 * displayer is set, that call only logs an error and does nothing, and download returns null.
 */
package com.vincent.module.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.Log;
import android.widget.ImageView;

import com.vincent.module.image.config.IImageDisplayer;
import com.vincent.module.image.config.ImageDisplayParams;

public class ImageController {
    private static final String TAG = "vincent_image";
    private static final String EXCEPTION_STRING_NULL_DISPLAYER = "ImageDisplayer can't be null, " +
            "call method setDisplayer() to set a displayer";

    private ImageController() {

    }

    /**
     * Holder class idiom: the JVM creates the instance lazily on the first getInstance call, and
     * class initialization makes that creation happen once even across threads.
     */
    private static class InstanceHolder {
        private static final ImageController OUR_INSTANCE = new ImageController();
    }

    public static interface GetBitmapListener {
        void onGetBitmapFinish(Bitmap bitmap);
    }

    public static ImageController getInstance() {
        return InstanceHolder.OUR_INSTANCE;
    }

    private IImageDisplayer mDisplayer = null;


    /**
     * Unlike the other methods this one does not go through checkDisplayer, so setDisplayer must
     * have been called first.
     */
    public ImageController init() {
        mDisplayer.init();
        return this;
    }

    public ImageController setDisplayer(IImageDisplayer displayer) {
        mDisplayer = displayer;
        return this;
    }


    public void clearMemory(Context context) {
        if (checkDisplayer())
            mDisplayer.clearMemory(context.getApplicationContext());
    }

    public void load(String imgUrl, ImageView img) {
        if (checkDisplayer())
            mDisplayer.load(imgUrl, img);
    }

    public void load(String imgUrl, ImageView img, int roundValue) {
        if (checkDisplayer())
            mDisplayer.load(imgUrl, img, roundValue);
    }

    /**
     * Passes a round value of 0; with the Glide displayer that falls through to its plain
     * two-argument resource load.
     */
    public void load(int id, ImageView img) {
        if (checkDisplayer())
            mDisplayer.load(id, img, 0);
    }

    public void load(int id, ImageView img, int roundValue) {
        if (checkDisplayer())
            mDisplayer.load(id, img, roundValue);
    }

    public void load(Bitmap bitmap, ImageView img, int roundValue) {
        if (checkDisplayer())
            mDisplayer.load(bitmap, img, roundValue);
    }

    public void load(ImageDisplayParams imageDisplayParams) {
        if (checkDisplayer())
            mDisplayer.load(imageDisplayParams);
    }

    /**
     * Shared guard for every delegating method except init; it logs under TAG rather than
     * throwing.
     */
    private boolean checkDisplayer() {
        if (mDisplayer == null) {
            Log.e(TAG, EXCEPTION_STRING_NULL_DISPLAYER);
            return false;
        }
        return true;
    }

    /**
     * 请不要再UI线程中调用
     *
     * @param context
     * @param imgUrl
     * @return
     */
    public String download(Context context, String imgUrl) {
        if (checkDisplayer())
            return mDisplayer.download(context.getApplicationContext(), imgUrl);

        return null;
    }

    public void getBitmap(Context context, String imgUrl, GetBitmapListener listener) {
        if (checkDisplayer())
            mDisplayer.getBitmap(context, imgUrl, listener);
    }

}
