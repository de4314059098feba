/*
 * Shows three buttons, each of which starts another activity by explicit intent: SDKDemoUI,
 * DirectConnectUI and GLActivity. The taps do not finish this activity. Every lifecycle callback
 * logs its name under the tag Activity_1 after the super call, so the order of callbacks can be
 * followed in the log.
 */
package com.sdk.camera.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import com.sdk.camera.R;

public class NewActivity extends Activity {

    private static final String TAG = "Activity_1";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.newactivity);

        // The listeners pass NewActivity.this as the intent's context, since this inside an
        // anonymous class refers to the listener.
        findViewById(R.id.btn_jump).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(NewActivity.this, SDKDemoUI.class));
            }
        });
        findViewById(R.id.btn_direct_connect).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(NewActivity.this, DirectConnectUI.class));
            }
        });

        findViewById(R.id.btn_video_list).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(NewActivity.this, GLActivity.class));
            }
        });
        Log.d(TAG, "++onCreate");
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The plus-sign prefix marks each lifecycle line so it stands out when filtering on the
        // tag.
        Log.d(TAG, "++onStart");
    }

    @Override
    protected void onResume() {
        super.onResume();
        Log.d(TAG, "++onResume");
    }

    @Override
    protected void onPause() {
        super.onPause();
        Log.d(TAG, "++onPause");
    }

    @Override
    protected void onStop() {
        super.onStop();
        Log.d(TAG, "++onStop");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Log.d(TAG, "++onDestroy");
    }

}
