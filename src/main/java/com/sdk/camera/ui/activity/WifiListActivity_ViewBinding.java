/*
 * Butter Knife binding for WifiListActivity. The constructor finds the list, the refresh layout
 * and the loading overlay in a root view, writes them into the activity's package-visible fields,
 * and routes overlay clicks to blankClick. unbind reverses both steps once.
 */
package com.sdk.camera.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sdk.camera.R;

public class WifiListActivity_ViewBinding implements Unbinder {
  private WifiListActivity target;

  private View loadingClickView;

  @UiThread
  public WifiListActivity_ViewBinding(WifiListActivity target) {
    // The window's decor view is used as the root, so setContentView must already have run, or the
    // required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WifiListActivity_ViewBinding(WifiListActivity target, View source) {
    this.target = target;

    target.mListView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'mListView'", ListView.class);
    target.mRefreshView = Utils.findRequiredViewAsType(source, R.id.swipe, "field 'mRefreshView'", SwipeRefreshLayout.class);
    // findRequiredView throws if the id is missing. The description string names the field and the
    // method in that error.
    View view = Utils.findRequiredView(source, R.id.ll_progress, "field 'mLoadingView' and method 'blankClick'");
    target.mLoadingView = view;
    // The overlay is kept here only so unbind can remove its listener.
    loadingClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.blankClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    WifiListActivity target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mListView = null;
    target.mRefreshView = null;
    target.mLoadingView = null;

    loadingClickView.setOnClickListener(null);
    loadingClickView = null;
  }
}
