/*
 * Shows the manual layout under a top title set from the manual string, with no further state or
 * behaviour.
 */
package com.sdk.camera.ui.activity;

import android.os.Bundle;

import com.sdk.camera.R;
import com.sdk.camera.base.BaseActivity;

public class ManualActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_manul);
        setTopTitle(R.string.manual);

    }
}
