/*
 * Fills the three view fields of a CountItemViewHolder from its item view. The thumbnail and check
 * mark are typed as ImageView, and the container is a plain View. unbind() clears all three and
 * can run only once.
 */
package com.sdk.camera.adapter.viewholders;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sdk.camera.R;

public class CountItemViewHolder_ViewBinding implements Unbinder {
  private CountItemViewHolder target;

  @UiThread
  public CountItemViewHolder_ViewBinding(CountItemViewHolder target, View source) {
    this.target = target;

    // The thumbnail is found under the title id and must be an ImageView, or binding fails.
    target.imageView = Utils.findRequiredViewAsType(source, R.id.title, "field 'imageView'", ImageView.class);
    target.ckb = Utils.findRequiredViewAsType(source, R.id.ckb, "field 'ckb'", ImageView.class);
    // Uses the untyped lookup because the field is a plain View; only a missing container view
    // makes this fail.
    target.containerView = Utils.findRequiredView(source, R.id.container, "field 'containerView'");
  }

  @Override
  @CallSuper
  public void unbind() {
    CountItemViewHolder target = this.target;
    // A second unbind finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageView = null;
    target.ckb = null;
    target.containerView = null;
  }
}
