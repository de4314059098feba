/*
 * Acts as its own SurfaceTextureListener and passes each texture event on to every registered
 * callback. It keeps the latest texture and size, so a callback registered later is told at once.
 * Each event gets a fresh holder that captures the texture of that moment, and binding a player
 * through it wraps that texture in a new Surface.
 */
package peltavik.dcyy.com.widget.widget.media;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.support.annotation.NonNull;
import android.util.AttributeSet;
import android.view.Surface;
import android.view.TextureView;

import java.util.ArrayList;
import java.util.List;

/**
 * A TextureView that tells its callbacks when its surface comes and goes; a holder binds a player
 * to that surface.
 */
public class TextureRenderView extends TextureView implements IRenderView, TextureView.SurfaceTextureListener {

    private final List<IRenderCallback> mCallbacks = new ArrayList<>();
    private SurfaceTexture mSurfaceTexture;
    private int mWidth;
    private int mHeight;

    public TextureRenderView(Context context) {
        this(context, null);
    }

    public TextureRenderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Registering itself as the listener is what drives every callback; if another listener
        // replaced it, the callbacks would hear nothing.
        setSurfaceTextureListener(this);
    }

    /**
     * A callback added once the surface exists hears of it at once.
     */
    @Override
    public void addRenderCallback(@NonNull IRenderCallback callback) {
        mCallbacks.add(callback);
        if (mSurfaceTexture != null) {
            callback.onSurfaceCreated(holder(), mWidth, mHeight);
        }
    }

    private ISurfaceHolder holder() {
        // The texture is copied into a local, so a holder keeps the texture that was current when
        // it was made; once the field is cleared, new holders bind a null surface.
        SurfaceTexture texture = mSurfaceTexture;
        return mediaPlayer -> mediaPlayer.setSurface(texture == null ? null : new Surface(texture));
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
        mSurfaceTexture = surface;
        mWidth = width;
        mHeight = height;
        for (IRenderCallback callback : mCallbacks) {
            callback.onSurfaceCreated(holder(), width, height);
        }
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
        mWidth = width;
        mHeight = height;
        for (IRenderCallback callback : mCallbacks) {
            // The format argument is always passed as 0.
            callback.onSurfaceChanged(holder(), 0, width, height);
        }
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        for (IRenderCallback callback : mCallbacks) {
            callback.onSurfaceDestroyed(holder());
        }
        // Cleared only after notifying, so holders given to onSurfaceDestroyed still carry the old
        // texture; returning true lets TextureView release the texture itself.
        mSurfaceTexture = null;
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {
    }
}
