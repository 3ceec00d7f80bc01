/*
 * An EGL surface with no window behind it, sized at construction; release frees only that EGL
 * surface.
 */
package com.calvovo.lib_funnelview.gles;

public class OffscreenSurface extends EglSurfaceBase {
    public OffscreenSurface(EglCore eglCore, int width, int height) {
        super(eglCore);
        createOffscreenSurface(width, height);
    }

    public void release() {
        releaseEglSurface();
    }
}
