/*
 * Shows a dialog that asks for a user name and password for the access point given as a
 * ScanResult, and hands the entered values back to the hosting activity. The result travels in the
 * arguments bundle from newInstance to onCreateView. onAttach requires the host to implement
 * InputLoginInfoListener. Confirming checks both fields, calls that listener and dismisses the
 * dialog.
 */
package com.sdk.camera.ui.fragment;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.net.wifi.ScanResult;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.sdk.camera.R;
import com.sdk.camera.util.ToastUtil;

public class InputLoginInfoFragment extends DialogFragment {
    /**
     * Bundle key under which newInstance stores the ScanResult and onCreateView reads it back.
     */
    private static final String KEY_SCAN_RESULT = "SSID";

    @BindView(R.id.name)
    EditText mNameView;

    @BindView(R.id.pwd)
    EditText mPwdView;

    private InputLoginInfoListener mListener;

    private ScanResult mScanResult;

    public static InputLoginInfoFragment newInstance(ScanResult result) {
        InputLoginInfoFragment fragment = new InputLoginInfoFragment();
        Bundle args = new Bundle();
        args.putParcelable(KEY_SCAN_RESULT, result);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Adds the dialog to the activity's fragment manager, tagged with the class's simple name, and
     * returns it so the caller can dismiss it.
     */
    public static DialogFragment show(FragmentActivity activity, ScanResult result) {
        DialogFragment dialogFragment = newInstance(result);
        dialogFragment.show(activity.getSupportFragmentManager(), InputLoginInfoFragment.class.getSimpleName());
        return dialogFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));// 使背景无色
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);// 无title

        View contentView = inflater.inflate(R.layout.fragment_login_info, container, false);
        ButterKnife.bind(this, contentView);
        // Without arguments, mScanResult stays null and both fields start empty, so confirming
        // shows the name hint until text is typed.
        if (getArguments() != null) {
            mScanResult = getArguments().getParcelable(KEY_SCAN_RESULT);
            mNameView.setText("admin");
            mPwdView.setText("123456");
        }

        return contentView;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host activity is the only channel for the result, so a host that does not implement
        // the listener fails at attach time with a RuntimeException.
        if (context instanceof InputLoginInfoListener) {
            mListener = (InputLoginInfoListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared so the fragment does not keep a reference to the detached activity.
        mListener = null;
    }

    public interface InputLoginInfoListener {
        void onLoginInputCallback(ScanResult result, String user, String pwd);
    }

    @OnClick(R.id.confirm)
    void connect() {
        // Both values are trimmed first, so input made only of spaces counts as empty and is
        // rejected.
        String name = mNameView.getText().toString().trim();
        String pwd = mPwdView.getText().toString().trim();

        if (TextUtils.isEmpty(name)) {
            ToastUtil.show(R.string.login_name_hint);
            return;
        }
        if (TextUtils.isEmpty(pwd)) {
            ToastUtil.show(R.string.login_pwd_hint);
            return;
        }
        // Reached only when both fields are non-empty; mListener is set in onAttach, so this call
        // needs the fragment to be attached.
        mListener.onLoginInputCallback(mScanResult, name, pwd);
        dismiss();
    }
}
