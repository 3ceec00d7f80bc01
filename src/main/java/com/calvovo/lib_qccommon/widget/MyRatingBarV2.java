/*
 * Draws the same star row as MyRatingBar, but the on and off images can be changed. Every
 * constructor runs through the three-argument one, which sets the default images before inflating
 * the layout.
 */
package com.calvovo.lib_qccommon.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.calvovo.lib_qccommon.R;

/**
 * @description 自定义星星评分
 */
public class MyRatingBarV2 extends FrameLayout {

    private int selectedResId;
    private int normalResId;


    /**
     * Defaults are set here so setUpRatingSelected has valid images even when neither setter is
     * called.
     */
    public MyRatingBarV2(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        selectedResId = R.drawable.prophet_icon_star_sel;
        normalResId = R.drawable.prophet_icon_star_nor;
        initView(context);
    }
    public MyRatingBarV2(Context context) {
        this(context, null);
    }

    public MyRatingBarV2(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private void initView(Context context) {
        inflate(getContext(), R.layout.layout_ratingbar, this);
    }

    /**
     * Star i uses selectedResId when i < selected and normalResId otherwise. For example, selected
     * = 2 over 5 stars gives two selected images followed by three normal ones.
     */
    public void setUpRatingSelected(int selected) {
        ViewGroup rbBg = (ViewGroup) getChildAt(0);
        int count = rbBg.getChildCount();
        for (int i = 0; i < count; i++) {
            ImageView view = (ImageView) rbBg.getChildAt(i);
            if (i < selected) {
                view.setImageResource(selectedResId);
            } else {
                view.setImageResource(normalResId);
            }
        }
    }

    /**
     * Only the stored id changes. Stars already drawn keep their old image until
     * setUpRatingSelected runs again.
     */
    public void setSelectedResId(int selectedResId) {
        this.selectedResId = selectedResId;
    }

    public void setNormalResId(int normalResId) {
        this.normalResId = normalResId;
    }
}
