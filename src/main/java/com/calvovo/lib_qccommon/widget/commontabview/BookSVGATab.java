/*
 * This tab rests on frame 52 of its SVGA animation when nothing has been played from the queue.
 * When a last-played range is cached, it replays that range instead. This way a fresh decode or a
 * skin reload shows the tab in the state it was left in.
 */
package com.calvovo.lib_qccommon.widget.commontabview;

import android.content.Context;
import android.view.View;

import com.opensource.svgaplayer.utils.SVGARange;

public class BookSVGATab extends SVGATab {
    public BookSVGATab(Context context, SVGAActionData actionData, boolean canRepeatClick) {
        super(context, actionData, canRepeatClick);
    }

    public BookSVGATab(Context context, SVGAActionData actionData, boolean canRepeatClick, String title) {
        super(context, actionData, canRepeatClick, title);
    }

    public BookSVGATab(Context context, SVGAActionData actionData, boolean canRepeatClick, View extraView) {
        super(context, actionData, canRepeatClick, extraView);
    }

    public BookSVGATab(Context context, SVGAActionData actionData, boolean canRepeatClick, View extraView, String title) {
        super(context, actionData, canRepeatClick, extraView, title);
    }

    @Override
    protected void playSomeRange() {
        // A cached range restarts with the same direction and fill mode. A cached entry that has
        // no range falls back to frame 52, just like the empty case.
        if(mCacheSvgaPlayData == null){
            svgaImageView.stepToFrame(52,false);
        }else {
            SVGARange range = mCacheSvgaPlayData.range;
            if(range != null){
                svgaImageView.startAnimation(range,mCacheSvgaPlayData.reverse);
                if(mCacheSvgaPlayData.fillMode != null){
                    svgaImageView.setFillMode(mCacheSvgaPlayData.fillMode);
                }
            }else {
                svgaImageView.stepToFrame(52,false);
            }
        }
    }
}
