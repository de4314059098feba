/*
 * Contract an image library implements so ImageController can forward to it: loading from a URL,
 * resource id, bitmap or ImageDisplayParams into an ImageView, async bitmap fetch, download to a
 * path, and cache clearing.
 */
package com.vincent.module.image.config;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import com.vincent.module.image.ImageController;

public interface IImageDisplayer {

    void init();

    void load(String imgUrl, ImageView img);

    void load(String imgUrl, ImageView img, int roundValue);

    void load(int id, ImageView img, int roundValue);

    void load(Bitmap bitmap, ImageView img, int roundValue);

    void load(int id, ImageView img);

    void getBitmap(Context context, String imgUrl, ImageController.GetBitmapListener listener);

    String download(Context context, String imgUrl);

    void clearMemory(Context context);

    void clearCache(Context context);

    void load(ImageDisplayParams imageDisplayParams);
}
