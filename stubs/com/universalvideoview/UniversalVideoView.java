// Stand-in for the UniversalVideoView library: plays a local file with the platform MediaPlayer
// and reports to its VideoViewCallback.
package com.universalvideoview;

import android.content.Context;
import android.media.MediaPlayer;
import android.util.AttributeSet;
import android.view.SurfaceView;

import java.io.IOException;

public class UniversalVideoView extends SurfaceView {
    private UniversalMediaController mController;
    private VideoViewCallback mCallback;
    private MediaPlayer mPlayer;
    private String mPath;
    private boolean mFullscreen;

    /**
     * This stub only ever calls onScaleChange and onStart; the library also reports pause and
     * buffering.
     */
    public interface VideoViewCallback {
        void onScaleChange(boolean isFullscreen);

        void onPause(MediaPlayer mediaPlayer);

        void onStart(MediaPlayer mediaPlayer);

        void onBufferingStart(MediaPlayer mediaPlayer);

        void onBufferingEnd(MediaPlayer mediaPlayer);
    }

    public UniversalVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setMediaController(UniversalMediaController controller) {
        mController = controller;
    }

    public void setVideoPath(String path) {
        mPath = path;
    }

    public void setVideoViewCallback(VideoViewCallback callback) {
        mCallback = callback;
    }

    public void setFullscreen(boolean fullscreen, int orientation) {
        // The orientation is ignored and the view keeps its size; the library also turns the
        // activity and resizes the view.
        mFullscreen = fullscreen;
        if (mCallback != null) {
            mCallback.onScaleChange(fullscreen);
        }
    }

    /**
     * Prepares the file on the first call; a file that cannot be opened leaves nothing playing.
     */
    public void start() {
        try {
            if (mPlayer == null) {
                mPlayer = new MediaPlayer();
                mPlayer.setDataSource(mPath);
                mPlayer.setDisplay(getHolder());
                mPlayer.prepare();
            }
            mPlayer.start();
            if (mCallback != null) {
                mCallback.onStart(mPlayer);
            }
        } catch (IOException | RuntimeException e) {
            e.printStackTrace();
            mPlayer = null;
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (mPlayer != null) {
            mPlayer.release();
            mPlayer = null;
        }
    }
}
