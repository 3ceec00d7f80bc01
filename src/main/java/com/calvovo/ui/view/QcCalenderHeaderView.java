/*
 * Renders a row of seven weekday labels inside a container, with setters that restyle the
 * container or all labels at once. The constructor inflates the header layout and collects the
 * seven TextViews into textViews so every bulk setter loops over the same set. It changes neither
 * text size nor text, leaving the layout's own values in place. setUpHeaderTextText reads the
 * stored week-start preference and writes the labels, so callers invoke it after construction and
 * again whenever that preference changes.
 */
package com.calvovo.ui.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dourong.ui.R;
import com.calvovo.lib_skinsupport.content.res.SkinCompatResources;
import com.calvovo.lib_skinsupport.widget.SkinCompatFrameLayout;
import com.calvovo.library.base.BaseApplication;
import com.calvovo.library.utils.StringUtils;
import com.calvovo.widget.calendarview.WidgetUserInfoPref;

public class QcCalenderHeaderView extends SkinCompatFrameLayout {
    private TextView   tv1,tv2,tv3,tv4,tv5,tv6,tv7;
    private LinearLayout ll_contailer;
    /**
     * Filled once in initView with tv1 to tv7 in that order, so each bulk setter reaches all seven
     * labels.
     */
    private TextView[] textViews;

    public QcCalenderHeaderView(Context context) {
        this(context, null);
    }

    public QcCalenderHeaderView(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public QcCalenderHeaderView(Context context, AttributeSet attrs, int defStyleAttr ) {
        super(context, attrs,defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
       inflate(getContext(), R.layout.layout_common_calender_header, this);
       ll_contailer = findViewById(R.id.ll_contailer);
       tv1 = findViewById(R.id.tv_1);
       tv2 = findViewById(R.id.tv_2);
       tv3 = findViewById(R.id.tv_3);
       tv4 = findViewById(R.id.tv_4);
       tv5 = findViewById(R.id.tv_5);
       tv6 = findViewById(R.id.tv_6);
       tv7 = findViewById(R.id.tv_7);
       textViews=new TextView[7];
       textViews[0]=tv1;
       textViews[1]=tv2;
       textViews[2]=tv3;
       textViews[3]=tv4;
       textViews[4]=tv5;
       textViews[5]=tv6;
       textViews[6]=tv7;

    }

    /**
     * 设置与父view的上下左右边距
     * @param leftSpace
     * @param topSpace
     * @param rightSpace
     * @param bottomSpace
     */
    public void setUpViewMargin(int leftSpace,int topSpace,int rightSpace,int bottomSpace){
        // Margins are in pixels; the cast assumes ll_contailer carries this layout's LayoutParams
        // type, and setLayoutParams is called again so the changed margins trigger a relayout.
        LayoutParams layoutParams = (LayoutParams)ll_contailer.getLayoutParams();
        layoutParams.setMargins(leftSpace,topSpace,rightSpace,bottomSpace);
        ll_contailer.setLayoutParams(layoutParams);
    }

    /**
     * 设置这个控件的背景色
     * @param backGroundcolor
     */
    public void setUpViewBackGround(int backGroundcolor){
           // setBackgroundResource needs a color or drawable resource id here, not an ARGB color
           // value.
           ll_contailer.setBackgroundResource(backGroundcolor);
    }


    /**
     * 设置对应文字颜色
     * @param textColor
     */
    public void setUpHeaderTextColor(String textColor){
         for (TextView textView : textViews) {
                   // Color.parseColor accepts forms such as "#RRGGBB" or "#AARRGGBB" and throws
                   // IllegalArgumentException for anything it cannot parse; "#333333" makes all
                   // seven labels dark grey.
                   textView.setTextColor(Color.parseColor(textColor));
         }
    }

    /**
     * 设置对应文字颜色
     * @param textColor
     */
    public void setUpHeaderTextColor(int textColor){
        for (TextView textView : textViews) {
            // textColor is treated as a color resource id and resolved through
            // SkinCompatResources.getColor, not used as a literal color.
            textView.setTextColor(SkinCompatResources.getColor(getContext(),textColor));
        }
    }

    /**
     * 只读取一周的起始日，传入的周末颜色未被使用
     * @param sunDayColor
     * @param satlightColor
     */
    public void setUpSunDayAndSatlightGay(int sunDayColor,int satlightColor){
           WidgetUserInfoPref.getInstance(BaseApplication.getInstance()).getWeekTimeSelectStart();
    }

    /**
     * 设置文字的大小
     * @param textColor
     */
    public void setUpHeaderTextSize(int textColor){
        for (TextView textView : textViews) {
            // The parameter named textColor is a size in sp; passing 12 sets every label to 12 sp.
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP,textColor);
        }
    }

    /**
     * 设置文字
     */
    public void setUpHeaderTextText(){
        // 0 starts the row with ui_sun, 2 starts it with ui_six followed by ui_sun, and every
        // other value, including 1, runs from ui_one to ui_sun.
        int weekTimeSelectStart = WidgetUserInfoPref.getInstance(BaseApplication.getInstance()).getWeekTimeSelectStart();
        if (weekTimeSelectStart==0){
                 tv1.setText(StringUtils.getString(R.string.ui_sun));
                 tv2.setText(StringUtils.getString(R.string.ui_one));
                 tv3.setText(StringUtils.getString(R.string.ui_two));
                 tv4.setText(StringUtils.getString(R.string.ui_three));
                 tv5.setText(StringUtils.getString(R.string.ui_four));
                 tv6.setText(StringUtils.getString(R.string.ui_five));
                 tv7.setText(StringUtils.getString(R.string.ui_six));
        }else if (weekTimeSelectStart==2){
                 tv1.setText(StringUtils.getString(R.string.ui_six));
                 tv2.setText(StringUtils.getString(R.string.ui_sun));
                 tv3.setText(StringUtils.getString(R.string.ui_one));
                 tv4.setText(StringUtils.getString(R.string.ui_two));
                 tv5.setText(StringUtils.getString(R.string.ui_three));
                 tv6.setText(StringUtils.getString(R.string.ui_four));
                 tv7.setText(StringUtils.getString(R.string.ui_five));
        }else {
                 tv1.setText(StringUtils.getString(R.string.ui_one));
                 tv2.setText(StringUtils.getString(R.string.ui_two));
                 tv3.setText(StringUtils.getString(R.string.ui_three));
                 tv4.setText(StringUtils.getString(R.string.ui_four));
                 tv5.setText(StringUtils.getString(R.string.ui_five));
                 tv6.setText(StringUtils.getString(R.string.ui_six));
                 tv7.setText(StringUtils.getString(R.string.ui_sun));
        }
    }

}
