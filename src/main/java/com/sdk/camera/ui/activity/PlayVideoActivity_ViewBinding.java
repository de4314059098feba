/*
 * Wires PlayVideoActivity's iv_back and iv_share views to its backClick and share methods. It
 * keeps both views so unbind can remove their listeners. Either view missing from the layout makes
 * binding throw, with the method it was meant for named in the message.
 */
package com.sdk.camera.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sdk.camera.R;

/**
 * Binds PlayVideoActivity's back and share clicks; it has no bound fields.
 */
public class PlayVideoActivity_ViewBinding implements Unbinder {
    private PlayVideoActivity target;

    private View backView;
    private View shareView;

    @UiThread
    public PlayVideoActivity_ViewBinding(PlayVideoActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PlayVideoActivity_ViewBinding(final PlayVideoActivity target, View source) {
        this.target = target;

        View view = Utils.findRequiredView(source, R.id.iv_back, "method 'backClick'");
        backView = view;
        // DebouncingOnClickListener drops clicks that arrive before the main thread has finished
        // with the current one. A quick double tap therefore calls backClick only once.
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
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        // Removing the listeners drops their references to the activity, so a view that outlives
        // the activity does not keep it in memory.
        backView.setOnClickListener(null);
        backView = null;
        shareView.setOnClickListener(null);
        shareView = null;
    }
}
