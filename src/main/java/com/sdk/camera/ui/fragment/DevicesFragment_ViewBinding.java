/*
 * Connects a DevicesFragment to the views of its inflated layout and sends their clicks to its
 * handler methods, then undoes both when unbound. The constructor looks up each view by id in
 * source and stores it in the fragment's field. It fails with an exception if a view is missing or
 * of the wrong type. Clickable views get a debouncing listener that calls the named fragment
 * method, and each of them is also kept in a private field here so unbind can detach those
 * listeners later. unbind may run at most once, after the constructor.
 */
package com.sdk.camera.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.Chronometer;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sdk.camera.R;

import peltavik.dcyy.com.widget.widget.media.TextureRenderView;

public class DevicesFragment_ViewBinding implements Unbinder {
  /**
   * Fragment being bound; unbind sets it to null, and that null is then the sign that the bindings
   * are already cleared.
   */
  private DevicesFragment target;

  /**
   * This and the following View fields hold only the views that get click listeners, including
   * those with no matching fragment field, so unbind can remove each listener.
   */
  private View llProgress;

  private View activityPlaySv;

  private View rlTurnoff;

  private View rlRecord;

  private View rlCapture;

  private View rlSave;

  private View ivFullScreen;

  private View btnTest;

  private View btnWatch;

  private View btnScan;

  private View btnHandConnect;

  private View btnSearch;

  @UiThread
  public DevicesFragment_ViewBinding(final DevicesFragment target, View source) {
    this.target = target;

    target.mTopTitle = Utils.findRequiredViewAsType(source, R.id.top_title, "field 'mTopTitle'", TextView.class);
    target.mFindLayout = Utils.findRequiredViewAsType(source, R.id.find_layout, "field 'mFindLayout'", SwipeRefreshLayout.class);
    target.mControlLayout = Utils.findRequiredView(source, R.id.control_layout, "field 'mControlLayout'");
    // One view serves both as the mProgressLayout field and as the click source for blankClick, so
    // it is stored in the fragment and also in llProgress.
    View view = Utils.findRequiredView(source, R.id.ll_progress, "field 'mProgressLayout' and method 'blankClick'");
    target.mProgressLayout = view;
    llProgress = view;
    // ButterKnife's debouncing listener ignores a repeat click that arrives before the previous
    // one has been let through, so a quick double tap reaches the fragment once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.blankClick();
      }
    });
    target.mGLParent = Utils.findRequiredViewAsType(source, R.id.rl_play, "field 'mGLParent'", FrameLayout.class);
    target.mRecordView = Utils.findRequiredViewAsType(source, R.id.img_record, "field 'mRecordView'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.activity_play_sv, "field 'surfaceView' and method 'glViewCLick'");
    // castView checks that the found view is a TextureRenderView and throws IllegalStateException
    // otherwise, while the untyped view is kept in activityPlaySv for listener removal.
    target.surfaceView = Utils.castView(view, R.id.activity_play_sv, "field 'surfaceView'", TextureRenderView.class);
    activityPlaySv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.glViewCLick();
      }
    });
    target.mCloseView = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'mCloseView'", ImageView.class);
    target.mOpenTextView = Utils.findRequiredViewAsType(source, R.id.btn_open, "field 'mOpenTextView'", TextView.class);
    target.mRecordTextView = Utils.findRequiredViewAsType(source, R.id.btn_record, "field 'mRecordTextView'", TextView.class);
    target.mChronometer = Utils.findRequiredViewAsType(source, R.id.chronometer, "field 'mChronometer'", Chronometer.class);
    view = Utils.findRequiredView(source, R.id.rl_turnoff, "field 'rl_turnoff' and method 'turnOff'");
    target.rl_turnoff = Utils.castView(view, R.id.rl_turnoff, "field 'rl_turnoff'", RelativeLayout.class);
    rlTurnoff = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.turnOff();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_record, "field 'rl_record' and method 'record'");
    target.rl_record = Utils.castView(view, R.id.rl_record, "field 'rl_record'", RelativeLayout.class);
    rlRecord = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.record();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_capture, "field 'rl_capture' and method 'capture'");
    target.rl_capture = Utils.castView(view, R.id.rl_capture, "field 'rl_capture'", RelativeLayout.class);
    rlCapture = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.capture();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_save, "field 'rl_save' and method 'save'");
    target.rl_save = Utils.castView(view, R.id.rl_save, "field 'rl_save'", RelativeLayout.class);
    rlSave = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.save();
      }
    });
    target.rl_control_container = Utils.findRequiredView(source, R.id.rl_control_container, "field 'rl_control_container'");
    target.rl_control_parent = Utils.findRequiredViewAsType(source, R.id.rl_control_parent, "field 'rl_control_parent'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_full_screen, "field 'mFullScreenView' and method 'fullScreen'");
    target.mFullScreenView = Utils.castView(view, R.id.iv_full_screen, "field 'mFullScreenView'", ImageView.class);
    ivFullScreen = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.fullScreen();
      }
    });
    // From here on the views are bound only for their clicks: the fragment has no field for them,
    // so they are reachable only through this binding's fields.
    view = Utils.findRequiredView(source, R.id.btn_test, "method 'testOnClick'");
    btnTest = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.testOnClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_watch, "method 'watch'");
    btnWatch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.watch();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_scan, "method 'scan'");
    btnScan = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.scan();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_hand_connect, "method 'handConnect'");
    btnHandConnect = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.handConnect();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_search, "method 'search'");
    btnSearch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.search();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copying target to a local and nulling the field first makes a second unbind throw instead of
    // touching the views again.
    DevicesFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fragment's fields lets the old view tree be collected while the fragment
    // instance itself lives on.
    target.mTopTitle = null;
    target.mFindLayout = null;
    target.mControlLayout = null;
    target.mProgressLayout = null;
    target.mGLParent = null;
    target.mRecordView = null;
    target.surfaceView = null;
    target.mCloseView = null;
    target.mOpenTextView = null;
    target.mRecordTextView = null;
    target.mChronometer = null;
    target.rl_turnoff = null;
    target.rl_record = null;
    target.rl_capture = null;
    target.rl_save = null;
    target.rl_control_container = null;
    target.rl_control_parent = null;
    target.mFullScreenView = null;

    // Removing each listener drops the anonymous class that holds target, so a click after unbind
    // no longer reaches a fragment whose fields are null.
    llProgress.setOnClickListener(null);
    llProgress = null;
    activityPlaySv.setOnClickListener(null);
    activityPlaySv = null;
    rlTurnoff.setOnClickListener(null);
    rlTurnoff = null;
    rlRecord.setOnClickListener(null);
    rlRecord = null;
    rlCapture.setOnClickListener(null);
    rlCapture = null;
    rlSave.setOnClickListener(null);
    rlSave = null;
    ivFullScreen.setOnClickListener(null);
    ivFullScreen = null;
    btnTest.setOnClickListener(null);
    btnTest = null;
    btnWatch.setOnClickListener(null);
    btnWatch = null;
    btnScan.setOnClickListener(null);
    btnScan = null;
    btnHandConnect.setOnClickListener(null);
    btnHandConnect = null;
    btnSearch.setOnClickListener(null);
    btnSearch = null;
  }
}
