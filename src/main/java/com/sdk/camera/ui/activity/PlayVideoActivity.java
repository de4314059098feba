/*
 * Plays one local video file full screen. onCreate reads a VideoInfo from the intent extra "info",
 * gives its file path to the video view with the bound media controller, forces full screen and
 * starts playback. Leaving full screen finishes the activity. The back and share icons are wired
 * by ButterKnife, and share passes the same path to a ShareDialog.
 */
package com.sdk.camera.ui.activity;

import android.content.res.Configuration;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.sdk.camera.R;
import com.sdk.camera.base.BaseActivity;
import com.sdk.camera.entity.VideoInfo;
import com.sdk.camera.ui.dialog.ShareDialog;
import com.sdk.camera.util.Logger;
import com.universalvideoview.UniversalMediaController;
import com.universalvideoview.UniversalVideoView;

public class PlayVideoActivity extends BaseActivity {
    private static final String TAG = PlayVideoActivity.class.getSimpleName();

    private View mBottomLayout = null;

    private View mVideoLayout = null;

    private UniversalVideoView mVideoView = null;


    private UniversalMediaController mMediaController = null;

    private VideoInfo mVideoInfo = null;

    @OnClick(R.id.iv_back)
    void backClick() {
        finish();
    }

    @OnClick(R.id.iv_share)
    void share() {
        // Reads the mVideoInfo set in onCreate; the dialog is shown with an empty tag.
        ShareDialog dialog = ShareDialog.newInstance(mVideoInfo.getFile().getPath());
        dialog.show(getSupportFragmentManager(), "");
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_play_video);
        // Binding runs after setContentView so that the back and share handlers can find their
        // views.
        ButterKnife.bind(this);
        setStatusBarColorId(R.color.black);
        // The intent must carry a parcelable VideoInfo under "info"; both the path below and
        // share() read it.
        mVideoInfo = getIntent().getParcelableExtra("info");
        mVideoView = findViewById(R.id.videoView);
        mMediaController = findViewById(R.id.media_controller);
        mVideoView.setMediaController(mMediaController);
        mVideoLayout = findViewById(R.id.video_layout);
        String path = mVideoInfo.getFile().getPath();
        mVideoView.setVideoPath(path);
        mVideoView.setFullscreen(true, 0);
        mVideoView.setVideoViewCallback(new UniversalVideoView.VideoViewCallback() {
            @Override
            public void onScaleChange(boolean isFullscreen) {
                // There is no windowed mode: any change out of full screen closes the player.
                if (!isFullscreen) {
                    PlayVideoActivity.this.finish();
                    return;
                }
            }

            // The remaining callbacks only log.
            @Override
            public void onPause(MediaPlayer mediaPlayer) {
                Logger.d(TAG, "onPause UniversalVideoView callback");
            }

            @Override
            public void onStart(MediaPlayer mediaPlayer) {
                Logger.d(TAG, "onStart UniversalVideoView callback");
            }

            @Override
            public void onBufferingStart(MediaPlayer mediaPlayer) {
                Logger.d(TAG, "onBufferingStart UniversalVideoView callback");
            }

            @Override
            public void onBufferingEnd(MediaPlayer mediaPlayer) {
                Logger.d(TAG, "onBufferingEnd UniversalVideoView callback");
            }
        });
        // Playback starts as soon as onCreate has set up the view, without waiting for onResume.
        mVideoView.start();
    }

    @Override
    public void onResume() {
        super.onResume();
    }




    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }
}
