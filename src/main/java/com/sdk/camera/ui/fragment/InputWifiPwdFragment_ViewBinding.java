/*
 * Binds an InputWifiPwdFragment's name view and password field and sends clicks on the confirm
 * view to its connect method. The name view is bound as a TextView and the password as an
 * EditText, so the layout must supply those types. unbind nulls the fields, removes the listener
 * and throws if it is called again.
 */
package com.sdk.camera.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sdk.camera.R;

public class InputWifiPwdFragment_ViewBinding implements Unbinder {
  private InputWifiPwdFragment target;

  private View confirm;

  @UiThread
  public InputWifiPwdFragment_ViewBinding(final InputWifiPwdFragment target, View source) {
    this.target = target;

    target.mNameView = Utils.findRequiredViewAsType(source, R.id.name, "field 'mNameView'", TextView.class);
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
    InputWifiPwdFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mNameView = null;
    target.mPwdView = null;

    // Removing the listener drops the reference to target that the anonymous class holds.
    confirm.setOnClickListener(null);
    confirm = null;
  }
}
