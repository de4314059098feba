/*
 * Butter Knife binding for CallDialog that wires clicks only and assigns no fields: tv_call calls
 * callPhone and tv_cancel calls hide, each through a debouncing listener. unbind removes both
 * listeners and can run only once.
 */
package com.sdk.camera.ui.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sdk.camera.R;

public class CallDialog_ViewBinding implements Unbinder {
    private CallDialog target;

    /**
     * Views kept only so unbind can detach their listeners.
     */
    private View callView;
    private View cancelView;

    @UiThread
    public CallDialog_ViewBinding(final CallDialog target, View source) {
        this.target = target;

        // A missing view id throws here, naming the method it was meant for.
        View view = Utils.findRequiredView(source, R.id.tv_call, "method 'callPhone'");
        callView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.callPhone();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'hide'");
        cancelView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.hide();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // target is cleared first, so a repeated unbind throws instead of running twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        callView.setOnClickListener(null);
        callView = null;
        cancelView.setOnClickListener(null);
        cancelView = null;
    }
}
