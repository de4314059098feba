/*
 * Binds FilePickerActivity's views from a root view and wires its upper-folder button. The
 * constructor looks up the list view, path text and top divider by id and stores them in the
 * activity's fields, failing if one is missing. It also attaches a debounced click listener that
 * calls upperFolder. unbind reverses this by clearing those fields and the listener, and it may
 * run only once per binding.
 */
package com.sdk.camera.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sdk.camera.R;

public class FilePickerActivity_ViewBinding implements Unbinder {
  private FilePickerActivity target;

  private View view7f090104;

  @UiThread
  public FilePickerActivity_ViewBinding(FilePickerActivity target) {
    // Uses the activity window's decor view as the root, so the content view must already be set
    // when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FilePickerActivity_ViewBinding(final FilePickerActivity target, View source) {
    this.target = target;

    View view;
    target.mListView = Utils.findRequiredViewAsType(source, R.id.listview, "field 'mListView'", ListView.class);
    target.mPathView = Utils.findRequiredViewAsType(source, R.id.tv_path, "field 'mPathView'", TextView.class);
    target.mTopDivider = Utils.findRequiredView(source, R.id.top_divider, "field 'mTopDivider'");
    // Kept in a field so unbind can remove the click listener later.
    view = Utils.findRequiredView(source, R.id.iv_upper_folder, "method 'upperFolder'");
    view7f090104 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.upperFolder();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FilePickerActivity target = this.target;
    if (target == null) {
      // A second unbind finds target already cleared and throws.
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.mListView = null;
    target.mPathView = null;
    target.mTopDivider = null;

    view7f090104.setOnClickListener(null);
    view7f090104 = null;
  }
}
