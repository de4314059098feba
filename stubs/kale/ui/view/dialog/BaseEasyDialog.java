// Stand-in for the EasyDialog library's builder: the title, message, positive button, listeners
// and cancelable flag of an AlertDialog shown by EasyDialog.
package kale.ui.view.dialog;

import android.content.DialogInterface;
import android.support.v4.app.DialogFragment;

/**
 * Builder setters write straight into one EasyDialog's fields, and build returns that same
 * instance, so one builder yields one dialog.
 */
public class BaseEasyDialog {

    public static class Builder {
        final EasyDialog mDialog = new EasyDialog();

        public Builder setTitle(String title) {
            mDialog.mTitle = title;
            return this;
        }

        public Builder setMessage(String message) {
            mDialog.mMessage = message;
            return this;
        }

        public Builder setPositiveButton(String text, DialogInterface.OnClickListener listener) {
            mDialog.mPositiveText = text;
            mDialog.mPositiveListener = listener;
            return this;
        }

        public Builder setOnCancelListener(DialogInterface.OnCancelListener listener) {
            mDialog.mCancelListener = listener;
            return this;
        }

        public Builder setOnDismissListener(DialogInterface.OnDismissListener listener) {
            mDialog.mDismissListener = listener;
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            mDialog.setCancelable(cancelable);
            return this;
        }

        public DialogFragment build() {
            return mDialog;
        }
    }
}
