package com.calvovo.lib_qccommon.adapter;

import com.opensource.svgaplayer.SVGACallback;

/**
 * No-op implementation of the animation callbacks, so subclasses override only the one they need.
 */
public class SVGACallbackAdapter implements SVGACallback {

    @Override
    public void onPause() {

    }

    @Override
    public void onFinished() {

    }

    @Override
    public void onRepeat() {

    }

    @Override
    public void onStep(int frame, double percentage) {

    }
}
