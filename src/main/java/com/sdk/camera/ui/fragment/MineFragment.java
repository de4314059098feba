/*
 * Shows two settings as text rows: the media save folder, which opens a folder picker, and the
 * video resolution, which opens a resolution dialog. showSettings rebuilds both texts from
 * StorageUtils once when the view is made and again after any successful result, so the screen
 * shows whatever was stored.
 */
package com.sdk.camera.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sdk.camera.R;
import com.sdk.camera.base.BaseFragment;
import com.sdk.camera.ui.activity.FilePickerActivity;
import com.sdk.camera.ui.dialog.SelectResolutionRatioDialog;
import com.sdk.camera.util.CameraConstants;
import com.sdk.camera.util.StorageUtils;

/**
 * The mine tab: the folder media is saved in, and the resolution videos start with.
 */
public class MineFragment extends BaseFragment {

    private TextView mSavePathView;
    private TextView mResolutionView;

    public static MineFragment newInstance() {
        return new MineFragment();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_mine, container, false);
        ((TextView) view.findViewById(R.id.top_title)).setText(R.string.tab_mine);
        mSavePathView = view.findViewById(R.id.tv_media_save_path);
        mResolutionView = view.findViewById(R.id.tv_resolution);
        // The picked folder arrives in onActivityResult under REQUEST_CODE_PICK_FILE_FOLDER.
        mSavePathView.setOnClickListener(v -> startActivityForResult(new Intent(getContext(), FilePickerActivity.class),
                CameraConstants.REQUEST_CODE_PICK_FILE_FOLDER));
        // The dialog gets this fragment and a request code. For that code, onActivityResult stores
        // nothing and only refreshes the texts.
        mResolutionView.setOnClickListener(v -> SelectResolutionRatioDialog.show(this,
                CameraConstants.REQUEST_CODE_RESOLUTION_RATION_DIALOG));
        showSettings();
        return view;
    }

    private void showSettings() {
        // Puts the label and the path on separate lines.
        mSavePathView.setText(getString(R.string.media_save_path) + "\n" + StorageUtils.getMediaSavePath());
        // getResolutionRatio is used as an index into RESOLUTION_RATIOS, so it must lie within
        // that array's bounds; for example, 0 shows the first entry.
        mResolutionView.setText(getString(R.string.resolution_ratio) + "："
                + CameraConstants.RESOLUTION_RATIOS[StorageUtils.getResolutionRatio()]);
    }

    /**
     * A picked folder is stored here; the resolution dialog stores its choice itself.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results and results without data leave the texts unchanged.
        if (resultCode != Activity.RESULT_OK || data == null) {
            return;
        }
        if (requestCode == CameraConstants.REQUEST_CODE_PICK_FILE_FOLDER) {
            StorageUtils.saveMediaSavePath(data.getStringExtra(FilePickerActivity.KEY_PATH));
        }
        showSettings();
    }
}
