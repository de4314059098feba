/*
 * Looks up the version text view and two tappable views under a root view, stores the text view in
 * the activity, and sends taps on the other two to the activity's userProtocol and likeUs methods.
 * The constructor does all binding at once, and unbind reverses it and may run only once.
 */
package com.sdk.camera.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sdk.camera.R;

public class VersionUpdateActivity_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and cleared by unbind, so a null value marks the bindings as already
     * released.
     */
    private VersionUpdateActivity target;

    private View view2131296710;
    private View view2131296685;

    @UiThread
    public VersionUpdateActivity_ViewBinding(VersionUpdateActivity target) {
        // Uses the window's decor view as the root, so the ids are searched for across the whole
        // window.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public VersionUpdateActivity_ViewBinding(final VersionUpdateActivity target, View source) {
        this.target = target;

        View view;
        target.mVersionView = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'mVersionView'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_user_protocol, "method 'userProtocol'");
        view2131296710 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.userProtocol();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_contact_us, "method 'likeUs'");
        view2131296685 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.likeUs();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        VersionUpdateActivity target = this.target;
        // A second call finds target null and throws rather than touching views that were already
        // released.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mVersionView = null;

        view2131296710.setOnClickListener(null);
        view2131296710 = null;
        view2131296685.setOnClickListener(null);
        view2131296685 = null;
    }
}
