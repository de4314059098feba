/*
 * Connects MainActivity's view fields to its layout at construction and clears them again in
 * unbind. Each lookup throws at once if the id is missing or the view has the wrong type, and the
 * message names the field. A layout change that drops one of these ids therefore shows up on the
 * first bind.
 */
package com.sdk.camera.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sdk.camera.R;
import com.yinglan.alphatabs.AlphaTabView;
import com.yinglan.alphatabs.AlphaTabsIndicator;

/**
 * Binds MainActivity's tab bar, content frame and top image; every id is required.
 */
public class MainActivity_ViewBinding implements Unbinder {
    private MainActivity target;

    @UiThread
    public MainActivity_ViewBinding(MainActivity target) {
        // With no source view given, the whole window's decor view is searched, so binding must
        // come after setContentView.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MainActivity_ViewBinding(MainActivity target, View source) {
        this.target = target;

        target.mAlphaIndicator = Utils.findRequiredViewAsType(source, R.id.alphaIndicator, "field 'mAlphaIndicator'", AlphaTabsIndicator.class);
        target.al_tab3 = Utils.findRequiredViewAsType(source, R.id.at_tab3, "field 'al_tab3'", AlphaTabView.class);
        target.fl_content = Utils.findRequiredViewAsType(source, R.id.fl_content, "field 'fl_content'", FrameLayout.class);
        target.iv_blue = Utils.findRequiredViewAsType(source, R.id.iv_blue, "field 'iv_blue'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MainActivity target = this.target;
        // A second unbind throws instead of passing silently. The target is cleared before its
        // fields, so this binding cannot be used again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mAlphaIndicator = null;
        target.al_tab3 = null;
        target.fl_content = null;
        target.iv_blue = null;
    }
}
