// Stand-in for the EasyDialog library: a DialogFragment showing an AlertDialog built by
// BaseEasyDialog.Builder.
package kale.ui.view.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.app.AlertDialog;

/**
 * onCreateDialog reads the fields set by BaseEasyDialog.Builder; the cancel and dismiss listeners
 * run after DialogFragment's own handling, and only when they are set.
 */
public class EasyDialog extends DialogFragment {
    String mTitle;
    String mMessage;
    String mPositiveText;
    DialogInterface.OnClickListener mPositiveListener;
    DialogInterface.OnCancelListener mCancelListener;
    DialogInterface.OnDismissListener mDismissListener;

    public static BaseEasyDialog.Builder builder(FragmentActivity activity) {
        return new BaseEasyDialog.Builder();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new AlertDialog.Builder(getActivity()).setTitle(mTitle).setMessage(mMessage)
                .setPositiveButton(mPositiveText, mPositiveListener).create();
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
        if (mCancelListener != null) {
            mCancelListener.onCancel(dialog);
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        if (mDismissListener != null) {
            mDismissListener.onDismiss(dialog);
        }
    }
}
