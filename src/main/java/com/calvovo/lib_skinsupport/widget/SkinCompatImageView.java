/*
 * Tracks the app resource behind the picture in mSrcResId and the background through the helper;
 * applySkin redraws both from SkinCompatResources, picture first. Setting a bitmap or drawable
 * directly clears mSrcResId, so later skin changes leave that image alone.
 */
package com.calvovo.lib_skinsupport.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.calvovo.lib_skinsupport.content.res.SkinCompatResources;

/**
 * ImageView whose picture (android:src or setImageResource) and background follow the skin; a
 * bitmap or drawable set directly stays as it is.
 */
public class SkinCompatImageView extends AppCompatImageView implements SkinCompatSupportable {
    private int mSrcResId = SkinCompatHelper.INVALID_ID;
    private SkinCompatBackgroundHelper mBackgroundHelper;

    public SkinCompatImageView(Context context) {
        this(context, null);
    }

    public SkinCompatImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SkinCompatImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mBackgroundHelper = new SkinCompatBackgroundHelper(this);
        mBackgroundHelper.loadFromAttributes(attrs, defStyleAttr);
        if (attrs != null) {
            // Field initializers run after super(), so the src id is taken from attrs here, and
            // applySrc then replaces whatever picture the superclass set.
            mSrcResId = SkinCompatHelper.checkResourceId(
                    attrs.getAttributeResourceValue(SkinCompatHelper.ANDROID_NS, "src", SkinCompatHelper.INVALID_ID));
        }
        applySrc();
    }

    @Override
    public void setImageResource(int resId) {
        mSrcResId = SkinCompatHelper.checkResourceId(resId);
        // A framework or zero id goes the plain way and is not tracked.
        if (mSrcResId == SkinCompatHelper.INVALID_ID) {
            super.setImageResource(resId);
        } else {
            applySrc();
        }
    }

    @Override
    public void setImageBitmap(Bitmap bm) {
        // Forgetting the id keeps applySkin from overwriting this bitmap.
        mSrcResId = SkinCompatHelper.INVALID_ID;
        super.setImageBitmap(bm);
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        mSrcResId = SkinCompatHelper.INVALID_ID;
        super.setImageDrawable(drawable);
    }

    @Override
    public void setBackgroundResource(int resId) {
        super.setBackgroundResource(resId);
        // The helper is null only during the superclass constructor, before it is assigned.
        if (mBackgroundHelper != null) {
            mBackgroundHelper.onSetBackgroundResource(resId);
        }
    }

    private void applySrc() {
        if (mSrcResId != SkinCompatHelper.INVALID_ID) {
            // Calls super rather than this class's setImageDrawable, whose override would reset
            // mSrcResId and stop later re-skinning.
            super.setImageDrawable(SkinCompatResources.getDrawable(getContext(), mSrcResId));
        }
    }

    @Override
    public void applySkin() {
        applySrc();
        if (mBackgroundHelper != null) {
            mBackgroundHelper.applySkin();
        }
    }
}
