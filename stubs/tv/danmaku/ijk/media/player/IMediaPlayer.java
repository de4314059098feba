// Stand-in for the ijkplayer media player interface: what a render view binds to.
package tv.danmaku.ijk.media.player;

import android.view.Surface;

/**
 * Only setSurface is declared here; ijkplayer's IMediaPlayer also declares playback and listener
 * methods.
 */
public interface IMediaPlayer {
    void setSurface(Surface surface);
}
