/*
 * Keeps the two drawable resource IDs for HomeTickViewV2's icons. On each skin application it
 * resolves them through the skin resources, writes any bitmap drawables straight into the view's
 * currentBitmap and finishBitmap fields, and redraws the view.
 */
package com.calvovo.lib_qccommon.widget.tikerview;

import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.calvovo.lib_skinsupport.content.res.SkinCompatResources;
import com.calvovo.lib_skinsupport.widget.SkinCompatHelper;

public class SkinHomeTickViewHelper extends SkinCompatHelper {
    
    private final HomeTickViewV2 mView;
    private int imageResource;
    private int finishResource;
    
    SkinHomeTickViewHelper(HomeTickViewV2 view) {
        this.mView = view;
    }
    
    /**
     * Applies at once, so the new icons show without waiting for a skin change.
     */
    void setCurrentAndFinishBitmap(int currentResId, int finishResId) {
        this.imageResource = currentResId;
        this.finishResource = finishResId;
        applySkin();
    }
    
    @Override
    public void applySkin() {
        // An ID of 0 after checkResourceId skips loading, and a drawable that is not a
        // BitmapDrawable leaves the view's bitmap unchanged.
        imageResource = checkResourceId(imageResource);
        if (imageResource != 0) {
            Drawable drawable = SkinCompatResources.getDrawableCompat(mView.getContext(), imageResource);
            if (drawable instanceof BitmapDrawable) {
                mView.currentBitmap = ((BitmapDrawable) drawable).getBitmap();
            }
        }
    
        finishResource = checkResourceId(finishResource);
        if (finishResource != 0) {
            Drawable drawable = SkinCompatResources.getDrawableCompat(mView.getContext(), finishResource);
            if (drawable instanceof BitmapDrawable) {
                mView.finishBitmap = ((BitmapDrawable) drawable).getBitmap();
            }
        }
        mView.invalidate();
    }
}
