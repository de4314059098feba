/*
 * Butter Knife binding for SelectResolutionRatioDialog. For each of the three ratio views, it
 * finds the required view, casts it into the matching TextView field, and routes clicks to
 * setRation0, 1 or 2 through a debouncing listener. unbind clears the fields and the listeners and
 * can run only once.
 */
package com.sdk.camera.ui.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sdk.camera.R;

public class SelectResolutionRatioDialog_ViewBinding implements Unbinder {
  private SelectResolutionRatioDialog target;

  private View ratio0View;
  private View ratio1View;
  private View ratio2View;

  @UiThread
  public SelectResolutionRatioDialog_ViewBinding(final SelectResolutionRatioDialog target, View source) {
    this.target = target;

    View view = Utils.findRequiredView(source, R.id.tv_ratio0, "field 'mRationView0' and method 'setRation0'");
    // castView throws if the view is not a TextView, naming the field in the message.
    target.mRationView0 = Utils.castView(view, R.id.tv_ratio0, "field 'mRationView0'", TextView.class);
    // Each view is kept separately so unbind can remove its listener, because the local variable
    // is reused for the next view.
    ratio0View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setRation0();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_ratio1, "field 'mRationView1' and method 'setRation1'");
    target.mRationView1 = Utils.castView(view, R.id.tv_ratio1, "field 'mRationView1'", TextView.class);
    ratio1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setRation1();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_ratio2, "field 'mRationView2' and method 'setRation2'");
    target.mRationView2 = Utils.castView(view, R.id.tv_ratio2, "field 'mRationView2'", TextView.class);
    ratio2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setRation2();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectResolutionRatioDialog target = this.target;
    // target is cleared first, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRationView0 = null;
    target.mRationView1 = null;
    target.mRationView2 = null;

    // Listeners are removed so the views no longer call into the dialog after unbinding.
    ratio0View.setOnClickListener(null);
    ratio0View = null;
    ratio1View.setOnClickListener(null);
    ratio1View = null;
    ratio2View.setOnClickListener(null);
    ratio2View = null;
  }
}
