/*
 * Hosts DevicesFragment directly in the window's content area, with no layout of its own.
 */
package com.sdk.camera.ui.activity;

import android.os.Bundle;

import com.sdk.camera.base.BaseActivity;
import com.sdk.camera.ui.fragment.DevicesFragment;

/**
 * Direct connection to the camera: the devices screen on its own.
 */
public class DirectConnectUI extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The fragment is added only on a fresh start. After recreation the fragment manager
        // restores it by itself, and adding it again would stack a second copy.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(android.R.id.content, DevicesFragment.newInstance()).commit();
        }
    }
}
