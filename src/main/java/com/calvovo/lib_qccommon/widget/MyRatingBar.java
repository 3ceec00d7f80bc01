/*
 * Shows a fixed row of star images from layout_ratingbar, inflated once in the constructor.
 * setUpRatingSelected expects the layout's first child to be a ViewGroup whose children are all
 * ImageViews. It turns on the first `selected` stars and turns off the rest.
 */
package com.calvovo.lib_qccommon.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.calvovo.lib_qccommon.R;

/**
 * @description 问题自定义星星评分
 */
public class MyRatingBar extends FrameLayout {


    public MyRatingBar(Context context) {
        this(context, null);
    }

    public MyRatingBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MyRatingBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        inflate(getContext(), R.layout.layout_ratingbar, this);
    }

    public void setUpRatingSelected(int selected) {
        ViewGroup rbBg = (ViewGroup) getChildAt(0);
        int count = rbBg.getChildCount();
        for (int i = 0; i < count; i++) {
            ImageView view = (ImageView) rbBg.getChildAt(i);
            // With 5 stars and selected = 3, indices 0–2 are on and 3–4 are off. A value of 0 or
            // less turns all stars off, and a value above the count turns all on.
            if (i < selected) {
                view.setImageResource(R.drawable.preview_icon_star_on);
            } else {
                view.setImageResource(R.drawable.preview_icon_star_off);
            }
        }
    }
}
