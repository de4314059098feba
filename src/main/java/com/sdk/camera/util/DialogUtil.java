/*
 * Shows one modal tip dialog, built with EasyDialog, inside a FragmentActivity. Each showTipDialog
 * overload returns early for a null or destroyed activity and dismisses whatever fragment is
 * registered under TAG. It then builds a non-cancelable dialog and shows it under that same TAG,
 * which is how dismiss finds it later. The overloads differ only in the title and in what the
 * confirm button runs.
 */
package com.sdk.camera.util;

import android.content.DialogInterface;
import android.os.Build;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.util.Log;

import kale.ui.view.dialog.BaseEasyDialog;
import kale.ui.view.dialog.EasyDialog;

/**
 * 弹出框提示工具类
 */

public class DialogUtil {
    /**
     * Serves as both the log tag and the fragment tag, and the fragment tag is what lets dismiss
     * find dialogs shown here.
     */
    private static final String TAG = DialogUtil.class.getSimpleName();

    public static void dismiss(FragmentActivity context) {
        Fragment fragment = context.getSupportFragmentManager().findFragmentByTag(TAG);
        if (fragment != null) {
            // Only DialogFragment instances are dismissed; any other fragment that carries this
            // tag is left alone.
            if (fragment instanceof DialogFragment) {
                ((DialogFragment) fragment).dismiss();
            }
        }
    }

    public static void showTipDialog(FragmentActivity context, String msg) {
        if(context == null){
            return;
        }
        // Activity.isDestroyed exists only from API 17, so on older devices the destroyed check is
        // skipped and only the null check guards the show.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            if (context.isDestroyed()) {
                return;
            }
        }
        // Closing the previous tip first keeps tips from stacking under the same tag.
        dismiss(context);
        BaseEasyDialog.Builder builder = EasyDialog.builder(context);

        // With setCancelable(false) the back key and outside taps do not close the dialog. The
        // confirm handler here does nothing of its own.
        DialogFragment dialog = builder
                .setTitle("提示")
                .setMessage(msg)
                .setOnCancelListener(dialog1 -> {
                    Log.d(TAG, "onCancel");
                })
                .setOnDismissListener(dialog1 -> {
                    Log.d(TAG, "onDismiss");
                })
                .setPositiveButton("确定", (dialog1, which1) -> {
                })
                .setCancelable(false)
                .build();

        dialog.show(context.getSupportFragmentManager(), TAG);
    }

    /**
     * Works like the one-argument tip, but the caller's listener runs when the confirm button is
     * pressed.
     */
    public static void showTipDialog(FragmentActivity context, String msg, DialogInterface.OnClickListener listener) {
        if(context == null){
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            if (context.isDestroyed()) {
                return;
            }
        }
        dismiss(context);
        BaseEasyDialog.Builder builder = EasyDialog.builder(context);

        DialogFragment dialog = builder
                .setTitle("提示")
                .setMessage(msg)
                .setOnCancelListener(dialog1 -> {
                    Log.d(TAG, "onCancel");
                })
                .setOnDismissListener(dialog1 -> {
                    Log.d(TAG, "onDismiss");
                })
                .setPositiveButton("确定", listener)
                .setCancelable(false)
                .build();

        dialog.show(context.getSupportFragmentManager(), TAG);
    }

    /**
     * Lets the caller set the title. The confirm button gets a null listener, so it has no handler
     * of its own.
     */
    public static void showTipDialog(FragmentActivity context, String title, String msg) {
        if(context == null){
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            if (context.isDestroyed()) {
                return;
            }
        }

        dismiss(context);
        BaseEasyDialog.Builder builder = EasyDialog.builder(context);

        DialogFragment dialog = builder
                .setTitle(title)
                .setMessage(msg)
                .setOnCancelListener(dialog1 -> {
                    Log.d(TAG, "onCancel");
                })
                .setOnDismissListener(dialog1 -> {
                    Log.d(TAG, "onDismiss");
                })
                .setPositiveButton("确定", null)
                .setCancelable(false)
                .build();
        dialog.show(context.getSupportFragmentManager(), TAG);
    }
}
