/*
 * Finds the watch screen's views under a root view, casts them into the activity's fields and
 * attaches click listeners that call the activity's handlers. Five views are both stored in a
 * field and clickable, four are fields only, and two, the back and video views, only carry
 * listeners. Each clickable view is also kept here so unbind can detach it. The constructor binds
 * everything at once, and unbind clears fields and listeners and may run only once.
 */
package com.sdk.camera.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sdk.camera.R;

import peltavik.dcyy.com.widget.widget.media.TextureRenderView;

public class WatchActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind, and null afterwards to mark the bindings as
     * released.
     */
    private WatchActivity target;

    /**
     * One field per clickable view, holding the exact view each listener was set on.
     */
    private View view2131296611;
    private View view2131296612;
    private View view2131296517;
    private View view2131296518;
    private View view2131296515;
    private View view2131296519;
    private View view2131296520;

    @UiThread
    public WatchActivity_ViewBinding(WatchActivity target) {
        // Uses the window's decor view as the root, so views are searched for across the whole
        // window.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public WatchActivity_ViewBinding(final WatchActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is absent and castView throws if the type is wrong;
        // the quoted text names the field and method in that error.
        view = Utils.findRequiredView(source, R.id.rl_watch_bottom, "field 'mWatchBottom' and method 'barClick'");
        target.mWatchBottom = Utils.castView(view, R.id.rl_watch_bottom, "field 'mWatchBottom'", RelativeLayout.class);
        view2131296611 = view;
        // ButterKnife's DebouncingOnClickListener drops a click that arrives while an earlier one
        // anywhere in the app is still pending, so a quick double tap calls the handler once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.barClick();
            }
        });
        // Both bars share barClick, so a tap on either runs the same handler.
        view = Utils.findRequiredView(source, R.id.rl_watch_top, "field 'mWatchTop' and method 'barClick'");
        target.mWatchTop = Utils.castView(view, R.id.rl_watch_top, "field 'mWatchTop'", RelativeLayout.class);
        view2131296612 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.barClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_watch_capture, "field 'mCaptureView' and method 'capturePicture'");
        target.mCaptureView = Utils.castView(view, R.id.iv_watch_capture, "field 'mCaptureView'", ImageView.class);
        view2131296517 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.capturePicture();
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_watch_record, "field 'mRecordView' and method 'recordVideo'");
        target.mRecordView = Utils.castView(view, R.id.iv_watch_record, "field 'mRecordView'", ImageView.class);
        view2131296518 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.recordVideo();
            }
        });
        target.mChronometer = Utils.findRequiredViewAsType(source, R.id.chronometer, "field 'mChronometer'", Chronometer.class);
        target.surfaceView = Utils.findRequiredViewAsType(source, R.id.activity_cache_video_trv, "field 'surfaceView'", TextureRenderView.class);
        // The progress view is kept as a plain View, so no cast or type check is needed.
        target.mProgressView = Utils.findRequiredView(source, R.id.ll_progress, "field 'mProgressView'");
        target.mShadowView = Utils.findRequiredViewAsType(source, R.id.ll_shadow, "field 'mShadowView'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.iv_pause, "field 'mPauseView' and method 'pauseClick'");
        target.mPauseView = Utils.castView(view, R.id.iv_pause, "field 'mPauseView'", ImageView.class);
        view2131296515 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.pauseClick();
            }
        });
        // The back and video views are looked up only for their listeners, and the activity holds
        // no field for them.
        view = Utils.findRequiredView(source, R.id.iv_watch_top_back, "method 'backClick'");
        view2131296519 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.backClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_watch_view, "method 'toggleBar'");
        view2131296520 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.toggleBar();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        WatchActivity target = this.target;
        // A second unbind finds target null and throws rather than clearing released views again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clears all nine fields the constructor set, then detaches the seven listeners.
        target.mWatchBottom = null;
        target.mWatchTop = null;
        target.mCaptureView = null;
        target.mRecordView = null;
        target.mChronometer = null;
        target.surfaceView = null;
        target.mProgressView = null;
        target.mShadowView = null;
        target.mPauseView = null;

        view2131296611.setOnClickListener(null);
        view2131296611 = null;
        view2131296612.setOnClickListener(null);
        view2131296612 = null;
        view2131296517.setOnClickListener(null);
        view2131296517 = null;
        view2131296518.setOnClickListener(null);
        view2131296518 = null;
        view2131296515.setOnClickListener(null);
        view2131296515 = null;
        view2131296519.setOnClickListener(null);
        view2131296519 = null;
        view2131296520.setOnClickListener(null);
        view2131296520 = null;
    }
}
