/*
 * Binds ImageViewDialog from the source view it is given; there is no decor-view form, so the
 * caller passes the dialog's own root. It fills mPhotoView and mTop and connects iv_back and
 * iv_share to backClick and share. unbind undoes all four.
 */
package com.sdk.camera.ui.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.chrisbanes.photoview.PhotoView;
import com.sdk.camera.R;

/**
 * Binds ImageViewDialog's picture and top bar, and its back and share clicks.
 */
public class ImageViewDialog_ViewBinding implements Unbinder {
    private ImageViewDialog target;

    private View backView;
    private View shareView;

    @UiThread
    public ImageViewDialog_ViewBinding(final ImageViewDialog target, View source) {
        this.target = target;

        target.mPhotoView = Utils.findRequiredViewAsType(source, R.id.photo_view, "field 'mPhotoView'", PhotoView.class);
        target.mTop = Utils.findRequiredViewAsType(source, R.id.rl_top, "field 'mTop'", RelativeLayout.class);
        View view = Utils.findRequiredView(source, R.id.iv_back, "method 'backClick'");
        backView = view;
        // Clicks that arrive before the previous one has been handled are dropped, so a double tap
        // on back or share acts once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.backClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_share, "method 'share'");
        shareView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.share();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ImageViewDialog target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // target is nulled before the fields are cleared, so a second unbind throws rather than
        // clearing an already cleared dialog.
        this.target = null;

        target.mPhotoView = null;
        target.mTop = null;

        // The listeners are removed so the views no longer hold the dialog through the anonymous
        // classes.
        backView.setOnClickListener(null);
        backView = null;
        shareView.setOnClickListener(null);
        shareView = null;
    }
}
