/*
 * Looks up MediaFragment's views by id in the source view, stores them in its fields and sets
 * debounced click listeners that call its handlers; unbind reverses all of it. Each clickable view
 * is also kept in a field of its own so unbind can remove its listener. This includes the delete
 * view, which has no matching fragment field. The constructor and unbind each run once, in that
 * order, on the UI thread.
 */
package com.sdk.camera.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sdk.camera.R;

/**
 * Binds MediaFragment's title and edit bars and routes their clicks to its handlers; every id is
 * required.
 */
public class MediaFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses null to detect a second call.
   */
  private MediaFragment target;

  /**
   * These views are kept only so unbind can clear their listeners.
   */
  private View pictureView;
  private View videoView;
  private View editView;
  private View chooseAllView;
  private View deleteView;

  @UiThread
  public MediaFragment_ViewBinding(final MediaFragment target, View source) {
    this.target = target;

    target.mTitleLayout = Utils.findRequiredViewAsType(source, R.id.media_title_layout, "field 'mTitleLayout'", LinearLayout.class);
    // findRequiredView throws with this description if the id is missing, and castView throws if
    // the view has the wrong type.
    View view = Utils.findRequiredView(source, R.id.media_picture, "field 'mPictureButton' and method 'pictureClick'");
    target.mPictureButton = Utils.castView(view, R.id.media_picture, "field 'mPictureButton'", Button.class);
    pictureView = view;
    // ButterKnife's DebouncingOnClickListener ignores a rapid repeat click, so a quick double tap
    // calls pictureClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.pictureClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.media_video, "field 'mVideoButton' and method 'videoClick'");
    target.mVideoButton = Utils.castView(view, R.id.media_video, "field 'mVideoButton'", Button.class);
    videoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.videoClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.media_edit, "field 'mEditButton' and method 'editClick'");
    target.mEditButton = Utils.castView(view, R.id.media_edit, "field 'mEditButton'", Button.class);
    editView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.editClick();
      }
    });
    // The operate layout is stored as a plain View and has no click handler.
    target.mOperateLayout = Utils.findRequiredView(source, R.id.media_operate_layout, "field 'mOperateLayout'");
    view = Utils.findRequiredView(source, R.id.tv_choose_all, "field 'mChooseAllButton' and method 'chooseAllClick'");
    target.mChooseAllButton = Utils.castView(view, R.id.tv_choose_all, "field 'mChooseAllButton'", TextView.class);
    chooseAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.chooseAllClick();
      }
    });
    // Only the handler is bound here, because MediaFragment has no field for the delete view.
    view = Utils.findRequiredView(source, R.id.media_delete, "method 'deleteClick'");
    deleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.deleteClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MediaFragment target = this.target;
    // Calling unbind twice throws rather than failing later on null views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before anything else, so a repeated unbind is detected even if a later step fails.
    this.target = null;

    target.mTitleLayout = null;
    target.mPictureButton = null;
    target.mVideoButton = null;
    target.mEditButton = null;
    target.mOperateLayout = null;
    target.mChooseAllButton = null;

    // Each listener captures the fragment, so removing them keeps the views from holding it.
    pictureView.setOnClickListener(null);
    pictureView = null;
    videoView.setOnClickListener(null);
    videoView = null;
    editView.setOnClickListener(null);
    editView = null;
    chooseAllView.setOnClickListener(null);
    chooseAllView = null;
    deleteView.setOnClickListener(null);
    deleteView = null;
  }
}
