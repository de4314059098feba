/*
 * A single static entry point that forwards to the ImageController singleton's clearMemory,
 * passing on the caller's context.
 */
package com.sdk.camera.util;

import android.content.Context;

import com.vincent.module.image.ImageController;

/**
 * Frees memory the app can do without.
 */
public class MemoryUtil {

    /**
     * Drops the images held in memory; call on the main thread.
     */
    public static void clear(Context context) {
        ImageController.getInstance().clearMemory(context);
    }
}
