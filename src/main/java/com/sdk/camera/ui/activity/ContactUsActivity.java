/*
 * Shows the contact layout with its title. A tap on btn_call opens CallDialog through the support
 * fragment manager, tagged with its class's simple name.
 */
package com.sdk.camera.ui.activity;

import android.os.Bundle;

import com.sdk.camera.R;
import com.sdk.camera.base.BaseActivity;
import com.sdk.camera.ui.dialog.CallDialog;

/**
 * The service number, and the dialog that calls it.
 */
public class ContactUsActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contact_us);
        setTopTitle(R.string.contact_us);
        findViewById(R.id.btn_call).setOnClickListener(v ->
                new CallDialog().show(getSupportFragmentManager(), CallDialog.class.getSimpleName()));
    }
}
