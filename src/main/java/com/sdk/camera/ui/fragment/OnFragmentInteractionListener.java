/*
 * A fragment hands its host activity a Message whose what field says what to do.
 */
package com.sdk.camera.ui.fragment;

import android.os.Message;

/**
 * A fragment's message to its host activity.
 */
public interface OnFragmentInteractionListener {
    void onFragmentInteraction(Message msg);
}
