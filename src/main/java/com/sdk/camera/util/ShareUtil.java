/*
 * Opens the system share chooser for one local picture or video file. The file is exposed through
 * a FileProvider content URI, and the chooser is started for a result with a type-specific request
 * code.
 */
package com.sdk.camera.util;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.content.FileProvider;

import java.io.File;

public class ShareUtil {

    public static void sharePicture(Activity context, String url) {
        Intent share_intent = new Intent();
        share_intent.setAction(Intent.ACTION_SEND);
        share_intent.setType("image/*");
        share_intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        // The read grant lets the receiving app open the content URI without storage permission.
        share_intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        // The authority is the package name plus ".fileprovider" and must match a provider
        // declared in the manifest. getUriForFile throws IllegalArgumentException if the file lies
        // outside that provider's configured paths.
        share_intent.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", new File(url)));

        share_intent = Intent.createChooser(share_intent, "分享");

        context.startActivityForResult(share_intent, CameraConstants.REQUEST_CODE_SHARE_PICTURE);
    }

    public static void shareVideo(Activity context, String url) {
        Intent share_intent = new Intent();
        share_intent.setAction(Intent.ACTION_SEND);
        share_intent.setType("video/*");
        share_intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        share_intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        share_intent.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", new File(url)));

        share_intent = Intent.createChooser(share_intent, "分享");
        context.startActivityForResult(share_intent, CameraConstants.REQUEST_CODE_SHARE_VIDEO);
    }
}
