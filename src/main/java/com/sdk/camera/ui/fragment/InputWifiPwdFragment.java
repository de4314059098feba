/*
 * Shows one scanned network's SSID with a password box. On confirm it checks the entry and passes
 * the scan result and trimmed password to the host activity, which must implement
 * WifiPwdInputListener or attaching fails. The scan result travels in the fragment arguments, so
 * it survives recreation, and onCreateView reads it back.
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
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.sdk.camera.R;
import com.sdk.camera.util.ToastUtil;
import com.sdk.camera.wifi.Wifi;

/**
 * Dialog that asks for the password of one scanned Wi-Fi. The password goes to the host activity
 * through WifiPwdInputListener, which closes the dialog once the network is joined.
 */
public class InputWifiPwdFragment extends DialogFragment {
    /**
     * Bundle key for the ScanResult; the value stored under it is the whole parcelable, not an
     * SSID string.
     */
    private static final String KEY_SCAN_RESULT = "SSID";

    @BindView(R.id.name)
    TextView mNameView;

    @BindView(R.id.pwd)
    EditText mPwdView;

    private WifiPwdInputListener mListener;

    private ScanResult mScanResult;

    /**
     * The arguments are set before show so onCreateView can always read them. The tag is the
     * class's simple name.
     */
    public static DialogFragment show(FragmentActivity activity, ScanResult result) {
        InputWifiPwdFragment fragment = new InputWifiPwdFragment();
        Bundle args = new Bundle();
        args.putParcelable(KEY_SCAN_RESULT, result);
        fragment.setArguments(args);
        fragment.show(activity.getSupportFragmentManager(), InputWifiPwdFragment.class.getSimpleName());
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The transparent window and the no-title feature are set here, before the content view is
        // attached to the dialog.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        View contentView = inflater.inflate(R.layout.fragment_wifi_pwd, container, false);
        ButterKnife.bind(this, contentView);
        // The arguments must hold a ScanResult, and show always puts one there.
        mScanResult = getArguments().getParcelable(KEY_SCAN_RESULT);
        mNameView.setText(mScanResult.SSID);
        return contentView;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Fails as soon as the dialog attaches, rather than at the first confirm.
        if (context instanceof WifiPwdInputListener) {
            mListener = (WifiPwdInputListener) context;
        } else {
            throw new RuntimeException(context.toString() + " must implement WifiPwdInputListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared so the fragment no longer holds the activity after detaching.
        mListener = null;
    }

    public interface WifiPwdInputListener {
        void onWifiPwdInputCallback(ScanResult result, String pwd);
    }

    @OnClick(R.id.confirm)
    void connect() {
        // Trimmed, so a password made only of spaces counts as empty.
        String pwd = mPwdView.getText().toString().trim();
        // An open network needs no password.
        if (TextUtils.isEmpty(pwd) && !Wifi.ConfigSec.SECURITY_OPEN.equals(Wifi.ConfigSec.getScanResultSecurity(mScanResult))) {
            ToastUtil.show(R.string.wifi_pwd_hint);
            return;
        }
        // The password may be empty only for an open network. mListener is non-null only while the
        // fragment is attached.
        mListener.onWifiPwdInputCallback(mScanResult, pwd);
    }
}
