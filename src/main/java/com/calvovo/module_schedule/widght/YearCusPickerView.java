/*
 * A yearly repeat picker with two modes that its two tabs switch between. Mode 0 shows the
 * mfSettingMonthly text. Mode 1 shows three wheels: month, occurrence number and weekday. The
 * constructor fills the wheels and preselects the current month, the current occurrence of today's
 * weekday and today's weekday. Each tab click or wheel change stores the new mode or bean and
 * fires yearlyCallback with no arguments, so the host must read the results back through
 * getStringNotice, getStringNoticeString or the bean getters. setBasicData restores a saved mode
 * and a three-part rule. Tab styling is left as the layout defines it until a tab is clicked or
 * setBasicData runs.
 */
package com.calvovo.module_schedule.widght;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calvovo.library.utils.TimeStrUtils;
import com.calvovo.lib_qccommon.model.DatePickerBean;
import com.calvovo.lib_qccommon.utils.WeekUtils;
import com.calvovo.module_schedule.R;
import com.calvovo.widget.picker.PickerView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.joda.time.DateTime;

public class YearCusPickerView extends FrameLayout {
    private TextView qcTvMonth,mfSettingMonthly,qcTvWeekNum;
    private LinearLayout llWeekNo;
    private PickerView picMonth,picNum,picWeek;
    /**
     * The wheel listeners use each wheel's selected position as an index into these lists. Each
     * list must therefore line up row for row with the strings given to its wheel.
     */
    private ArrayList<DatePickerBean> num,month,week;
    private List<DatePickerBean> mResponseDatas;
    /**
     * The current month, occurrence and weekday choices. Each stays null until a matching row is
     * found or picked.
     */
    private DatePickerBean numDateBean,WeekDateBean,monthDateBean;
    /**
     * 0 means the first tab and 1 means the wheel mode. The notice getters return "" while this is
     * 0.
     */
    private int selectPosition=0;
    private YearCusCallback callback;

    public YearCusPickerView(Context context) {
        this(context,null);
    }

    public YearCusPickerView(Context context, AttributeSet attrs) {
        this(context,attrs,0);
    }

