/*
 * A text view that remembers the resource ids behind its text colour and background so it can look
 * them up again when the skin changes. The constructor reads android:textColor and the background
 * attributes, and setTextColorResId and setBackgroundResource record later ids. applySkin resolves
 * both again, the colour through SkinCompatResources and the background through the helper.
 */
package com.calvovo.lib_skinsupport.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.calvovo.lib_skinsupport.content.res.SkinCompatResources;

/**
 * TextView whose text colour (android:textColor or setTextColorResId) and background follow the
 * skin.
 */
public class SkinCompatTextView extends AppCompatTextView implements SkinCompatSupportable {
    /**
     * Holds the colour resource to resolve again on each applySkin; while it is INVALID_ID the
     * text colour is left as the theme set it.
     */
    private int mTextColorResId = SkinCompatHelper.INVALID_ID;
    private SkinCompatBackgroundHelper mBackgroundHelper;

    public SkinCompatTextView(Context context) {
        this(context, null);
    }

    public SkinCompatTextView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public SkinCompatTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The helper is made after super() returns, so while the superclass constructor runs this
        // field is still null.
        mBackgroundHelper = new SkinCompatBackgroundHelper(this);
        mBackgroundHelper.loadFromAttributes(attrs, defStyleAttr);
        if (attrs != null) {
            mTextColorResId = SkinCompatHelper.checkResourceId(
                    attrs.getAttributeResourceValue(SkinCompatHelper.ANDROID_NS, "textColor", SkinCompatHelper.INVALID_ID));
        }
        applyTextColor();
    }

    public void setTextColorResId(int resId) {
        mTextColorResId = SkinCompatHelper.checkResourceId(resId);
        applyTextColor();
    }

    @Override
    public void setBackgroundResource(int resId) {
        super.setBackgroundResource(resId);
        // Guards calls made from the superclass constructor, which run before the helper exists.
        if (mBackgroundHelper != null) {
            mBackgroundHelper.onSetBackgroundResource(resId);
        }
    }

    private void applyTextColor() {
        if (mTextColorResId != SkinCompatHelper.INVALID_ID) {
            // A colour set with setTextColor(int) does not change the stored id, so the next
            // applySkin replaces it with this resource colour.
            setTextColor(SkinCompatResources.getColorStateList(getContext(), mTextColorResId));
        }
    }

    @Override
    public void applySkin() {
        applyTextColor();
        if (mBackgroundHelper != null) {
            mBackgroundHelper.applySkin();
        }
    }
}
