/*
 * Shows a month calendar where each tap toggles a day on or off, and tracks the changes as
 * "yyyy-MM-dd" strings. selectList holds the current selection, and insertDatas and deleteDatas
 * hold the dates added and removed. After every tap, insertDatas is turned into DatePickerBean
 * objects and passed to the registered callback. setDateTimeInterval sets the start and end
 * bounds. It also shows the first month, so call it once the lists are in place. Those bounds hide
 * the previous and next month buttons, and dispatchTouchEvent cancels any swipe that would page
 * past a bound.
 */
package com.calvovo.module_schedule.widght;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calvovo.library.utils.TimeStrUtils;
import com.calvovo.lib_qccommon.model.DatePickerBean;
import com.calvovo.lib_qccommon.perf.UserInfoPref;
import com.calvovo.lib_qccommon.widget.dialog.CommonDialog;
import com.calvovo.library.base.BaseApplication;
import com.calvovo.library.utils.DpPxConvertUtil;
import com.calvovo.module_schedule.R;
import com.calvovo.module_schedule.widght.calender.repeat.FrequencyMultiMonthCalendar;
import com.calvovo.ui.view.QcCalenderHeaderView;
import com.calvovo.widget.calendarview.WidgetUserInfoPref;
import com.necer.ncalendar.listener.OnMonthCalendarChangedListener;
import com.necer.ncalendar.utils.Attrs;
import com.necer.ncalendar.utils.Utils;

import java.util.ArrayList;
import java.util.List;

import org.joda.time.DateTime;

/**
 * 描述      自定义频率页面
 */
public class CustomFrequencyView extends FrameLayout {

    /**
     * Created on first use in showNoticeDialog and then reused, so one dialog instance serves
     * every swipe past the end bound.
     */
    private CommonDialog baseNoticeDialog;
    private TextView tvNowDate;//当前日期文字
    private TextView tvNoticeTips;
    private LinearLayout ll_notice;
    private FrequencyMultiMonthCalendar calendar;//日历
    private TextView tvLastMonth;//上一月按钮
    private TextView tvNextMonth;//下一月按钮

    /**
     * Selected dates as "yyyy-MM-dd" strings, the same format the tap handler builds, so contains
     * and remove match them. setPointAndSelectData and setSelectData store the caller's list
     * object itself, so later taps change that caller's list.
     */
    private ArrayList<String> selectList = new ArrayList<>();
    /**
     * Dates drawn with a dot; passed to the calendar together with selectList on every redraw.
     */
    private ArrayList<String> pointList = new ArrayList<>();

    /**
     * The getters return these live lists, so a caller reading them sees later taps too.
     */
    private ArrayList<String> insertDatas = new ArrayList<>();
    private ArrayList<String> deleteDatas = new ArrayList<>();

    /**
     * A null bound means that side is unlimited: both updateTriggerBtnStatus and
     * dispatchTouchEvent skip the check for it.
     */
    private DateTime startDateTime;
    private DateTime endDateTime;
    /**
     * The month on screen, updated by every calendar change and read by dispatchTouchEvent to
     * decide whether a swipe may page.
     */
    private DateTime nowDateTime;
    /**
     * downX is recorded on ACTION_DOWN and is the reference for the horizontal swipe distance
     * measured on ACTION_MOVE.
     */
    private float downX,downY;
    private CustomFrequencyCallback callback;

    /**
     * Cleared and refilled from insertDatas on each tap; the same list object goes to the callback
     * each time, so a receiver that keeps it sees it change.
     */
    private ArrayList<DatePickerBean> responInsert = new ArrayList<>();//选中数据列表
    private QcCalenderHeaderView llCalenderTitle;
    private CustomFrequencyCalenderClick customFrequencyCalenderClick;

    public CustomFrequencyView(Context context) {
        this(context,null);
    }

    public CustomFrequencyView(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    /**
     * initalizeRes must run first because initalizeListener attaches listeners to the views it
     * looks up.
     */
    public CustomFrequencyView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initalizeRes();
        initalizeListener();
    }

    private void initalizeRes() {
        inflate(getContext(), R.layout.layout_custom_frequency, this);
        tvNowDate = (TextView) findViewById(R.id.tv_now_date);

        tvNoticeTips= (TextView) findViewById(R.id.tv_notice_tips);
        ll_notice= (LinearLayout) findViewById(R.id.ll_notice);

        tvLastMonth = (TextView) findViewById(R.id.tv_last_month);
        tvNextMonth = (TextView) findViewById(R.id.tv_next_month);
        calendar = (FrequencyMultiMonthCalendar) findViewById(R.id.calendar);
        llCalenderTitle= (QcCalenderHeaderView) findViewById(R.id.ll_calender_title);
        // Attrs.firstDayOfWeek is a static field of the calendar library, so it applies to every
        // calendar that reads it; setUpCalenderHeight also uses it to count the month's rows.
        Attrs.firstDayOfWeek =WidgetUserInfoPref.getInstance(BaseApplication.getInstance()).getWeekTimeSelectStart();
        llCalenderTitle.setUpHeaderTextText();
    }

