/*
 * Holds the color resource ids for a FrequencyMultiMonthView's background start and end colors and
 * pushes the resolved colors to that view. Each setter stores the new id and calls applySkin at
 * once, which resolves each id through SkinCompatResources, sets it on the view and invalidates it
 * so it redraws.
 */
package com.calvovo.module_schedule.widght.calender.repeat;

import com.calvovo.lib_skinsupport.content.res.SkinCompatResources;
import com.calvovo.lib_skinsupport.widget.SkinCompatHelper;

public class FrequencyMultiMonthCalenderHelper extends SkinCompatHelper {



    private FrequencyMultiMonthView mView;
    private int bgEndColor;
    private int bgStartColor;

    FrequencyMultiMonthCalenderHelper(FrequencyMultiMonthView view,int bgEndColor,int bgStartColor) {
        mView = view;
        this.bgEndColor = bgEndColor;
        this.bgStartColor = bgStartColor;
    }

    void setColorId(int bgEndColor,int bgStartColor) {
        this.bgEndColor = bgEndColor;
        this.bgStartColor = bgStartColor;
        applySkin();
    }

    void setBgEndColor(int bgEndColor){
        this.bgEndColor = bgEndColor;
        applySkin();
    }

    void setBgStartColor(int bgStartColor){
        this.bgStartColor = bgStartColor;
        applySkin();
    }

    @Override
    public void applySkin() {
        // The result of checkResourceId is written back into the field, and an id that comes back
        // as 0 is skipped, so the view keeps its earlier color.
        if ((bgEndColor = checkResourceId(bgEndColor)) != 0) {
            // This local shadows the field, so the resource id must be read through this.
            int bgEndColor = SkinCompatResources.getColor(mView.getContext(), this.bgEndColor);
            mView.setBgEndColor(bgEndColor);
        }
        if ((bgStartColor = checkResourceId(bgStartColor)) != 0) {
            int bgStartColor = SkinCompatResources.getColor(mView.getContext(), this.bgStartColor);
            mView.setBgStartColor(bgStartColor);
        }

        mView.invalidate();
    }
}