    public YearCusPickerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
      initalizeRes();
      initalizeDatas();
    }

    private void initalizeRes() {
        inflate(getContext(), R.layout.layout_year_cus_picker,this);
        qcTvMonth = findViewById(R.id.qc_tv_month);
        qcTvWeekNum = findViewById(R.id.qc_tv_weekNum);
        mfSettingMonthly = findViewById(R.id.tv_week_time);
        llWeekNo=findViewById(R.id.ll_weekNo);
        picMonth=findViewById(R.id.pic_num_month);
        picNum=findViewById(R.id.pic_num);
        picWeek=findViewById(R.id.pic_week);
        num=new ArrayList<>();
        MonthCusPickerView.addDatePickerBean(num);
        week=new ArrayList<>();
        MonthCusPickerView.addWeekDatePickerBean(week);
        month=new ArrayList<>();
        // Month units are "1" to "12", with display names from TimeStrUtils.months.
        // getUniteDataMonth builds the wheel from the same array, so wheel row i is month.get(i).
        for (int i=1;i<=12;i++){
            month.add(new DatePickerBean(String.valueOf(i), TimeStrUtils.months[i-1]));
        }

        picNum.setCanScrollLoop(false);
        picWeek.setCanScrollLoop(false);
        picMonth.setCanScrollLoop(false);

        picMonth.clearDateList();
        picMonth.setDataList(getUniteDataMonth());
        // Joda months run from 1 to 12, so March (3) selects wheel row 2 and month.get(2).
        int monthOfYear = DateTime.now().getMonthOfYear();
        picMonth.setSelected(monthOfYear-1);
        monthDateBean = month.get(monthOfYear - 1);

        picNum.clearDateList();
        picNum.setDataList(getUniteData());
        picWeek.clearDateList();
        picWeek.setDataList(getUniteDataNoYear());
        // Preselects the row whose unit equals which occurrence of today's weekday this is in the
        // month (1 to 5). If no unit matches, numDateBean stays null and both notice getters
        // return "".
        int weekNum = WeekUtils.createCalendar().get(Calendar.DAY_OF_WEEK_IN_MONTH);//周
        for (int i=0;i<num.size();i++){//第num个周
            DatePickerBean datePickerBean = num.get(i);
            if (String.valueOf(weekNum).equals(datePickerBean.getUnit())){
                picNum.setSelected(i);
                numDateBean=datePickerBean;
                break;
            }
        }
        // Matched against the week units as the Joda value 1 (Monday) to 7 (Sunday). If no unit
        // matches, WeekDateBean stays null and both notice getters return "".
        int dayOfWeek = DateTime.now().getDayOfWeek();
        picWeek.clearDateList();
        picWeek.setDataList(getUniteDataNoYear());
        for (int i=0;i<week.size();i++){
            DatePickerBean datePickerBean = week.get(i);
            if (String.valueOf(dayOfWeek).equals(datePickerBean.getUnit())){
                picWeek.setSelected(i);
                WeekDateBean=datePickerBean;
                break;
            }
        }

    }
    /**
     * Maps a month unit to its display name. It returns "" for null or an unknown unit.
     */
    public String getMonthString(String unite){
        for (DatePickerBean datePickerBean:month) {
            if (unite!=null&&unite.equals(datePickerBean.getUnit())){
                return datePickerBean.getStrValue();
            }
        }
        return "";
    }
    /**
     * Same lookup over the occurrence rows.
     */
    public String getnumString(String unite){
        for (DatePickerBean datePickerBean:num) {
            if (unite!=null&&unite.equals(datePickerBean.getUnit())){
                return datePickerBean.getStrValue();
            }
        }
        return "";
    }
    /**
     * Same lookup over the weekday rows.
     */
    public String getWeekString(String unite){
        for (DatePickerBean datePickerBean:week) {
            if (unite!=null&&unite.equals(datePickerBean.getUnit())){
                return datePickerBean.getStrValue();
            }
        }
        return "";
    }

    private void initalizeDatas() {
        qcTvMonth.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clicking the tab that is already active does nothing, so the host gets no
                // duplicate callback.
                if (qcTvMonth.isSelected()){
                    return;
                }
                // selectPosition is set before styling because setUpSelectPosition only changes
                // the views.
                selectPosition=0;
                setUpSelectPosition(selectPosition);

                if (callback!=null){
                    callback.yearlyCallback();
                }


            }
        });

        qcTvWeekNum.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (qcTvWeekNum.isSelected()){
                    return;
                }
                selectPosition=1;
                setUpSelectPosition(selectPosition);
                if (callback!=null){
                    callback.yearlyCallback();
                }
            }
        });

        picMonth.setOnSelectListener(new PickerView.OnSelectListener() {
            @Override
            public void onSelect(View selectedView, String text) {
                // The bean is taken by wheel position, not by the displayed text, so the wheel
                // rows and the month list must stay aligned.
                int selectPosition = picMonth.getSelectPosition();
                monthDateBean=month.get(selectPosition);
                if (callback!=null){
                    callback.yearlyCallback();
                }
            }
        });
        picNum.setOnSelectListener(new PickerView.OnSelectListener() {
            @Override
            public void onSelect(View selectedView, String text) {
                int selectPosition = picNum.getSelectPosition();
                numDateBean=num.get(selectPosition);
                if (callback!=null){
                    callback.yearlyCallback();
                }
            }
        });
        picWeek.setOnSelectListener(new PickerView.OnSelectListener() {
            @Override
            public void onSelect(View selectedView, String text) {
                int selectPosition = picWeek.getSelectPosition();
                WeekDateBean=week.get(selectPosition);
                if (callback!=null){
                    callback.yearlyCallback();
                }
            }
        });

    }

    /**
     * Joins the three display names with no separator, in the order month, occurrence, weekday.
     */
    public String getStringNotice(){
        if (selectPosition==0){
            return "";
        }
        if (monthDateBean==null||numDateBean==null||WeekDateBean==null){
            return "";
        }
        return monthDateBean.getStrValue()+numDateBean.getStrValue()+WeekDateBean.getStrValue();
    }
    /**
     * For March, occurrence unit "2" and weekday unit "3" this gives "3,2,3". Split on commas, the
     * output is the three-entry array that setBasicData matches in the same order.
     */
    public String getStringNoticeString(){
        if (selectPosition==0){
            return "";
        }
        if (monthDateBean==null||numDateBean==null||WeekDateBean==null){
            return "";
        }
        return monthDateBean.getUnit()+","+numDateBean.getUnit()+","+WeekDateBean.getUnit();
    }

    public DatePickerBean getNumDateBean() {
        return numDateBean;
    }

    public DatePickerBean getWeekDateBean() {
        return WeekDateBean;
    }

    public DatePickerBean getMonthDateBean() {
        return monthDateBean;
    }

    public List<DatePickerBean> getmResponseDatas() {
        return mResponseDatas;
    }

    public int getSelectPosition() {
        return selectPosition;
    }

    /**
     * Only values 0 and 1 change anything. The layout toggles which of mfSettingMonthly and
     * llWeekNo is visible, and the active tab gets white text and the highlight background.
     */
    public void setUpSelectPosition(int selectPosition){
        switch (selectPosition){
            case 0:
                qcTvMonth.setSelected(true);
                qcTvWeekNum.setSelected(false);
                qcTvMonth.setTextColor(getResources().getColor(R.color.white));
                qcTvMonth.setBackgroundResource(R.drawable.shape_drawer_schedule_select_bg);

                qcTvWeekNum.setTextColor(getResources().getColor(R.color.qc_littleprogram_title_color));
                qcTvWeekNum.setBackground(null);
                mfSettingMonthly.setVisibility(View.VISIBLE);
                llWeekNo.setVisibility(View.GONE);
                break;
            case 1:
                qcTvMonth.setSelected(false);
                qcTvWeekNum.setSelected(true);
                qcTvWeekNum.setTextColor(getResources().getColor(R.color.white));
                qcTvWeekNum.setBackgroundResource(R.drawable.shape_drawer_schedule_select_bg);
                qcTvMonth.setTextColor(getResources().getColor(R.color.qc_littleprogram_title_color));
                qcTvMonth.setBackground(null);
                mfSettingMonthly.setVisibility(View.GONE);
                llWeekNo.setVisibility(View.VISIBLE);
                break;

        }

    }
    /**
     * Wheel positions from these lists are used as indexes into num and week.
     */
    private ArrayList<String> getUniteData() {
        return MonthCusPickerView.getUniteData();
    }
    private ArrayList<String> getUniteDataNoYear() {
        return MonthCusPickerView.getUniteDataNoYear();


    }    private ArrayList<String> getUniteDataMonth() {
        ArrayList<String> pickerBeans = new ArrayList<>();
        for (String week:TimeStrUtils.months){
            pickerBeans.add(week);
        }
        return pickerBeans;
    }

    /**
     * "day" selects mode 0. Any other value, null included, selects mode 1. The rule is applied
     * only when it has exactly three entries: month unit, occurrence unit and weekday unit. An
     * entry with no matching unit keeps the constructor's today-based choice. The callback fires
     * once at the end in every case.
     */
    public void setBasicData(String repeat_type,String[] perpeat_rule) {
        if ("day".equals(repeat_type)){
            selectPosition=0;
            setUpSelectPosition(selectPosition);
        }else {
            selectPosition=1;
            setUpSelectPosition(selectPosition);
            if (perpeat_rule!=null&&perpeat_rule.length==3){
                String notice=perpeat_rule[0];
                for (int i=0;i<month.size();i++){
                    DatePickerBean datePickerBean = month.get(i);
                    if (notice!=null&&notice.equals(datePickerBean.getUnit())){
                        picMonth.setSelected(i);
                        monthDateBean=datePickerBean;
                    }
                }
                 notice=perpeat_rule[1];
                for (int i=0;i<num.size();i++){
                    DatePickerBean datePickerBean = num.get(i);
                    if (notice!=null&&notice.equals(datePickerBean.getUnit())){
                        picNum.setSelected(i);
                        numDateBean=datePickerBean;
                    }
                }
                 notice=perpeat_rule[2];
                for (int i=0;i<week.size();i++){
                    DatePickerBean datePickerBean = week.get(i);
                    if (notice!=null&&notice.equals(datePickerBean.getUnit())){
                        picWeek.setSelected(i);
                        WeekDateBean=datePickerBean;
                    }
                }
            }
        }
        if (callback!=null){
            callback.yearlyCallback();
        }

    }

    public void setMonthlyFrequencyCallback(YearCusCallback callback){
        this.callback=callback;
    }
    /**
     * Carries no data. Implementations read the state back through the getters.
     */
    public interface YearCusCallback{
        void yearlyCallback();
    }
}
