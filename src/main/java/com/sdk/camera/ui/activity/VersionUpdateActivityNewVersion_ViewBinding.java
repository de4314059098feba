/*
 * Binds VersionUpdateActivityNewVersion's three text fields and its upgrade click to views under a
 * root view, and unbind reverses this.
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

public class VersionUpdateActivityNewVersion_ViewBinding implements Unbinder {
  private VersionUpdateActivityNewVersion target;

  private View view2131296709;

  @UiThread
  public VersionUpdateActivityNewVersion_ViewBinding(VersionUpdateActivityNewVersion target) {
    // Uses the window's decor view as the root for the lookups.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VersionUpdateActivityNewVersion_ViewBinding(final VersionUpdateActivityNewVersion target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws with the quoted field name if a view is missing or of another
    // type, so the layout must contain all four ids.
    target.mVersionView = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'mVersionView'", TextView.class);
    target.mTitleView = Utils.findRequiredViewAsType(source, R.id.tv_update_title, "field 'mTitleView'", TextView.class);
    target.mMessageView = Utils.findRequiredViewAsType(source, R.id.tv_update_message, "field 'mMessageView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_upgrade, "method 'upgrade'");
    view2131296709 = view;
    // DebouncingOnClickListener ignores clicks that follow each other too quickly, so one burst of
    // taps calls upgrade once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.upgrade();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    VersionUpdateActivityNewVersion target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mVersionView = null;
    target.mTitleView = null;
    target.mMessageView = null;

    // The listener is removed so the view can no longer call into the activity.
    view2131296709.setOnClickListener(null);
    view2131296709 = null;
  }
}
