// Stand-in for ijkplayer's native player (with its extra recording calls), served nowhere. It keeps
// its data source and options and shows nothing. lm_rtspRecordVideo(url, path) copies what it can
// open from url, a local file, into path, following what is added to it, until
// lm_rtspSetRecodeStop(true) or release(). Like a recorder it opens path first; a network stream needs the
// native player, so its recording stays empty.
package tv.danmaku.ijk.media.player;

import android.view.Surface;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.Map;

public class IjkMediaPlayer implements IMediaPlayer {
    public static final int OPT_CATEGORY_FORMAT = 1;
    public static final int OPT_CATEGORY_CODEC = 2;
    public static final int OPT_CATEGORY_PLAYER = 4;

    private final Map<String, Long> mOptions = new HashMap<>();
    private String mDataSource;
    private Surface mSurface;
    private volatile boolean mRecordStop = true;

    /**
     * Options are only stored in this map; ijkplayer hands them to its native player.
     */
    public void setOption(int category, String name, long value) {
        mOptions.put(category + ":" + name, value);
    }

    public void setDataSource(String path) throws IOException {
        mDataSource = path;
    }

    @Override
    public void setSurface(Surface surface) {
        mSurface = surface;
    }

    /**
     * Only checks that a data source is set; ijkplayer's prepareAsync prepares the native player
     * and later reports this to its prepared listener.
     */
    public void prepareAsync() throws IllegalStateException {
        if (mDataSource == null) {
            throw new IllegalStateException("no data source");
        }
    }

    /**
     * The body is empty, so nothing plays; ijkplayer's start begins playback.
     */
    public void start() throws IllegalStateException {
    }

    /**
     * A released player plays and records no more: a recording in progress ends.
     */
    public void release() {
        mRecordStop = true;
        mSurface = null;
    }

    public void lm_rtspSetRecodeStop(boolean stop) {
        mRecordStop = stop;
    }

    public void lm_rtspRecordVideo(String url, String path) {
        File source = new File(url.startsWith("file://") ? url.substring(7) : url);
        byte[] buffer = new byte[8192];
        try (OutputStream out = new FileOutputStream(path)) {
            if (!source.isFile()) {
                return;
            }
            try (InputStream in = new FileInputStream(source)) {
                while (true) {
                    int read = in.read(buffer);
                    if (read > 0) {
                        out.write(buffer, 0, read);
                    } else if (mRecordStop) {
                        return;
                    } else {
                        Thread.sleep(20);
                    }
                }
            }
        } catch (IOException | InterruptedException e) {
            e.printStackTrace();
        }
    }
}
