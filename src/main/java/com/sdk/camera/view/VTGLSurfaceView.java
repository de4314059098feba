/*
 * A GLSurfaceView that, when inflated from XML, requests an OpenGL ES 2.0 context and draws with
 * VTRender.
 */
package com.sdk.camera.view;

import android.content.Context;
import android.opengl.GLSurfaceView;
import android.util.AttributeSet;

public class VTGLSurfaceView extends GLSurfaceView {

    public VTGLSurfaceView(Context context) {
        super(context);
    }

    public VTGLSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Must come before setRenderer, which GLSurfaceView requires.
        setEGLContextClientVersion(2);
        setRenderer(new VTRender());
    }
}
