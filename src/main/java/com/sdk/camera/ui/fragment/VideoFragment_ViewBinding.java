/*
 * Connects VideoFragment's bound fields and its goRecord click to views found in the inflated
 * layout, and clears them on unbind. ButterKnife.bind in onCreateView creates this object.
 */
package com.sdk.camera.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sdk.camera.R;

public class VideoFragment_ViewBinding implements Unbinder {
  private VideoFragment target;

  private View tvGoRecordView;

  @UiThread
  public VideoFragment_ViewBinding(final VideoFragment target, View source) {
    this.target = target;

    // findRequiredView throws if the layout lacks the id, naming the field in the message.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rclview, "field 'mRecyclerView'", RecyclerView.class);
    target.mSwipe = Utils.findRequiredViewAsType(source, R.id.swipe, "field 'mSwipe'", SwipeRefreshLayout.class);
    target.mEmptyContent = Utils.findRequiredView(source, R.id.vt_recycler_empty_content, "field 'mEmptyContent'");
    View view;
    view = Utils.findRequiredView(source, R.id.tv_go_record, "method 'goRecord'");
    tvGoRecordView = view;
    // The debouncing listener drops repeat clicks that come in before the previous one has
    // finished.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goRecord();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoFragment target = this.target;
    // A second unbind throws, because target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mSwipe = null;
    target.mEmptyContent = null;

    // The listener is detached so the view no longer calls the fragment.
    tvGoRecordView.setOnClickListener(null);
    tvGoRecordView = null;
  }
}
