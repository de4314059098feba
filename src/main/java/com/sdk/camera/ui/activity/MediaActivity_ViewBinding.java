/*
 * Wires MediaActivity's views and clicks in ButterKnife's generated style. The constructor looks
 * up each required view under source, stores it in the activity's package-private fields, and sets
 * a DebouncingOnClickListener that calls the matching @OnClick method; unbind reverses this. The
 * one-argument constructor uses the window's decor view as the root, so the content view must
 * already be set.
 */
package com.sdk.camera.ui.activity;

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

public class MediaActivity_ViewBinding implements Unbinder {
  private MediaActivity target;

  private View pictureView;
  private View videoView;
  private View chooseAllView;
  private View editView;
  private View deleteView;

  @UiThread
  public MediaActivity_ViewBinding(MediaActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MediaActivity_ViewBinding(final MediaActivity target, View source) {
    this.target = target;

    // findRequiredView and findRequiredViewAsType throw when the id is missing or the view is of
    // another type, and they name the field in the message.
    target.mTitleLayout = Utils.findRequiredViewAsType(source, R.id.media_title_layout, "field 'mTitleLayout'", LinearLayout.class);
    // One lookup serves both the field and the click handler for this button, as it does for video
    // and choose-all below.
    View view = Utils.findRequiredView(source, R.id.media_picture, "field 'mPictureButton' and method 'pictureClick'");
    target.mPictureButton = Utils.castView(view, R.id.media_picture, "field 'mPictureButton'", Button.class);
    pictureView = view;
    // The debouncing listener drops further clicks until a runnable posted by the first click has
    // run on the main thread.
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
    target.mOperateLayout = Utils.findRequiredView(source, R.id.media_operate_layout, "field 'mOperateLayout'");
    target.mEditButton = Utils.findRequiredViewAsType(source, R.id.media_edit, "field 'mEditButton'", Button.class);
    view = Utils.findRequiredView(source, R.id.tv_choose_all, "field 'mChooseAllButton' and method 'chooseAllClick'");
    target.mChooseAllButton = Utils.castView(view, R.id.tv_choose_all, "field 'mChooseAllButton'", TextView.class);
    chooseAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.chooseAllClick();
      }
    });
    // The edit row is bound only for its click; the edit text is set through mEditButton, which is
    // bound to a different id.
    view = Utils.findRequiredView(source, R.id.media_edit_rl, "method 'editClick'");
    editView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.editClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_delete, "method 'deleteClick'");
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
    MediaActivity target = this.target;
    // A second unbind throws, since the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleLayout = null;
    target.mPictureButton = null;
    target.mVideoButton = null;
    target.mOperateLayout = null;
    target.mEditButton = null;
    target.mChooseAllButton = null;

    // The listener views are kept in this object's own fields because the activity's fields are
    // nulled above, and the edit and delete rows have no field there.
    pictureView.setOnClickListener(null);
    pictureView = null;
    videoView.setOnClickListener(null);
    videoView = null;
    chooseAllView.setOnClickListener(null);
    chooseAllView = null;
    editView.setOnClickListener(null);
    editView = null;
    deleteView.setOnClickListener(null);
    deleteView = null;
  }
}
