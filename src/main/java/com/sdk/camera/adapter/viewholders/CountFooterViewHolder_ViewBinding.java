/*
 * Looks up the title TextView in a footer view and assigns it to CountFooterViewHolder.textView.
 * unbind() releases that reference and can run only once.
 */
package com.sdk.camera.adapter.viewholders;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sdk.camera.R;

public class CountFooterViewHolder_ViewBinding implements Unbinder {
  private CountFooterViewHolder target;

  @UiThread
  public CountFooterViewHolder_ViewBinding(CountFooterViewHolder target, View source) {
    this.target = target;

    // Fails at binding time if the layout lacks that id or the view is not a TextView.
    target.textView = Utils.findRequiredViewAsType(source, R.id.title, "field 'textView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CountFooterViewHolder target = this.target;
    // A second unbind finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textView = null;
  }
}
