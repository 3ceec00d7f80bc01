/*
 * Holds the selected and unselected colour resource ids for one PlanProgressView and reads both
 * again through the skin's resources on each applySkin. Each setter stores its id and applies at
 * once, so the view shows the new colour without waiting for a skin change.
 */
package com.calvovo.lib_qccommon.widget;

import com.calvovo.lib_skinsupport.content.res.SkinCompatResources;
import com.calvovo.lib_skinsupport.widget.SkinCompatHelper;

/**
 * Keeps the colour resource ids of a {@link PlanProgressView} and gives the view their colours
 * from the current skin.
 */
public class SkinPlanProgressViewHelper extends SkinCompatHelper {

    private final PlanProgressView mView;
    private int selectColorId;
    private int unSelectColorId;

    SkinPlanProgressViewHelper(PlanProgressView view, int selectColorId, int unSelectColorId) {
        this.mView = view;
        this.selectColorId = selectColorId;
        this.unSelectColorId = unSelectColorId;
    }

    /**
     * Takes the unselected id first, the reverse of the constructor's order.
     */
    void setColorId(int unSelectColorId, int selectColorId) {
        this.unSelectColorId = unSelectColorId;
        this.selectColorId = selectColorId;
        applySkin();
    }

    void setUnSelectColorId(int unSelectColorId) {
        this.unSelectColorId = unSelectColorId;
        applySkin();
    }

    void setSelectColorId(int selectColorId) {
        this.selectColorId = selectColorId;
        applySkin();
    }

    @Override
    public void applySkin() {
        // An id that checkResourceId turns into INVALID_ID is skipped, so that colour stays
        // whatever the view last had.
        int select = checkResourceId(selectColorId);
        int unSelect = checkResourceId(unSelectColorId);
        if (select != INVALID_ID) {
            mView.setSelectColor(SkinCompatResources.getColor(mView.getContext(), select));
        }
        if (unSelect != INVALID_ID) {
            mView.setUnSelectColor(SkinCompatResources.getColor(mView.getContext(), unSelect));
        }
    }
}
