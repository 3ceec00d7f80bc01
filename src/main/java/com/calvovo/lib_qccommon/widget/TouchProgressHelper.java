/*
 * Applies a text color to a TouchProgressView from a color resource id, resolving it through
 * SkinCompatResources whenever applySkin runs, including from setTextColor.
 */
package com.calvovo.lib_qccommon.widget;

import com.calvovo.lib_skinsupport.content.res.SkinCompatResources;
import com.calvovo.lib_skinsupport.widget.SkinCompatHelper;

public class TouchProgressHelper extends SkinCompatHelper {

    private TouchProgressView mView;
    private int textColor;

    TouchProgressHelper(TouchProgressView view, int textColor) {
        this.mView = view;
        this.textColor = textColor;
    }

    void setTextColor(int textColor) {
        this.textColor = textColor;
        applySkin();
    }

    @Override
    public void applySkin() {
        // The checked id is stored back. An id of 0 leaves the current color but still redraws the
        // view.
        textColor = checkResourceId(textColor);
        int mTextColor;
        if (textColor != 0) {
            mTextColor = SkinCompatResources.getColor(mView.getContext(), textColor);
            mView.setTextColor(mTextColor);
        }

        mView.invalidate();
    }


}
