/*
 * Shared base of the app's activities. setTopTitle looks up top_title in the current layout, so it
 * only works after setContentView; before that it silently does nothing. setStatusBarColorId
 * passes the colour on to UIWorker. Messages from hosted fragments arrive in
 * onFragmentInteraction, which ignores them unless a subclass overrides it.
 */
package com.sdk.camera.base;

import android.os.Message;
import android.support.v7.app.AppCompatActivity;
import android.widget.TextView;

import com.sdk.camera.R;
import com.sdk.camera.ui.fragment.OnFragmentInteractionListener;

/**
 * Base of the app's screens: the title bar of the layouts that have one, the status bar colour,
 * and the messages of the fragments it hosts.
 */
public class BaseActivity extends AppCompatActivity implements OnFragmentInteractionListener {

    protected UIWorker mUIWorker = new UIWorker();

    /**
     * Sets the text of the top_title bar; a layout without one is left as it is.
     */
    public void setTopTitle(int titleId) {
        TextView title = findViewById(R.id.top_title);
        if (title != null) {
            title.setText(titleId);
        }
    }

    public void setStatusBarColorId(int colorId) {
        mUIWorker.setStatusBarColorId(this, colorId);
    }

    @Override
    public void onFragmentInteraction(Message msg) {
    }
}
