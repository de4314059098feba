/*
 * Holds the name, size, path and thumbnail of one cached media file, and as an ArrayList it can
 * also carry a list of Parcelable items.
 */
package peltavik.dcyy.com.bean;

import android.graphics.Bitmap;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.ArrayList;

public class CacheVideoInfo extends ArrayList<Parcelable> implements Serializable {
    public String videoName;
    public long videoSize;
    public String filePath;
    public Bitmap videoBitmap;//图片
    public int isImage = 0;//"0"表示视频，"1"表示图片

    @Override
    public String toString() {
        // Only the name and size are printed, with no separator between them.
        return "videoName =" + videoName + "videoSize = " + videoSize;
    }
}
