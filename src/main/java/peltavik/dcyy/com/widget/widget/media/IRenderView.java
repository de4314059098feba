/*
 * Contract between a render surface and its users: a caller registers an IRenderCallback to hear
 * when the surface is created, changed or destroyed. Each event carries an ISurfaceHolder, through
 * which the caller binds a media player to that surface.
 */
package peltavik.dcyy.com.widget.widget.media;

import android.support.annotation.NonNull;

import tv.danmaku.ijk.media.player.IMediaPlayer;

/**
 * A view a media player draws into.
 */
public interface IRenderView {

    void addRenderCallback(@NonNull IRenderCallback callback);

    interface ISurfaceHolder {
        void bindToMediaPlayer(IMediaPlayer mediaPlayer);
    }

    interface IRenderCallback {
        void onSurfaceCreated(@NonNull ISurfaceHolder holder, int width, int height);

        void onSurfaceChanged(@NonNull ISurfaceHolder holder, int format, int width, int height);

        void onSurfaceDestroyed(@NonNull ISurfaceHolder holder);
    }
}
