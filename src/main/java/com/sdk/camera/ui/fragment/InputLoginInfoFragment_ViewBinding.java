/*
 * Binds the login dialog's name and password fields and sends clicks on the confirm view to its
 * connect method through a debouncing listener. unbind clears the two fields and the listener and
 * may run only once, because a second call throws IllegalStateException.
 */
package com.sdk.camera.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sdk.camera.R;

public class InputLoginInfoFragment_ViewBinding implements Unbinder {
  private InputLoginInfoFragment target;

  /**
   * Kept only so unbind can remove the confirm view's listener.
   */
  private View confirm;

  @UiThread
  public InputLoginInfoFragment_ViewBinding(final InputLoginInfoFragment target, View source) {
    this.target = target;

    // A missing id, or an id whose view is not an EditText, throws IllegalStateException here.
    target.mNameView = Utils.findRequiredViewAsType(source, R.id.name, "field 'mNameView'", EditText.class);
    target.mPwdView = Utils.findRequiredViewAsType(source, R.id.pwd, "field 'mPwdView'", EditText.class);
    View view = Utils.findRequiredView(source, R.id.confirm, "method 'connect'");
    confirm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.connect();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    InputLoginInfoFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mNameView = null;
    target.mPwdView = null;

    confirm.setOnClickListener(null);
    confirm = null;
  }
}
