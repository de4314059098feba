/*
 * File helpers for the camera's media: they format byte counts, test extensions, choose save
 * directories, build picture paths, copy files, and check, delete or find recorded .mp4 files.
 * getStandardFileLengthStr scales a byte count and passes the number's text to
 * getFormatFileLengthString to trim the decimals. Save paths come from StorageUtils, and names are
 * built from CameraConstants and TimeUtils.
 */
package com.sdk.camera.util;

import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FilenameFilter;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Arrays;
import java.util.Comparator;

public class FileUtil {

    /**
     * Does nothing when no file exists at the path. The boolean result of delete is ignored, so a
     * failed delete goes unnoticed.
     */
    public static void delete(String path) {
        File file = new File(path);
        if (file.exists()) {
            //noinspection ResultOfMethodCallIgnored
            file.delete();
        }
    }

    /**
     * <转化文件大小,B/KB/MB/GB/TB>
     */
    public static String getStandardFileLengthStr(double size) {
        String result = "";
        double param = size;

        // Each step divides by the next power of 1024 and stops at the first unit whose value is
        // under 1024. For example, 1536 gives 1.5 and then "1.5KB", and 500 gives "500.0" and then
        // "500B".
        if (param < 1024) {
            result = FileUtil.getFormatFileLengthString(String.valueOf(param)) + "B";
            return result;
        }

        param = size / 1024;

        if (param < 1024) {
            result = FileUtil.getFormatFileLengthString(String.valueOf(param)) + "KB";
            return result;
        }

        param = size / Math.pow(1024, 2);

        if (param < 1024) {
            result = FileUtil.getFormatFileLengthString(String.valueOf(param)) + "MB";
            return result;
        }

        param = size / Math.pow(1024, 3);

        if (param < 1024) {
            result = FileUtil.getFormatFileLengthString(String.valueOf(param)) + "GB";
            return result;
        }

        param = size / Math.pow(1024, 4);

        if (param < 1024) {
            result = FileUtil.getFormatFileLengthString(String.valueOf(param)) + "TB";
            return result;
        }

        param = size / Math.pow(1024, 5);

        if (param < 1024) {
            result = FileUtil.getFormatFileLengthString(String.valueOf(param)) + "PB";
            return result;
        }

        param = size / Math.pow(1024, 6);

        if (param < 1024) {
            result = FileUtil.getFormatFileLengthString(String.valueOf(param)) + "EB";
            return result;
        }

        param = size / Math.pow(1024, 7);

        if (param < 1024) {
            result = FileUtil.getFormatFileLengthString(String.valueOf(param)) + "ZB";
            return result;
        }

        param = size / Math.pow(1024, 8);

        if (param < 1024) {
            result = FileUtil.getFormatFileLengthString(String.valueOf(param)) + "YB";
            return result;
        }
        // Sizes of 1024 YB or more fall through every branch and get the empty string.
        return result;
    }

    /**
     * <文件大小保留小数点后2位>
     */
    public static String getFormatFileLengthString(String str) {
        String result = str;
        if (result == null) {
            return "";
        }

        final int len = result.length();
        if (len == 0) {
            return "";
        }

        StringBuffer sb = new StringBuffer();

        final int index = result.indexOf(".");

        if (index == -1) {
            sb.append(result);
            return sb.toString();
        }

        String sub1 = result.substring(0, index);
        String sub2 = result.substring(index + 1);

        sb.append(sub1);

        // Decimals are cut, not rounded, to two places, so "1.4999" becomes "1.49". A fraction of
        // "0" or "00" is dropped, so "2.0" becomes "2".
        if (sub2.length() > 2) {
            sub2 = sub2.substring(0, 2);
        }
        if (sub2.equals("0") || sub2.equals("00")){
            return sb.toString();
        }
        sb.append(".");
        sb.append(sub2);

        result = sb.toString();
        return result;
    }

    public static boolean isPicture(String url) {
        // Case-sensitive suffix test, so "IMG.JPG" is not a picture. A null url throws.
        return url.endsWith(".jpg");
    }

    public static boolean isVideo(String url) {
        return url.endsWith(".mp4");
    }

