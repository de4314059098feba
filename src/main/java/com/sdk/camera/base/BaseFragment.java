/*
 * Keeps a reference to the host activity while attached, but only when that activity implements
 * OnFragmentInteractionListener. onDetach clears the reference so the activity is not held
 * afterwards. Subclasses must therefore check mListener for null before sending a message.
 */
package com.sdk.camera.base;

import android.content.Context;
import android.support.v4.app.Fragment;

import com.sdk.camera.ui.fragment.OnFragmentInteractionListener;

/**
 * Base of the app's fragments. mListener is the host activity, when it listens.
 */
public class BaseFragment extends Fragment {

    protected OnFragmentInteractionListener mListener;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof OnFragmentInteractionListener) {
            mListener = (OnFragmentInteractionListener) context;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }
}
