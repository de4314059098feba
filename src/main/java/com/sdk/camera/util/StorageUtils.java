/*
 * Wraps an MMKV key-value store with typed save and get pairs, each getter returning a fixed
 * default when the key is absent: "", -1, 0.0f, 0 or false. init must run first, because it
 * initializes MMKV and sets the shared instance the other methods read. Higher-level helpers build
 * on these pairs. Camera info is stored as Gson JSON under a key derived from the Wi-Fi name, and
 * the media path and resolution ratio fall back to defaults when unset. Separately, captured
 * photos and videos are registered with MediaStore so the gallery can see them.
 */
package com.sdk.camera.util;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Parcelable;
import android.provider.MediaStore;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.sdk.camera.app.CameraApplication;
import com.sdk.camera.entity.CameraDeviceInfo;
import com.tencent.mmkv.MMKV;

import java.io.File;
import java.io.FileNotFoundException;

public class StorageUtils {

    /**
     * Null until init runs, so calling any method that reads it before then throws
     * NullPointerException.
     */
    private static MMKV INSTANCE;

    public static void init(Context applicationContext) {
        // Passing the application context keeps the store from holding on to a short-lived
        // activity.
        MMKV.initialize(applicationContext.getApplicationContext());
        INSTANCE = MMKV.defaultMMKV();
    }

    public static void save(String key, String string) {
        MMKV.defaultMMKV().putString(key, string).commit();
    }

    public static String getString(String key) {
        // A missing key yields "", which getCameraInfo and getMediaSavePath treat as unset through
        // TextUtils.isEmpty.
        return INSTANCE.getString(key, "");
    }

    public static void save(String key, int value) {
        INSTANCE.putInt(key, value).commit();
    }

    public static int getInt(String key) {
        // -1 marks an unset int, and getResolutionRatio relies on it, so a stored -1 cannot be
        // told apart from an absent key.
        return INSTANCE.getInt(key, -1);
    }


    public static void save(String key, float value) {
        INSTANCE.putFloat(key, value).commit();
    }

    public static float getFloat(String key) {
        return INSTANCE.getFloat(key, 0.0f);
    }

    public static void save(String key, long value) {
        INSTANCE.putLong(key, value).commit();
    }

    public static long getLong(String key) {
        return INSTANCE.getLong(key, 0);
    }


    public static void save(String key, boolean value) {
        INSTANCE.putBoolean(key, value).commit();
    }

    public static boolean getBoolean(String key) {
        return INSTANCE.getBoolean(key, false);
    }

    public static void delete(String key) {
        INSTANCE.remove(key).commit();
    }

    public static void memorySave(String key, Parcelable bean) {
        INSTANCE.encode(key, bean);
    }

    /**
     * The class passed here must match the Parcelable type stored by memorySave under the same
     * key.
     */
    public static Parcelable memoryGet(String key, Class tClass) {
        return INSTANCE.decodeParcelable(key, tClass, null);
    }

    public static CameraDeviceInfo getCameraInfo(String wifiName) {
        // Reads the JSON written by saveCameraInfo, for example under "cameraInfo_Cam01" for Wi-Fi
        // name "Cam01"; returns null when nothing is stored.
        String string = getString("cameraInfo_" + wifiName);
        if (TextUtils.isEmpty(string)) return null;
        return  new Gson().fromJson(string, CameraDeviceInfo.class);

    }

    public static void saveCameraInfo(CameraDeviceInfo bean) {
        // The key depends only on getWifiName, so two devices with the same Wi-Fi name share one
        // entry, and clearCameraInfo removes by that same name.
        save("cameraInfo_" + bean.getWifiName(), new Gson().toJson(bean));
    }

    public static void clearCameraInfo(CameraDeviceInfo bean) {
        delete("cameraInfo_" + bean.getWifiName());
    }

    public static void saveMediaSavePath(String savePath) {
        save("media_save_path", savePath);
    }

    public static String getMediaSavePath() {
        String string = getString("media_save_path");

        // The default path is returned but not saved, so it is recomputed on every call until
        // saveMediaSavePath stores a value.
        if (TextUtils.isEmpty(string))
            string = FileUtil.getDefaultSavePath(CameraApplication.getInstance());

        return string;
    }


    public static void saveResolutionRatio(int ratio) {
        save("resolution_ratio", ratio);
    }

    public static int getResolutionRatio() {
        int resolutionRatio = getInt("resolution_ratio");
        // On first read -1 becomes 0 and is written back, so later reads find a real value.
        if(resolutionRatio==-1){
            saveResolutionRatio(0);
            resolutionRatio=0;
        }
        return resolutionRatio;
    }


    public static boolean getFirstInstall(){
        // The key records that setup already happened, so this returns true until setFirstInstall
        // writes true.
        return !getBoolean("first_install");
    }

    public static void setFirstInstall(){
        save("first_install",true);
    }


    public static void refreshDCIM_PICTURE(Context context,String pathFileName,String name) {
        try {
            // Adds a copy of the image to MediaStore under the given name; a FileNotFoundException
            // is only logged, and the scan broadcast for the original path is still sent.
            MediaStore.Images.Media.insertImage(
                    context.getContentResolver(),
                    pathFileName,
                    name,
                    null
            );
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(new File(pathFileName))));
    }

    public static void refreshDCIM_VIDEO(Context context, String path) {
        ContentResolver contentResolver = context.getContentResolver();
        File videoFile = new File(path);
        ContentValues contentValues = getVideoContentValues(context, videoFile, System.currentTimeMillis());
        // The row uses the file's metadata at call time, with the current time as its taken, added
        // and modified dates; the scan intent then points at the new content URI.
        Uri uri = contentResolver.insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, contentValues);
        context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri));
    }

    private static ContentValues getVideoContentValues(Context context, File video, long takenTimeInMillis) {
        ContentValues values = new ContentValues();
        values.put(MediaStore.Video.Media.TITLE, video.getName());
        values.put(MediaStore.Video.Media.DISPLAY_NAME, video.getName());
        // The MIME type is fixed to video/mp4 whatever the file's extension is.
        values.put(MediaStore.Video.Media.MIME_TYPE, "video/mp4");
        values.put(MediaStore.Video.Media.DATE_TAKEN, takenTimeInMillis);
        values.put(MediaStore.Video.Media.DATE_MODIFIED, takenTimeInMillis);
        values.put(MediaStore.Video.Media.DATE_ADDED, takenTimeInMillis);
        // The Images.Media DATA and SIZE constants come from the shared media columns, so they
        // name the same columns in the video table; File.length is 0 for a missing file.
        values.put(MediaStore.Images.Media.DATA, video.getAbsolutePath());
        values.put(MediaStore.Images.Media.SIZE, video.length());
        return values;
    }
}
