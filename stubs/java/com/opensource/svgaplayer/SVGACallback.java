// Stand-in for SVGAPlayer's SVGACallback: told when an SVGAImageView pauses, finishes its loops,
// starts another loop, and shows each frame.
package com.opensource.svgaplayer;

public interface SVGACallback {

    void onPause();

    void onFinished();

    void onRepeat();

    /** frame: the frame shown; percentage: how far through the played range, 0..1. */
    void onStep(int frame, double percentage);
}
