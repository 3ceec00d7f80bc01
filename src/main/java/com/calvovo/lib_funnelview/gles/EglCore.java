package com.calvovo.lib_funnelview.gles;

/**
 * Plain stand-in for the EGL display and context of the funnel's GL renderer (GL output is not
 * drawn in this build; the funnel draws itself with the canvas): it only records that it is in
 * use.
 */
public class EglCore {

    private boolean released;

    public boolean isReleased() {
        return released;
    }

    public void release() {
        released = true;
    }
}
