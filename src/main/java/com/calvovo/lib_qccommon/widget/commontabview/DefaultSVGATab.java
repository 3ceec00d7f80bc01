/*
 * Same as the book tab except that the resting frame is 0. With no cached play data, or cached
 * data without a range, it shows the first frame. Otherwise it restarts the last played range with
 * its direction and fill mode, which the base class triggers after each decode.
 */
package com.calvovo.lib_qccommon.widget.commontabview;

import android.content.Context;
import android.view.View;

import com.opensource.svgaplayer.utils.SVGARange;

public class DefaultSVGATab extends SVGATab{
    public DefaultSVGATab(Context context, SVGAActionData actionData, boolean canRepeatClick) {
        super(context, actionData, canRepeatClick);
    }

    public DefaultSVGATab(Context context, SVGAActionData actionData, boolean canRepeatClick, String title) {
        super(context, actionData, canRepeatClick, title);
    }

    public DefaultSVGATab(Context context, SVGAActionData actionData, boolean canRepeatClick, View extraView) {
        super(context, actionData, canRepeatClick, extraView);
    }

    public DefaultSVGATab(Context context, SVGAActionData actionData, boolean canRepeatClick, View extraView, String title) {
        super(context, actionData, canRepeatClick, extraView, title);
    }

    @Override
    protected void playSomeRange() {
        if (mCacheSvgaPlayData == null){
            // The false argument tells the player to show this frame without playing on from it.
            svgaImageView.stepToFrame(0,false);
        }else {
            SVGARange range = mCacheSvgaPlayData.range;
            if (range != null){
                svgaImageView.startAnimation(range,mCacheSvgaPlayData.reverse);
                if(mCacheSvgaPlayData.fillMode != null){
                    svgaImageView.setFillMode(mCacheSvgaPlayData.fillMode);
                }
            }else {
                svgaImageView.stepToFrame(0,false);
            }
        }
    }
}
