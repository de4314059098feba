/*
 * Lets the user pick a resolution option, saves it, and reports it to the fragment that opened the
 * dialog. show stores the request code both in the arguments and as the target-fragment code. Each
 * option click highlights the choice, saves it through save, and closes the dialog. Only the first
 * two options are displayed, and the stored choice is highlighted on open.
 */
package com.sdk.camera.ui.dialog;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.sdk.camera.R;
import com.sdk.camera.util.CameraConstants;
import com.sdk.camera.util.StorageUtils;

/**
 * 设置分辨率
 *
 */
public class SelectResolutionRatioDialog extends DialogFragment {
    /**
     * Used when no request code was passed. In that case save only dismisses, without storing or
     * reporting the choice.
     */
    private static final int INVALID_REQUEST_CODE = -1;
    @BindView(R.id.tv_ratio0)
    TextView mRationView0;
    @BindView(R.id.tv_ratio1)
    TextView mRationView1;
    @BindView(R.id.tv_ratio2)
    TextView mRationView2;
    private int mRequestCode;

    public static void show(Fragment fragment, int req) {
        SelectResolutionRatioDialog dialog = new SelectResolutionRatioDialog();
        Bundle bundle = new Bundle();
        bundle.putInt("requestCode", req);
        dialog.setArguments(bundle);
        // The target fragment receives the choice through its onActivityResult.
        dialog.setTargetFragment(fragment, req);
        dialog.show(fragment.getFragmentManager(), SelectResolutionRatioDialog.class.getSimpleName());
    }

    @OnClick(R.id.tv_ratio0)
    void setRation0() {
        highlightRatio(0);
        save(0);
    }

    @OnClick(R.id.tv_ratio1)
    void setRation1() {
        highlightRatio(1);
        save(1);
    }

    @OnClick(R.id.tv_ratio2)
    void setRation2() {
        highlightRatio(2);
        save(2);
    }

    /**
     * For example, tapping tv_ratio1 with request code 7 stores 1, calls onActivityResult(7,
     * RESULT_OK, intent with resolution_ratio=1) on the target, and then dismisses.
     */
    private void save(int ratio) {
        if (mRequestCode != INVALID_REQUEST_CODE) {
            StorageUtils.saveResolutionRatio(ratio);
            Intent intent = new Intent();
            intent.putExtra("resolution_ratio", ratio);
            getTargetFragment().onActivityResult(mRequestCode, Activity.RESULT_OK, intent);
        }
        dismiss();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mRequestCode = getArguments().getInt("requestCode", INVALID_REQUEST_CODE);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Window setup happens before inflating, because requestFeature must precede any content
        // being added to the dialog.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        View view = inflater.inflate(R.layout.dialog_select_resolution_ratio, container, false);
        ButterKnife.bind(this, view);
        // Only indexes 0 and 1 of RESOLUTION_RATIOS are read here.
        mRationView0.setText(CameraConstants.RESOLUTION_RATIOS[0]);
        mRationView1.setText(CameraConstants.RESOLUTION_RATIOS[1]);
        //隐藏第三个分辨率选项
        mRationView2.setVisibility(View.GONE);
        // The stored choice is highlighted on open. A value outside 0–2 leaves every option in its
        // layout style.
        highlightRatio(StorageUtils.getResolutionRatio());
        return view;
    }

    /**
     * Each branch sets all three views, so exactly one shows the current style. A style applied
     * with setTextAppearance stays until it is overwritten.
     */
    private void highlightRatio(int ratio) {
        if (ratio == 0) {
            mRationView0.setTextAppearance(getContext(), R.style.resolution_ration_text_current);
            mRationView1.setTextAppearance(getContext(), R.style.resolution_ration_text);
            mRationView2.setTextAppearance(getContext(), R.style.resolution_ration_text);
        } else if (ratio == 1) {
            mRationView0.setTextAppearance(getContext(), R.style.resolution_ration_text);
            mRationView1.setTextAppearance(getContext(), R.style.resolution_ration_text_current);
            mRationView2.setTextAppearance(getContext(), R.style.resolution_ration_text);
        } else if (ratio == 2) {
            mRationView0.setTextAppearance(getContext(), R.style.resolution_ration_text);
            mRationView1.setTextAppearance(getContext(), R.style.resolution_ration_text);
            mRationView2.setTextAppearance(getContext(), R.style.resolution_ration_text_current);
        }
    }
}
