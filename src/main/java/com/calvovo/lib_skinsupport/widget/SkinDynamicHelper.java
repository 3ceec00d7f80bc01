package com.calvovo.lib_skinsupport.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.calvovo.lib_skinsupport.utils.SkinDynamicUtil;

/**
 * Applies the dynamic skin of a view that carries a DynamicSkinTag.
 */
public class SkinDynamicHelper {
    private final View mView;

    public SkinDynamicHelper(Context context, View view) {
        mView = view;
    }

    public void applyDynamicSkin() {
        SkinDynamicUtil.applyDynamicSkin(mView);
    }

    /** On creation: the view's skin settings come from its tag, as for later changes. */
    public void applyDynamicSkin(AttributeSet attrs) {
        applyDynamicSkin();
    }
}
