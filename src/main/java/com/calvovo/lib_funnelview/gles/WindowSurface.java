/*
 * An EGL window surface built over either a Surface or a SurfaceTexture. The Surface constructor
 * keeps the surface and a flag saying whether release should also release it. The SurfaceTexture
 * constructor keeps no reference, so recreate works only for Surface-based instances.
 */
package com.calvovo.lib_funnelview.gles;

import android.graphics.SurfaceTexture;
import android.view.Surface;

public class WindowSurface extends EglSurfaceBase {
    private Surface mSurface;
    private boolean mReleaseSurface;

    public WindowSurface(EglCore eglCore, Surface surface, boolean releaseSurface)
    {
        super(eglCore);
        createWindowSurface(surface);
        mSurface = surface;
        mReleaseSurface = releaseSurface;
    }

    public WindowSurface(EglCore eglCore, SurfaceTexture surfaceTexture)
    {
        super(eglCore);
        createWindowSurface(surfaceTexture);
    }

    public void release()
    {
        releaseEglSurface();
        // Nulling the field after release also makes a later recreate throw.
        if (mSurface != null)
        {
            if (mReleaseSurface)
            {
                mSurface.release();
            }
            mSurface = null;
        }
    }

    public void recreate(EglCore newEglCore)
    {
        if (mSurface == null)
        {
            throw new RuntimeException("not yet implemented for SurfaceTexture");
        }
        // The new EglCore replaces the old one before a fresh EGL surface is made over the same
        // Surface.
        mEglCore = newEglCore;
        createWindowSurface(mSurface);
    }
}
