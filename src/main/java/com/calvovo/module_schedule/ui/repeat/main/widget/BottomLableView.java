/*
 * Builds one filter tab as a vertical stack: a bold count, a caption and a short underline bar.
 * The caption is the current month's name for CURRENT_MONTH and the mode's label for any other
 * mode. The count shows "0" until setCountText replaces it. Selection lives only in the bar's
 * visibility: showLable and hideLable toggle it and isCheck reads it, and the surrounding filter
 * bar relies on this to track the selected tab.
 */
package com.calvovo.module_schedule.ui.repeat.main.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calvovo.library.utils.TimeStrUtils;
import com.calvovo.lib_qccommon.utils.UIAdapter;
import com.calvovo.lib_skinsupport.R;
import com.calvovo.lib_skinsupport.content.res.DynamicSkinTag;
import com.calvovo.lib_skinsupport.utils.SkinPreference;
import com.calvovo.library.utils.DpPxConvertUtil;
import com.calvovo.module_schedule.ui.repeat.main.enums.PlanFilterEnum;

import org.joda.time.DateTime;

public class BottomLableView extends LinearLayout {


    private TextView mCountTv;
    private TextView infoTv;
    private View mLableView;
    /**
     * The initializer runs after the LinearLayout constructor returns, so getResources is already
     * available to dp2px here.
     */
    private int mPadding = dp2px(2);

    private BottomLableView(Context context) {
        super(context);
    }

    public BottomLableView(Context context, PlanFilterEnum filterEnum){
        super(context);
        setPadding(mPadding,mPadding,mPadding,mPadding);
        setOrientation(LinearLayout.VERTICAL);
        setGravity(Gravity.CENTER);
        initData(filterEnum);
    }

    private void initData(PlanFilterEnum filterEnum){
        // Both text sizes are multiplied by this ratio, so a ratio of 1.2 turns the 21 sp count
        // into 25.2 sp.
        float ts = SkinPreference.getInstance().getDynamicTextRatio("");
        mCountTv = new TextView(getContext());
        mCountTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 21 * ts);
        mCountTv.getPaint().setFakeBoldText(true);
        mCountTv.setTextColor(getResources().getColor(filterEnum.getCountTextColor()));
        mCountTv.setText("0");
        LayoutParams countParam = new LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
        DynamicSkinTag dynamicSkinTag42 = new DynamicSkinTag();
        dynamicSkinTag42.appletId = "49";
        dynamicSkinTag42.alphaType = 49;
        dynamicSkinTag42.enableDynamicTextSize = true;
        dynamicSkinTag42.enableDynamicSkin = true;
        dynamicSkinTag42.defaultTextSize = DpPxConvertUtil.sp2px(getContext(), 21);
        // The tag stores the unscaled 21 sp size in pixels under R.id.dynamic_skin_id for the skin
        // library to use.
        mCountTv.setTag(R.id.dynamic_skin_id, dynamicSkinTag42);
        addView(mCountTv,countParam);

        infoTv = new TextView(getContext());
        if(filterEnum == PlanFilterEnum.CURRENT_MONTH){
            int currentMonth = DateTime.now().getMonthOfYear();
            // getMonthOfYear returns 1 to 12, so subtracting one indexes the months array from 0
            // to 11; the name is fixed when the view is built.
            infoTv.setText(TimeStrUtils.months[currentMonth-1]);
        }else{
            infoTv.setText(filterEnum.getFilterStr());
        }
        LayoutParams infoParam = new LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
        infoTv.setPadding(dp2px(4), 0, dp2px(4), dp2px(5));
        infoTv.setTextColor(Color.parseColor("#66000000"));
        infoTv.setTextSize(UIAdapter.getAdapterTextSize() * ts);
        DynamicSkinTag dynamicSkinTag = new DynamicSkinTag();
        dynamicSkinTag.appletId = "49";
        dynamicSkinTag.alphaType = 49;
        dynamicSkinTag.enableDynamicTextSize = true;
        dynamicSkinTag.enableDynamicSkin = true;
        dynamicSkinTag.defaultTextSize = DpPxConvertUtil.sp2px(getContext(), 14);
        infoTv.setTag(R.id.dynamic_skin_id,dynamicSkinTag);
        addView(infoTv,infoParam);

        mLableView = new View(getContext());
        LayoutParams lableParams = new LayoutParams(dp2px(20), dp2px(2));
        mLableView.setBackgroundColor(Color.parseColor("#4D3C3C43"));
        addView(mLableView,lableParams);

        // The bar starts hidden, so no tab is selected until one is shown.
        hideLable();
    }

    public void setCountText(String text){
        mCountTv.setText(text);
    }
    
    public void setLableText(String text){
        infoTv.setText(text);
    }
    
    public void showLable(){
        if(mLableView.getVisibility() != View.VISIBLE){
            mLableView.setVisibility(View.VISIBLE);
        }
    }

    public void hideLable(){
        if(mLableView.getVisibility() == View.VISIBLE){
            // INVISIBLE rather than GONE keeps the bar's space, so the tab's height does not
            // change when the selection moves.
            mLableView.setVisibility(View.INVISIBLE);
        }
    }

    private int dp2px(float dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
    }

    public boolean isCheck(){
        return mLableView.getVisibility() == View.VISIBLE;
    }
}
