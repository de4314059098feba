/*
 * Shows the activity_gl layout and logs each lifecycle callback under one tag, so the order of
 * onCreate, onStart, onResume, onPause, onStop and onDestroy can be followed in the log. onCreate
 * also stores and reads a thread-local value and logs the hash code of a fixed string.
 */
package com.sdk.camera.ui.activity;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;

import com.sdk.camera.R;

public class GLActivity extends Activity {

    private static final String TAG = "Activity_2";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_gl);

        // The ThreadLocal is local to onCreate, so the value set and read here is dropped when the
        // method returns.
        ThreadLocal<Integer> threadLocal = new ThreadLocal<>();
        threadLocal.set(11);
        threadLocal.get();

        Log.d(TAG, "++onCreate");

        testStringHash();
    }

    @Override
    protected void onStart() {
        super.onStart();
        Log.d(TAG, "++onStart");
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

    @Override
    protected void onResume() {
        super.onResume();
        Log.d(TAG, "++onResume");
    }

    private void testStringHash() {
        String str = "hello world";
        // String.hashCode depends only on the characters, so the logged value is the same on every
        // run.
        int hCode = str.hashCode();
        Log.d(TAG, "++hashCode:"+hCode);
    }

}
