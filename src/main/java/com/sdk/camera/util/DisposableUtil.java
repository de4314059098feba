/*
 * Disposes an RxJava subscription only while it is still live, so callers can pass null or
 * already-finished subscriptions without checking first.
 */
package com.sdk.camera.util;

import io.reactivex.disposables.Disposable;

public class DisposableUtil {

    /**
     * Disposes a subscription that is still live; null is ignored.
     */
    public static void dispose(Disposable disposable) {
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }
}
