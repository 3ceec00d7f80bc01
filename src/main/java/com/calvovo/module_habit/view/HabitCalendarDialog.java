/*
 * Bottom dialog with a month calendar that marks each day by how fully its habits were done. When
 * the calendar reports a month change that was not a click, getDate fetches that month's per-day
 * states. It sorts them into three date-keyed collections (none, partly, fully done), which are
 * cleared and refilled before being handed to the calendar. A clicked date is instead forwarded to
 * the OnDateSelectListener. The back-to-today button is shown only while a month other than the
 * current one is displayed, and jumps the calendar back to now.
 */
package com.calvovo.module_habit.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.calvovo.lib_qccommon.http.HttpUtils;
import com.calvovo.lib_qccommon.model.BaseResult;
import com.calvovo.lib_qccommon.utils.DateUtils;
import com.calvovo.lib_qccommon.utils.StringUtils;
import com.calvovo.library.base.BaseApplication;
import com.calvovo.library.net.base.BaseSubscriber;
import com.calvovo.library.net.exception.ExceptionHandle;
import com.calvovo.library.utils.GsonUtils;
import com.calvovo.module_habit.R;
import com.calvovo.module_habit.bean.HabitCalendarBean;
import com.calvovo.module_habit.calender.HabitMonthCalender;
import com.calvovo.module_habit.net.HabitAPIService;
import com.calvovo.ui.view.QcCalenderHeaderView;
import com.calvovo.widget.calendarview.WidgetUserInfoPref;
import com.calvovo.widget.toast.ToastUtils;
import com.necer.ncalendar.listener.OnMonthCalendarChangedListener;
import com.necer.ncalendar.utils.Attrs;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.joda.time.DateTime;
import org.joda.time.DateTimeConstants;

public class HabitCalendarDialog extends Dialog {

    private HabitMonthCalender calendar;
    private TextView dateTv;
    private View backToday;
    private QcCalenderHeaderView qcCalenderHeaderView;

    /**
     * Month most recently reported by the calendar listener. getDate draws the marks against this
     * value rather than against its own argument.
     */
    private DateTime curDateTime = DateTime.now();

    //不成功，未完成
    private List<String> unFinish = new ArrayList<>();
    //部分完成
    private Map<String, Float> littleFinish = new HashMap<>();
    //已完成
    private List<String> allFinish = new ArrayList<>();

    private OnDateSelectListener onDateSelectListener;

    public HabitCalendarDialog(Context context) {
        super(context, R.style.loadDialog);
    }

