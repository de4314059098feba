/*
 * Static user protocol screen whose button only closes it.
 */
package com.sdk.camera.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.sdk.camera.R;
import com.sdk.camera.base.BaseActivity;

public class UserProtocolActivity extends BaseActivity {

    private Button button;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_protocol);
        setTopTitle(R.string.user_protocol);
        button = findViewById(R.id.activity_protocol_back);

        // Calls finish rather than starting another screen, so the user returns to the screen
        // beneath this one.
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });


    }
}
