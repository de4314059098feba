/*
 * Binds MediaActivity's view fields to views found under a root view, and wires five debounced
 * click listeners to the activity's handler methods. The constructor looks up each required view
 * by resource id and casts it where a typed field is needed. Views that get a listener are also
 * stored here. unbind reverses all of this and may run only once per binding.
 */
package peltavik.dcyy.com.ui.activity;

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

  /**
   * Each of these is set in the constructor and dereferenced without a null check in unbind, so
   * unbind assumes construction finished.
   */
  private View pictureView;
  private View videoView;
  private View chooseAllView;
  private View editRlView;
  private View deleteView;

  @UiThread
  public MediaActivity_ViewBinding(MediaActivity target) {
    // This form searches the window's decor view, so the activity's content view must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MediaActivity_ViewBinding(final MediaActivity target, View source) {
    this.target = target;

    target.mTitleLayout = Utils.findRequiredViewAsType(source, R.id.media_title_layout, "field 'mTitleLayout'", LinearLayout.class);
    View view;
    // The description string names both the field and the method, so a missing id produces a
    // lookup error that says which binding failed.
    view = Utils.findRequiredView(source, R.id.media_picture, "field 'mPictureButton' and method 'pictureClick'");
    target.mPictureButton = Utils.castView(view, R.id.media_picture, "field 'mPictureButton'", Button.class);
    pictureView = view;
    // The debouncing listener suppresses rapid repeat clicks, so one burst of taps reaches
    // pictureClick once.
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
    // Its click listener, for editClick, is set below.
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
    // The kept references are the only way to detach these listeners; media_delete has no target
    // field.
    view = Utils.findRequiredView(source, R.id.media_edit, "field 'mEditButton' and method 'editClick'");
    // The same media_edit view that was bound to mEditButton above is fetched again here to attach
    // editClick.
    editRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.editClick();
      }
    });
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
    MediaActivity target = this.target;
    // Clearing target first makes any second unbind throw instead of running again; the local copy
    // is still used to null the activity's fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleLayout = null;
    target.mPictureButton = null;
    target.mVideoButton = null;
    target.mOperateLayout = null;
    target.mEditButton = null;
    target.mChooseAllButton = null;

    // This drops the anonymous listeners, which hold the activity, so the views no longer keep it
    // reachable.
    pictureView.setOnClickListener(null);
    pictureView = null;
    videoView.setOnClickListener(null);
    videoView = null;
    chooseAllView.setOnClickListener(null);
    chooseAllView = null;
    editRlView.setOnClickListener(null);
    editRlView = null;
    deleteView.setOnClickListener(null);
    deleteView = null;
  }
}
