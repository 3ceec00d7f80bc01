/*
 * Remembers which app resource a view's background came from and resolves it again through
 * SkinCompatResources on each applySkin, so running applySkin again after a skin change swaps in
 * the skin's version. Colour resources go through setBackgroundColor and anything else through
 * getDrawable.
 */
package com.calvovo.lib_skinsupport.widget;

import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import com.calvovo.lib_skinsupport.content.res.SkinCompatResources;

/**
 * The skinnable background of a view: the resource of android:background or of
 * setBackgroundResource, drawn as the skin shows it.
 */
public class SkinCompatBackgroundHelper extends SkinCompatHelper {
    private final View mView;
    private int mBackgroundResId = INVALID_ID;

    public SkinCompatBackgroundHelper(View view) {
        mView = view;
    }

    public void loadFromAttributes(AttributeSet attrs, int defStyleAttr) {
        if (attrs != null) {
            // Framework ids become INVALID_ID, which leaves such backgrounds untouched.
            mBackgroundResId = checkResourceId(attrs.getAttributeResourceValue(ANDROID_NS, "background", INVALID_ID));
        }
        applySkin();
    }

    public void onSetBackgroundResource(int resId) {
        mBackgroundResId = checkResourceId(resId);
        applySkin();
    }

    @Override
    public void applySkin() {
        if (mBackgroundResId == INVALID_ID) {
            return;
        }
        String type;
        try {
            type = mView.getResources().getResourceTypeName(mBackgroundResId);
        } catch (Exception e) {
            return;
        }
        if ("color".equals(type)) {
            mView.setBackgroundColor(SkinCompatResources.getColor(mView.getContext(), mBackgroundResId));
        } else {
            Drawable drawable = SkinCompatResources.getDrawable(mView.getContext(), mBackgroundResId);
            // setBackground can replace the padding with the drawable's own, so the current
            // padding is saved and put back.
            int left = mView.getPaddingLeft();
            int top = mView.getPaddingTop();
            int right = mView.getPaddingRight();
            int bottom = mView.getPaddingBottom();
            mView.setBackground(drawable);
            mView.setPadding(left, top, right, bottom);
        }
    }
}
