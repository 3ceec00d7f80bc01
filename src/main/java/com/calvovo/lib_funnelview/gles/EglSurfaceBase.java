package com.calvovo.lib_funnelview.gles;

/**
 * Plain stand-in for an EGL surface of the funnel's GL renderer: it records the surface it was
 * made for and its size, and draws nothing.
 */
public class EglSurfaceBase {

    protected EglCore mEglCore;
    private Object surface;
    private int width = -1;
    private int height = -1;

    protected EglSurfaceBase(EglCore eglCore) {
        mEglCore = eglCore;
    }

    /** Makes the surface for a Surface or SurfaceTexture. */
    public void createWindowSurface(Object nativeWindow) {
        if (surface != null) {
            throw new IllegalStateException("surface already created");
        }
        surface = nativeWindow;
    }

    public void createOffscreenSurface(int width, int height) {
        if (surface != null) {
            throw new IllegalStateException("surface already created");
        }
        surface = new Object();
        this.width = width;
        this.height = height;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public void releaseEglSurface() {
        surface = null;
        width = height = -1;
    }
}
