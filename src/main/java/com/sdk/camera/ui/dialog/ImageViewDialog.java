/*
 * Full-screen dialog that shows the image file at a given path, with back and share buttons. show
 * passes the path in the arguments under "path", and onCreate reads it back. onCreateView loads
 * the file into a zoomable PhotoView by file URI and makes the top bar's background translucent.
 * onActivityCreated removes the title and stretches the window to fill the screen.
 */
package com.sdk.camera.ui.dialog;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.github.chrisbanes.photoview.PhotoView;
import com.sdk.camera.R;
import com.sdk.camera.util.CameraConstants;

import java.io.File;

/**
 * 大图展示对话框
 *
 */
public class ImageViewDialog extends DialogFragment {
    @BindView(R.id.photo_view)
    PhotoView mPhotoView;
    @BindView(R.id.rl_top)
    RelativeLayout mTop;
    private String mPath;

    @OnClick(R.id.iv_back)
    void backClick() {
        dismiss();
    }

    @OnClick(R.id.iv_share)
    void share() {
        // The share dialog gets the same file path and is shown through this dialog's fragment
        // manager.
        ShareDialog shareDialog = ShareDialog.newInstance(mPath);
        shareDialog.show(getFragmentManager(), "");
    }

    public static void show(FragmentActivity fragmentActivity, String path) {
        ImageViewDialog dialog = new ImageViewDialog();
        Bundle bundle = new Bundle();
        // The path travels in the arguments Bundle, which the fragment keeps when it is recreated.
        // The "path" key must match the one read in onCreate.
        bundle.putString("path", path);
        dialog.setArguments(bundle);
        dialog.show(fragmentActivity.getSupportFragmentManager(), ImageViewDialog.class.getSimpleName());
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are assumed present, since only show() creates this dialog.
        mPath = getArguments().getString("path");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.dialog_image_view, container, false);
        ButterKnife.bind(this, view);
        mPhotoView.setImageURI(Uri.fromFile(new File(mPath)));
        // setAlpha takes 0–255 and affects only the top bar's background drawable, not its icons.
        mTop.getBackground().setAlpha(CameraConstants.ALPHA_VALUE);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        // The no-title feature must be requested before super.onActivityCreated, which puts the
        // fragment's view into the dialog; requesting it after content is added throws.
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        super.onActivityCreated(savedInstanceState);
        // A transparent background and MATCH_PARENT sizing remove the default dialog frame so the
        // image fills the screen.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getDialog().getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
    }
}