    public static boolean isDCIM(String path) {
        return path.equals(getDCIMPath());
    }

    public static String getDCIMPath() {
        return Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).getPath();
    }

    public static String getInternalSavePath(Context context) {
        return context.getFilesDir().getPath();
    }

    public static String getDefaultSavePath(Context context) {
        // With an SD card the save path is a "robotfish" folder at the root of public external
        // storage. Otherwise it is the app's private files directory.
        if (PhoneUtils.hasSDCard()) {
            return Environment.getExternalStoragePublicDirectory("").getAbsolutePath() + "/robotfish";
        }
        return getInternalSavePath(context);
    }

    public static String generatePicturePath(){
        // Joins the media save path, the "robotfish_" prefix, TimeUtils' picture time string and
        // ".jpg".
        return StorageUtils.getMediaSavePath() + File.separator + CameraConstants.PICTURE_PRE_NAME + TimeUtils.getPictureTime() + CameraConstants.JPG;
    }

    public static String generatePicturePath(String name){
        return StorageUtils.getMediaSavePath() + File.separator + name;
    }

    public static void copyFileUsingFileStreams(File source, File dest)
            throws IOException {
        InputStream input = null;
        OutputStream output = null;
        try {
            input = new FileInputStream(source);
            // FileOutputStream truncates an existing dest, so the copy replaces its contents. The
            // loop writes 1 KB chunks until read returns -1.
            output = new FileOutputStream(dest);
            byte[] buf = new byte[1024];
            int bytesRead;
            while ((bytesRead = input.read(buf)) != -1) {
                output.write(buf, 0, bytesRead);
            }

        } finally {
            // Both streams are closed here even when reading or writing throws, and the exception
            // still reaches the caller.
            if (input != null) {
                input.close();
            }
            if (output != null) {
                output.close();
            }
        }
    }

    /**
     * Deletes the file at the path whenever isVideoValid rejects it. That includes an existing
     * file without the .mp4 suffix as well as one of 2000 bytes or less. Failures are only
     * printed.
     */
    public static void checkVideoValidOrDelete(String newPath){
        if(!isVideoValid(newPath)){
            try {
                File target = new File(newPath);
                if (target.exists()) {
                    target.delete();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public static boolean isVideoValid(String newPath){
        boolean ret = false;
        if(!TextUtils.isEmpty(newPath)){
            File target = new File(newPath);
            if(target.exists() && target.getName().endsWith(CameraConstants.MP4)){
                // A video counts as valid only if it exists, ends with ".mp4" and is larger than
                // 2000 bytes. An empty or null path is invalid.
                ret = target.length() > 2000;
            }
        }
        return ret;
    }

    /**
     * Returns the absolute path of the most recently modified .mp4 in the media save directory
     * whose name also passes VideoNamePattern. It returns null if the directory is missing or no
     * file matches.
     */
    public static String getLatestVideoFile() {
        final VideoNamePattern mPattern = new VideoNamePattern();
        String saveDirectory = StorageUtils.getMediaSavePath();
        File saveDir = new File(saveDirectory);
        String ret = null;
        if (saveDir.exists() && saveDir.isDirectory()) {
            File[] files = saveDir.listFiles(new FilenameFilter() {
                @Override
                public boolean accept(File file, String name) {
                    return name.endsWith(CameraConstants.MP4) && mPattern.isMatch(name);
                }
            });
            // listFiles gives null on an I/O error and an empty array when nothing matches, and
            // both mean there is no video.
            if (files == null || files.length == 0) {
                return null;
            }
            // 按修改时间倒序，最新的在前
            Arrays.sort(files, new Comparator<File>() {
                @Override
                public int compare(File file, File t1) {
                    // A positive diff means the first file is newer, so it sorts ahead and the
                    // newest file ends up at index 0.
                    long diff = file.lastModified() - t1.lastModified();
                    if(diff > 0)
                        return -1;
                    else if(diff == 0)
                        return 0;
                    else
                        return 1;
                }

                @Override
                public boolean equals(Object obj) {
                    return true;
                }
            });
            ret = files[0].getAbsolutePath();
        }
        return ret;
    }
}
