/*
 * Implements IImageDisplayer on top of Glide. Each view load goes through Glide.with on the target
 * view's context and ends in into the ImageView. Rounding goes through GlideRoundTransform when a
 * positive round value is given; otherwise the overloads without rounding are used. getBitmap
 * hands the decoded bitmap or null to a listener from a hand-written Target, and download blocks
 * on a FutureTarget for a cached file path. The params overload turns each set field of
 * ImageDisplayParams into a RequestOptions entry.
 */
package com.vincent.module.image.impl;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.FutureTarget;
import com.bumptech.glide.request.Request;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SizeReadyCallback;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;
import com.vincent.module.image.ImageController;
import com.vincent.module.image.config.IImageDisplayer;
import com.vincent.module.image.config.ImageDisplayParams;

import java.io.File;
import java.util.concurrent.ExecutionException;

public class ImageDisplayerImpl_Glide implements IImageDisplayer {


    /**
     * Empty, so the controller's init call has no effect with this displayer.
     */
    @Override
    public void init() {

    }

    @Override
    public void load(String imgUrl, ImageView img) {
        Glide.with(img.getContext()).load(imgUrl).into(img);
    }

    @Override
    public void load(String imgUrl, ImageView img, int roundValue) {
        // A round value of 0 or below takes the plain load so no transform is added; for example 8
        // applies GlideRoundTransform with 8, while 0 loads the image unmodified.
        if (roundValue > 0) {

            Glide.with(img.getContext()).load(imgUrl).apply(RequestOptions.bitmapTransform(new GlideRoundTransform(img.getContext(), roundValue))).into(img);

        } else {
            load(imgUrl, img);
        }
    }

    @Override
    public void load(int id, ImageView img, int roundValue) {
        // Same split as the URL overload: only positive values add the transform.
        if (roundValue > 0) {

            Glide.with(img.getContext()).load(id).
                    apply(RequestOptions.bitmapTransform(new GlideRoundTransform(img.getContext(), roundValue))).
                    into(img);

        } else {
            load(id, img);
        }
    }

    @Override
    public void load(Bitmap bitmap, ImageView img, int roundValue) {
        Glide.with(img.getContext()).load(bitmap).
                apply(RequestOptions.bitmapTransform(new GlideRoundTransform(img.getContext(), roundValue))).into(img);
    }

    @Override
    public void load(int id, ImageView img) {
        Glide.with(img.getContext()).load(id).into(img);
    }

    @Override
    public void getBitmap(final Context context, String imgUrl, final ImageController.GetBitmapListener listener) {
        // The anonymous Target stands in for an ImageView. Only the failure and ready callbacks
        // act, reporting null or the bitmap to the listener; the lifecycle and request hooks are
        // left empty.
        Glide.with(context).asBitmap().load(imgUrl).into(new Target<Bitmap>() {

            @Override
            public void onLoadStarted(@Nullable Drawable placeholder) {

            }

            @Override
            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                listener.onGetBitmapFinish(null);
            }

            @Override
            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                listener.onGetBitmapFinish(resource);
            }

            @Override
            public void onLoadCleared(@Nullable Drawable placeholder) {

            }

            @Override
            public void getSize(@NonNull SizeReadyCallback cb) {
                // The load starts once the size is known: the bitmap is wanted at its own size.
                cb.onSizeReady(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL);
            }

            @Override
            public void removeCallback(@NonNull SizeReadyCallback cb) {

            }

            @Nullable
            @Override
            public Request getRequest() {
                return null;
            }

            @Override
            public void setRequest(@Nullable Request request) {

            }

            @Override
            public void onStart() {

            }

            @Override
            public void onStop() {

            }

            @Override
            public void onDestroy() {

            }
        });
    }

    @Override
    public String download(Context context, String imgUrl) {
        // downloadOnly returns a future for the file in Glide's cache; get() blocks the calling
        // thread until it completes.
        FutureTarget<File> future = Glide.with(context).load(imgUrl).downloadOnly(100, 100);
        String path = null;
        try {
            // On interruption or a failed load the stack trace is printed and path stays null,
            // which is what the caller receives.
            path = future.get().getAbsolutePath();
        } catch (InterruptedException e) {
            e.printStackTrace();
        } catch (ExecutionException e) {
            e.printStackTrace();
        }
        return path;
    }

    @Override
    public void clearMemory(Context context) {
        // Drops Glide's in-memory caches; clearCache below clears the disk cache instead, which
        // Glide requires to run off the main thread.
        Glide.get(context).clearMemory();
    }

    @Override
    public void clearCache(Context context) {
        Glide.get(context).clearDiskCache();
    }

    @Override
    public void load(ImageDisplayParams imageDisplayParams) {
        load(imageDisplayParams.getUrl(), imageDisplayParams.getImg(), imageDisplayParams.getWidth(),
                imageDisplayParams.getHeight(), imageDisplayParams.getErrorDrawableId(),
                imageDisplayParams.getPlaceHolderDrawableId(), imageDisplayParams.getRoundValue());
    }

    /**
     * Builds one RequestOptions from whichever values are positive. For example, take width 200,
     * height 0, errorDrawableId 0, placeholder 5 and round 10. That gives no override, since both
     * sizes must be above 0, and no error drawable, but it does set a placeholder and a round
     * transform.
     */
    public void load(String imgUrl, ImageView img, int width, int height, int errorDrawableId, int placeHolderDrwableId, int roundValue) {

        RequestBuilder<Drawable> requestBuilder = Glide.with(img.getContext()).load(imgUrl);

        RequestOptions requestOptions = new RequestOptions();

        if (width > 0 && height > 0) {
            requestOptions.override(width, height);
        }
        if (errorDrawableId > 0) {
            requestOptions.error(errorDrawableId);
        }
        if (placeHolderDrwableId > 0) {
            requestOptions.placeholder(placeHolderDrwableId);
        }
        if (roundValue > 0) {
            requestOptions.transform(new GlideRoundTransform(img.getContext(), roundValue));
        }
        // apply merges the collected options into the request before it targets the view; with all
        // values 0 the request is a plain load.
        requestBuilder.apply(requestOptions).into(img);
    }

}
