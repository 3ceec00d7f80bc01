/*
 * Tracks the resource ids of a PlanDetailMonthView's two background colours and its image, and
 * pushes the active skin's values into the view whenever applySkin runs. The setters replace the
 * ids and apply them at once, and each apply ends by invalidating the view so it redraws.
 */
package com.calvovo.module_schedule.widght.calender.repeat;

import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.calvovo.lib_skinsupport.content.res.SkinCompatResources;
import com.calvovo.lib_skinsupport.widget.SkinCompatHelper;

public class PlanDetailMonthCalenderHelper extends SkinCompatHelper {

    private PlanDetailMonthView mView;
    private int bgEndColor;
    private int bgStartColor;
    private int imageResource;

    /**
     * Only stores the ids; the view gets no colours until applySkin is called.
     */
    PlanDetailMonthCalenderHelper(PlanDetailMonthView view, int bgEndColor, int bgStartColor, int imageResource) {
        mView = view;
        this.bgEndColor = bgEndColor;
        this.bgStartColor = bgStartColor;
        this.imageResource = imageResource;
    }

    void setColorId(int bgEndColor, int bgStartColor){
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
        // An id that checkResourceId turns into 0 is skipped, so the view keeps its previous
        // colour.
        bgEndColor = checkResourceId(bgEndColor);
        if(bgEndColor != 0){
            mView.setBgEndColor(SkinCompatResources.getColor(mView.getContext(), bgEndColor));
        }

        bgStartColor = checkResourceId(bgStartColor);
        if(bgStartColor != 0){
            mView.setBgStartColor(SkinCompatResources.getColor(mView.getContext(), bgStartColor));
        }

        imageResource = checkResourceId(imageResource);
        if(imageResource != 0){
            Drawable drawable = SkinCompatResources.getDrawableCompat(mView.getContext(), imageResource);
            // Only bitmap drawables set dialogBit; any other drawable type is ignored.
            if(drawable instanceof BitmapDrawable){
                mView.dialogBit = ((BitmapDrawable) drawable).getBitmap();
            }
        }
        mView.invalidate();
    }
}