    private void initalizeListener() {
        calendar.setOnMonthCalendarChangedListener(new OnMonthCalendarChangedListener() {
            @Override
            public void onMonthCalendarChanged(DateTime time, boolean isClick) {
                nowDateTime = time;
                tvNowDate.setText(time.toString("yyyy/MM"));
                updateTriggerBtnStatus(time);

                if(isClick){
                    if(customFrequencyCalenderClick != null){
                        customFrequencyCalenderClick.calenderHashChange(true);
                    }
                    String dateStr = time.toString("yyyy-MM-dd");
                    // A tap toggles the date. insertDatas and deleteDatas track net changes:
                    // adding a date drops it from deleteDatas and removing it drops it from
                    // insertDatas. A date that was not selected, then toggled on and off again,
                    // ends up in neither list.
                    if(selectList.contains(dateStr)){
                        selectList.remove(dateStr);
                        if(insertDatas.contains(dateStr)){
                            insertDatas.remove(dateStr);
                        }else{
                            deleteDatas.add(dateStr);
                        }
                    }else{
                        selectList.add(dateStr);
                        insertDatas.add(dateStr);
                        if(deleteDatas.contains(dateStr)){
                            deleteDatas.remove(dateStr);
                        }
                    }
                    calendar.setPoitnAndSelectData(pointList,selectList);
                    responInsert.clear();
                    for (String i : insertDatas) {
                        // Joda parses the ISO "yyyy-MM-dd" string as midnight of that day in the
                        // default zone; only year, month and day are copied.
                        DateTime dateTime = new DateTime(i);
                        DatePickerBean data=new DatePickerBean();
                        data.setYear(dateTime.getYear());
                        data.setMonth(dateTime.getMonthOfYear());
                        data.setDay(dateTime.getDayOfMonth());
                        responInsert.add(data);
                    }
                    if(callback != null){
                        callback.callback(responInsert);
                    }
                }
                // Months span a different number of week rows, so the height is recomputed on
                // every change.
                setUpCalenderHeight(time);
            }
        });
        tvLastMonth.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                calendar.toLastPager();
            }
        });
        tvNextMonth.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                calendar.toNextPager();
            }
        });
    }

    private void setUpCalenderHeight(DateTime time) {
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) calendar.getLayoutParams();
        // The library's cell list always fills whole weeks, so dividing by 7 gives the row count:
        // 42 cells make 6 rows. With a 1080 px width and 10 dp = 30 px, each row is (1080 - 30) /
        // 7 = 150 px, giving 900 px. The calendar's parent must be a LinearLayout for this cast to
        // work.
        int rowNum =  Utils.getMonthCalendarByType(time,Attrs.firstDayOfWeek).dateTimeList.size()/7;
        layoutParams.height = (calendar.getWidth() - DpPxConvertUtil.dip2px(getContext(),10))/7 * rowNum;
        calendar.setLayoutParams(layoutParams);
    }

    /**
     * 设置可交互日期区间
     * @param startDateTime 开始时间
     * @param endDateTime 结束时间
     * @param nowDateTime 当前展示时间（可以为空）
     */
    public void setDateTimeInterval(final DateTime startDateTime, DateTime endDateTime, final DateTime nowDateTime){
        this.startDateTime = startDateTime;
        this.endDateTime = endDateTime;
        this.nowDateTime = nowDateTime;
        if(nowDateTime!= null){
            tvNowDate.setText(nowDateTime.toString("yyyy/MM"));
            calendar.setDateTime(nowDateTime.withTimeAtStartOfDay());
            calendar.setPoitnAndSelectData(pointList,selectList);
            updateTriggerBtnStatus(nowDateTime);
            calendar.post(new Runnable() {
                @Override
                public void run() {
                    setUpCalenderHeight(nowDateTime);
                }
            });
        }
    }

    /**
     * 设置小红点和选中的数据
     * @param pointlist 小红点日期
     * @param dateList 选中日期
     */
    public void setPointAndSelectData(ArrayList<String> pointlist, ArrayList<String> dateList){
        pointList = pointlist ;
        selectList = dateList;
        calendar.setPoitnAndSelectData(pointList,selectList);
    }

    /**
     * Null is ignored. insertDatas is seeded with the whole selection, so the next callback
     * reports the loaded dates plus any new ones. Turning a loaded date off then removes it from
     * insertDatas instead of adding it to deleteDatas. deleteDatas is not cleared here.
     */
    public void setSelectData(ArrayList<String> dateList){
        if(dateList!=null){
          selectList=dateList;
          calendar.setSelectList(selectList);
          insertDatas.clear();
          insertDatas.addAll(selectList);
        }
    }


    /**
     * 上月末是否可以点击
     */
    public void lastDayCanClick(boolean canClick) {
        calendar.setHasLastDayCanClick(canClick);
    }


    public ArrayList<String> getSelectList(){
        return selectList;
    }

    public ArrayList<String> getInsertDatas() {
        return insertDatas;
    }

    /**
     * The list passed in becomes the live list that later taps change.
     */
    public void setInsertDatas(ArrayList<String> insertDatas) {
        this.insertDatas = insertDatas;
    }

    public ArrayList<String> getDeleteDatas() {
        return deleteDatas;
    }

    public void setDeleteDatas(ArrayList<String> deleteDatas) {
        this.deleteDatas = deleteDatas;
    }

    /**
     * The comparison uses the full instant, so the day matters. If the shown time is 15 days after
     * the start, one month earlier falls before the start and the previous button is hidden. A
     * null bound leaves that button's visibility as it was.
     */
    private void updateTriggerBtnStatus(DateTime nowTime){
        if(startDateTime != null ){
            if(nowTime.plusMonths(-1).isBefore(startDateTime.getMillis())){
                tvLastMonth.setVisibility(GONE);
            }else{
                tvLastMonth.setVisibility(VISIBLE);
            }
        }
        if(endDateTime != null){
            if(nowTime.plusMonths(1).isAfter(endDateTime.getMillis())){
                tvNextMonth.setVisibility(GONE);
            }else {
                tvNextMonth.setVisibility(VISIBLE);
            }
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        final float x = ev.getX();
        final float y = ev.getY();
        int action = ev.getAction();
        switch (action) {
            case MotionEvent.ACTION_MOVE:
                float moveX = x - downX;
                if(Math.abs(moveX) > 8) {
                    if (moveX > 0 && startDateTime != null && nowDateTime != null && nowDateTime.plusMonths(-1).isBefore(startDateTime.getMillis())) {
                        ev.setAction(MotionEvent.ACTION_CANCEL);
                    } else if (moveX < 0 && endDateTime != null && nowDateTime != null && nowDateTime.plusMonths(1).isAfter(endDateTime.getMillis())) {
                        ev.setAction(MotionEvent.ACTION_CANCEL);
                        if (UserInfoPref.getInstance().getCustomFreqencyDialogNotice()) {
                            showNoticeDialog();
                        }
                    }
                }
                break;
            case MotionEvent.ACTION_DOWN:
                downX=x;
                downY=y;
                break;
            case MotionEvent.ACTION_UP:
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    public void setUpNoticeTipsVisibility(int visibility) {
        ll_notice.setVisibility(visibility);
    }

    public void showNoticeDialog() {
        if (baseNoticeDialog == null) {
            baseNoticeDialog = new CommonDialog(getContext());
        }
        // ACTION_MOVE keeps arriving during one swipe, so the isShowing check keeps the dialog
        // from being shown again over itself.
        if (!baseNoticeDialog.isShowing()) {
            baseNoticeDialog.show();
            baseNoticeDialog.setTitle(TimeStrUtils.getString(R.string.android_tips));
            baseNoticeDialog.setContent(getContext().getString(R.string.android_12monthCustomPlans));
            baseNoticeDialog.setLeftVisibility(View.GONE);
            baseNoticeDialog.setRightTitle(TimeStrUtils.getString(R.string.editRepetition_modifyTheTypeOfRepetition_pop_btn_noRemindingnAnymore));
            baseNoticeDialog.setConfirm(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Storing false stops dispatchTouchEvent from showing this notice again.
                    UserInfoPref.getInstance().putCustomFreqencyDialogNotice(false);
                    baseNoticeDialog.dismiss();
                }
            });
        }
    }

    public interface CustomFrequencyCallback{
        void callback(List<DatePickerBean> list);
    }

    public void setCustomFrequencyCallback(CustomFrequencyCallback callback) {
        this.callback = callback;
    }

    public interface CustomFrequencyCalenderClick{
       /**
        * Each tap passes true.
        */
       void calenderHashChange(boolean hasChange);
    }

    public void setCustomFrequencyCalenderClick(CustomFrequencyCalenderClick customFrequencyCalenderClick) {
        this.customFrequencyCalenderClick = customFrequencyCalenderClick;
    }
}
