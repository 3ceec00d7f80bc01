package com.calvovo.lib_blur.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.core.content.ContextCompat;

/** The root of a page shown over a blurred picture of the page it came from. */
public class BlurImgLayout extends FrameLayout {

    public BlurImgLayout(Context context) {
        super(context);
    }

    public BlurImgLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Shows the picture blurred by radius under a layer of the colour resource. */
    public void setBlurImg(Bitmap bitmap, int radius, int colorRes) {
        if (bitmap == null || bitmap.isRecycled()) {
            return;
        }
        Bitmap blurred = BlurKit.getInstance().blur(bitmap, radius);
        Drawable picture = new BitmapDrawable(getResources(), blurred);
        Drawable tint = new ColorDrawable(ContextCompat.getColor(getContext(), colorRes));
        setBackground(new LayerDrawable(new Drawable[]{picture, tint}));
    }
}
