/*
 * Saves a Bitmap to disk as a JPEG at quality 90 and returns where it went.
 */
package peltavik.dcyy.com.utils;

import android.graphics.Bitmap;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class PicUtils {

    /**
     * Writes the bitmap as a JPEG named name in dir, making dir when missing. Null when there is no
     * bitmap or the file cannot be written; else the file's path.
     */
    public static String saveBitmap(Bitmap bitmap, String dir, String name) {
        if (bitmap == null) {
            return null;
        }
        File folder = new File(dir);
        // If the folder cannot be created, opening the stream throws and the method returns null.
        folder.mkdirs();
        File file = new File(folder, name);
        // try-with-resources closes the stream on success and on failure; an existing file with
        // the same name is overwritten.
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            return file.getPath();
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }
}
