/*
 * Inflates dialog_call and binds this fragment to it with ButterKnife. callPhone builds a tel:
 * address from the contact_phone string and closes the dialog once the dialer has been started.
 * hide only closes the dialog.
 */
package com.sdk.camera.ui.dialog;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.sdk.camera.R;

/**
 * Offers to call the service number: call opens the dialer with it, cancel hides the dialog.
 */
public class CallDialog extends DialogFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_call, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    void callPhone() {
        // ACTION_DIAL only fills in the number and leaves placing the call to the user, so no call
        // permission is needed.
        startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + getString(R.string.contact_phone))));
        dismiss();
    }

    void hide() {
        dismiss();
    }
}
