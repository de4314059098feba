/*
 * Sets ScanQRActivity's scanner and progress-mask fields and routes taps on iv_back to backClick
 * through a listener that drops repeat clicks. unbind nulls both fields, removes the listener and
 * throws if called a second time.
 */
package com.sdk.camera.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.bingoogolapple.qrcode.zxing.ZXingView;

import com.sdk.camera.R;

/**
 * Binds ScanQRActivity's scanner view, progress mask and back button; every id is required.
 */
public class ScanQRActivity_ViewBinding implements Unbinder {
    private ScanQRActivity target;

    private View backView;

    @UiThread
    public ScanQRActivity_ViewBinding(ScanQRActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ScanQRActivity_ViewBinding(final ScanQRActivity target, View source) {
        this.target = target;

        target.mQRView = Utils.findRequiredViewAsType(source, R.id.zxingview, "field 'mQRView'", ZXingView.class);
        // mProgressView is bound as a plain View, so any view type may carry the ll_progress id.
        target.mProgressView = Utils.findRequiredView(source, R.id.ll_progress, "field 'mProgressView'");
        View view = Utils.findRequiredView(source, R.id.iv_back, "method 'backClick'");
        backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.backClick();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ScanQRActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mQRView = null;
        target.mProgressView = null;

        // Clearing the listener removes its hold on the activity, which the anonymous listener
        // captured as target.
        backView.setOnClickListener(null);
        backView = null;
    }
}