    /**
     * The content view must be set before initView looks up its children, and initListener needs
     * those views, hence this order.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_habit_calendar_layout);
        onLayoutDialog(getWindow());
        initView();
        initData();
        initListener();
    }

    /**
     * Pins the window to the bottom at full width and content height. The transparent background
     * lets the layout's own shape show.
     */
    protected void onLayoutDialog(Window window) {
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            layoutParams.gravity = Gravity.BOTTOM;
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            window.setAttributes(layoutParams);
        }
    }

    private void initData() {
    }

    /**
     * Attrs.firstDayOfWeek is a static library field, so the user's preferred week start set here
     * applies to every calendar reading Attrs, not only this one.
     */
    private void initView() {
        backToday = findViewById(R.id.tv_back_today);
        dateTv = findViewById(R.id.date_tv);
        calendar = findViewById(R.id.calendar);
        qcCalenderHeaderView = findViewById(R.id.ll_calender);
        Attrs.firstDayOfWeek = WidgetUserInfoPref.getInstance(BaseApplication.getInstance()).getWeekTimeSelectStart();
        qcCalenderHeaderView.setUpHeaderTextText();
        qcCalenderHeaderView.setUpHeaderTextColor("#bbbbbb");
        qcCalenderHeaderView.setUpHeaderTextSize(14);
    }

    private void initListener() {
        calendar.setOnMonthCalendarChangedListener(new OnMonthCalendarChangedListener() {
            @Override
            public void onMonthCalendarChanged(DateTime dateTime, boolean isClick) {
                 curDateTime = dateTime;
                // Both month and year must match now. The same month in another year still shows
                // the back-to-today button.
                if (DateTime.now().getMonthOfYear() == curDateTime.getMonthOfYear()
                        && DateTime.now().getYear() == curDateTime.getYear()) {
                    backToday.setVisibility(View.GONE);
                } else {
                    backToday.setVisibility(View.VISIBLE);
                }
                dateTv.setText(curDateTime.toString("yyyy/MM"));
                // A non-click change (paging to another month) triggers a fetch. A click only
                // notifies the listener and does not refetch.
                if(!isClick){
                    getDate(curDateTime);
                }else{
                    if(onDateSelectListener != null){
                        onDateSelectListener.onSelect(curDateTime);
                    }
                }
            }
        });
        backToday.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                curDateTime = DateTime.now();
                if(calendar != null){
                    calendar.setDateTime(curDateTime);
                }
            }
        });
    }

    /**
     * Does nothing until onCreate has found the calendar view.
     */
    public void setDate(DateTime dateTime){
        if(calendar != null)
            calendar.setDateTime(dateTime);
    }

    /**
     * The request sends yyyyMM followed by "01", so any day passed in maps to the first day of its
     * month.
     */
    public void getDate(DateTime dateTime) {
        Map map = new HashMap();
        map.put("firstDayOfMonth", dateTime.toString("yyyyMM") + "01");
        HttpUtils.createRetrofit(BaseApplication.getInstance(), HabitAPIService.API.class)
                .monthFinishState(GsonUtils.createJsonRequestBody(map))
                .subscribe(new BaseSubscriber<BaseResult<Map<String, List<HabitCalendarBean>>>>() {
                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable responeThrowable) {
                        ToastUtils.show(responeThrowable.getMessage());
                    }

                    @Override
                    public void onNext(BaseResult<Map<String, List<HabitCalendarBean>>> baseResult) {
                        if (baseResult == null || !baseResult.isSuccessful() || baseResult.getData() == null) {
                            ToastUtils.show(baseResult.getMsg());
                            return;
                        }
                        List<HabitCalendarBean> datas = baseResult.getData().get("dayList");
                        if (datas == null || datas.isEmpty()) {
                            return;
                        }
                        unFinish.clear();
                        littleFinish.clear();
                        allFinish.clear();
                        for (HabitCalendarBean habitCalendarBean : datas) {
                            // Each day is parsed as a yyyyMMdd number and reformatted to
                            // "yyyy-MM-dd" to match the keys the calendar expects.
                            String currTimeString = DateUtils
                                    .transformYYYYMMdd2Date(StringUtils.parseLong(habitCalendarBean.getDay()))
                                    .toString("yyyy-MM-dd");

                            // A day whose state matches none of the three constants is left out of
                            // every collection and gets no mark.
                            if (HabitCalendarBean.FINISH_TYPE_NONE.equals(habitCalendarBean.getDayFinishState())) {
                                unFinish.add(currTimeString);
                            } else if (HabitCalendarBean.FINISH_TYPE_PART.equals(habitCalendarBean.getDayFinishState())) {
                                littleFinish.put(currTimeString, 0.5f);
                            } else if (HabitCalendarBean.FINISH_TYPE_DONE.equals(habitCalendarBean.getDayFinishState())) {
                                allFinish.add(currTimeString);
                            }
                        }
                        calendar.setUpMenstrualTimeList(curDateTime, unFinish, littleFinish, allFinish);
                    }
                });
    }

    public OnDateSelectListener getOnDateSelectListener() {
        return onDateSelectListener;
    }

    /**
     * The listener is only called for clicked dates, not for months reached by paging or the
     * back-to-today button.
     */
    public void setOnDateSelectListener(OnDateSelectListener listener) {
        this.onDateSelectListener = listener;
    }

    public interface OnDateSelectListener {
        void onSelect(DateTime dateTime);
    }

    /**
     * Picks one string resource per Joda month number (1 to 12) and appends the resource for the
     * month suffix. Any other value leaves the prefix empty.
     */
    public String getMonthOfYear(DateTime time) {
        String month = "";
        switch (time.getMonthOfYear()) {
            case DateTimeConstants.JANUARY:
                month = getContext().getResources().getString(R.string.habit_monday);
                break;
            case DateTimeConstants.FEBRUARY:
                month = getContext().getResources().getString(R.string.habit_tuesday);
                break;
            case DateTimeConstants.MARCH:
                month = getContext().getResources().getString(R.string.habit_wednesday);
                break;
            case DateTimeConstants.APRIL:
                month = getContext().getResources().getString(R.string.habit_thursday);
                break;
            case DateTimeConstants.MAY:
                month = getContext().getResources().getString(R.string.habit_friday);
                break;
            case DateTimeConstants.JUNE:
                month = getContext().getResources().getString(R.string.habit_saturday);
                break;
            case DateTimeConstants.JULY:
                month = getContext().getResources().getString(R.string.common_7);
                break;
            case DateTimeConstants.AUGUST:
                month = getContext().getResources().getString(R.string.common_8);
                break;
            case DateTimeConstants.SEPTEMBER:
                month = getContext().getResources().getString(R.string.common_9);
                break;
            case DateTimeConstants.OCTOBER:
                month = getContext().getResources().getString(R.string.common_10);
                break;
            case DateTimeConstants.NOVEMBER:
                month = getContext().getResources().getString(R.string.common_11);
                break;
            case DateTimeConstants.DECEMBER:
                month = getContext().getResources().getString(R.string.common_12);
                break;
        }
        return month + getContext().getResources().getString(R.string.editRepetition_personalized_month);
    }
}
