/*
 * Shows focus statistics as a pie chart for one period (a day, week, month, year or custom range),
 * with totals, a two-column detail list and, except for days, a bar comparing the period with the
 * one before it. newInstance stores the view type and an optional repeat id in the arguments.
 * setUpView binds the views, setUpData computes the default range and picks labels and a picker
 * for the type, and onResume fetches once. Arrows, pickers and refresh events move a per-type date
 * cursor, turn it into a start and end string and call getPieData. getPieData records that range,
 * which later refreshes and the record dialog reuse, and fills the screen from the response.
 */
package com.calvovo.module_fouces.ui.statics;

import android.graphics.Color;
import android.graphics.Outline;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewOutlineProvider;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.calvovo.lib_qccommon.http.HttpUtils;
import com.calvovo.lib_qccommon.model.BaseResult;
import com.calvovo.lib_qccommon.utils.EventActionBean;
import com.calvovo.lib_qccommon.utils.LanguageUtils;
import com.calvovo.lib_qccommon.utils.SizeUtils;
import com.calvovo.lib_qccommon.utils.WeekUtils;
import com.calvovo.lib_skinsupport.widget.SkinCompatTextView;
import com.calvovo.library.base.BasePermissionFragment;
import com.calvovo.library.net.base.BaseSubscriber;
import com.calvovo.library.net.exception.ExceptionHandle;
import com.calvovo.library.utils.DpPxConvertUtil;
import com.calvovo.library.utils.LogUtil;
import com.calvovo.module_fouces.R;
import com.calvovo.module_fouces.bean.FocusStatisticsBean;
import com.calvovo.module_fouces.bean.FocusStatisticsPieBean;
import com.calvovo.module_fouces.bean.req.FocusStatisticsReq;
import com.calvovo.module_fouces.net.FoucesAPIService;
import com.calvovo.module_fouces.util.FocusUtils;
import com.calvovo.module_fouces.widght.FocusStatisticsRecordDialog;
import com.calvovo.ui.chart.ChartFactory;
import com.calvovo.ui.chart.ChartType;
import com.calvovo.ui.chart.bar.holder.BarChartFocusStatisticsHolder;
import com.calvovo.ui.chart.pie.PieChartScheduleUIHolder;
import com.calvovo.ui.dialog.DialogFactory;
import com.calvovo.ui.dialog.DialogType;
import com.calvovo.ui.dialog.api.IDialogObjectApi;
import com.calvovo.ui.dialog.bean.ICalendarBean;
import com.calvovo.ui.dialog.bean.IDateTimeBean;
import com.calvovo.ui.dialog.bean.IDialogBaseBean;
import com.calvovo.ui.dialog.bean.IListBean;
import com.calvovo.ui.dialog.filter.bean.ValueData;
import com.calvovo.ui.dialog.listener.IDefaultListener;
import com.calvovo.ui.dialog.listener.OnOperationBtnClickListener;
import com.calvovo.ui.dialog.time.OnDialogTimeBtnClickListener;
import com.calvovo.ui.dialog.time.TimeDateCalendarDialog;
import com.calvovo.ui.dialog.time.bean.ParseData;
import com.calvovo.ui.pickerdialog.weekly.DatePickerBean;
import com.calvovo.widget.toast.ToastUtils;
import com.qcchart.mikephil.charting.data.PieEntry;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.joda.time.DateTime;

/**
 * 饼状图统计
 */

public class FocusStatisticsPieFragment extends BasePermissionFragment {

    /**
     * Format for every range string sent to the server and kept in the def and selected fields, so
     * ranges carry whole days and no time of day.
     */
    private static final String PATTERN = "yyyyMMdd";
    private ImageView ivDataPre;//日期
    private ImageView ivDateNext;//日期
    private TextView tvDate;
    private SkinCompatTextView tvTime;
    private ChartFactory chart;//日，周，月，年统计
    private ChartFactory chartPie;
    private TextView tvTimeAll;
    private TextView tvTimeEmpty;//无数据时展示
    private SkinCompatTextView tvContent;
    private TextView tvStatistics;//今日专注
    private TextView tvEach;//次
    private TextView tvHour;
    private TextView tvTotalHour;
    private TextView tvTotalMinite;
    private LinearLayout llCompare;
    /**
     * One of DAY, WEEK, MONTH, YEAR or CUSTOM, read from the arguments; the switches below match
     * only these, and switching on a null String throws, so it must be set before setUpData runs.
     */
    private String viewType;
    private BarChartFocusStatisticsHolder chartHolder; //柱状图
    private PieChartScheduleUIHolder chartPieHolder; //饼图
    private TextView tvTotal;//累计次数
    private TextView tvEachDuration;//平均时长
    private TextView tvGiveUp;//放弃次数
    private RecyclerView rvPieDetails;
    private FocusStatisticsPieDetailAdapter detailAdapter;
    /**
     * Separate cursors per mode: arrows and pickers move only the one for the current view type,
     * and the others keep their start value of now.
     */
    private DateTime currentDayDateTime = DateTime.now();
    private DateTime currentWeekDateTime = DateTime.now();
    private DateTime currentMonthDateTime = DateTime.now();
    /**
     * Kept as a plain year number because YEAR ranges are rebuilt from it with withYear, and the
     * year picker reads it back as its preselected value.
     */
    private int currentYear = DateTime.now().getYear();
    private Calendar currentSelectedCalender = Calendar.getInstance();
    /**
     * Created on the first day-picker request and reused afterwards, so its min and max bounds are
     * set only once.
     */
    private IDialogObjectApi dateDialog;
    /**
     * Range computed by setUpCurrentDataTime; used for the first fetch and as the fallback when a
     * refresh event finds no selected range.
     */
    private String defStartTime;
    private String defEndTime;
    /**
     * Created once and shown again on later clicks, so the view type given to newInstance stays
     * the one this fragment had at first use.
     */
    private FocusStatisticsRecordDialog detailDialog;
    /**
     * Range of the most recent getPieData call, kept so list clicks and refresh events query the
     * same period that is on screen.
     */
    private String selectedStartTime;
    private String selectedEndTime;
    //统计上面的百分比
    private TextView tvProgressTitle;
    private TextView tvProgress;
    private TextView tvProgressLast;
    private TextView tvCurrentHour;//时
    private TextView tvCurrentMinite;//分
    private TextView tvLastHour;//时
    private TextView tvLastMinite;//分
    /**
     * Makes onResume fetch only on the first resume; later resumes keep the data already shown.
     */
    private boolean firstLoad = true;
    /**
     * Zero means no repeat filter: getPieData sends the id only when it is non-zero.
     */
    private long repeatId;


    /**
     * repeatId is unboxed by putLong, so a null Long throws here; pass 0 for no filter, since
     * getPieData treats 0 as no filter.
     */
    public static FocusStatisticsPieFragment newInstance(String type, Long repeatId) {
        FocusStatisticsPieFragment pieFragment = new FocusStatisticsPieFragment();
        Bundle bundle = new Bundle();
        bundle.putString("FOUCES_STATISTICS_VIEWTYPE", type);
        bundle.putLong("REPEAT_ID", repeatId);
        pieFragment.setArguments(bundle);
        return pieFragment;
    }

    @Override
    protected int generateLayout() {
        return R.layout.fragment_focus_statistics;
    }


    @Override
    protected void setUpView(View rootView) {
        // Reads back the two keys written by newInstance; the fragment is expected to be created
        // there, since getArguments would otherwise have no bundle.
        Bundle bundle = getArguments();
        viewType = bundle.getString("FOUCES_STATISTICS_VIEWTYPE");
        repeatId = bundle.getLong("REPEAT_ID");
        ivDataPre = rootView.findViewById(R.id.iv_date_pre);
        ivDateNext = rootView.findViewById(R.id.iv_date_next);
        tvDate = rootView.findViewById(R.id.tv_date);
        tvTime = rootView.findViewById(R.id.tv_time);
        chart = rootView.findViewById(R.id.chart);
        chartPie = rootView.findViewById(R.id.chart_pie);
        tvTimeAll = rootView.findViewById(R.id.tv_chart_all);
        tvTimeEmpty = rootView.findViewById(R.id.tv_chart_empty);
        tvContent = rootView.findViewById(R.id.tv_content);
        tvStatistics = rootView.findViewById(R.id.tv_statistics);
        llCompare = rootView.findViewById(R.id.ll_compare);
        tvEach = rootView.findViewById(R.id.tv_each);
        rvPieDetails = rootView.findViewById(R.id.rv_pie_details);
        tvHour = rootView.findViewById(R.id.tv_total_hour);
        tvTotalHour = rootView.findViewById(R.id.tv_total_time_h);
        tvTotalMinite = rootView.findViewById(R.id.tv_total_time_m);
        tvTotal = rootView.findViewById(R.id.tv_total);
        tvEachDuration = rootView.findViewById(R.id.tv_each_duration);
        tvGiveUp = rootView.findViewById(R.id.tv_give_up);
        tvProgressTitle = rootView.findViewById(R.id.tv_progress_title);
        tvProgress = rootView.findViewById(R.id.tv_current_progress);
        tvProgressLast = rootView.findViewById(R.id.tv_last_progress);
        tvCurrentHour = rootView.findViewById(R.id.tv_p_current_h);
        tvCurrentMinite = rootView.findViewById(R.id.tv_p_current_m);
        tvLastHour = rootView.findViewById(R.id.tv_p_last_h);
        tvLastMinite = rootView.findViewById(R.id.tv_p_last_m);

        // This screen always shows the pie: the bar chart and the shared detail layout are hidden,
        // and the pie, its centre total label and the detail list are shown.
        tvTime.setBackgroundResource(R.drawable.shape_transparent);
        tvTime.setTextColorResId(R.color.tint_common_form_text_color);
        tvContent.setBackgroundResource(R.drawable.shape_drawer_schedule_select_bg);
        tvContent.setTextColorResId(R.color.dark_common_text_color);
        chart.setVisibility(View.GONE);
        chartPie.setVisibility(View.VISIBLE);
        tvTimeAll.setVisibility(View.VISIBLE);
        findViewById(R.id.layout_details).setVisibility(View.GONE);

        //底部详情
        rvPieDetails.setVisibility(View.VISIBLE);
        detailAdapter = new FocusStatisticsPieDetailAdapter();
        // Two columns of pie item details; the adapter gets its data in getPieData and its click
        // handler in setListenner.
        rvPieDetails.setLayoutManager(new GridLayoutManager(getContext(), 2));
        rvPieDetails.setAdapter(detailAdapter);
    }

    /**
     * Builds the default range and the date label for the view type. defEndTime starts as today
     * and only WEEK replaces it, so the month, year and custom defaults run from their first day
     * up to today, not to the period's end.
     */
    private void setUpCurrentDataTime() {
        defEndTime = currentDayDateTime.toString(PATTERN);
        switch (viewType) {
            case "DAY":
                tvDate.setText(currentDayDateTime.toString("yyyy/MM/dd"));
                defStartTime = currentDayDateTime.toString(PATTERN);
                break;
            case "WEEK":
                // Snaps the week cursor to a week boundary through WeekUtils before formatting, so
                // the label and the range describe the same week.
                Calendar cc = WeekUtils.getRecentlyCalendar(currentWeekDateTime);
                currentWeekDateTime = new DateTime(cc.getTimeInMillis());
                tvDate.setText(FocusUtils.getWeekInterval(currentWeekDateTime));
                defStartTime = FocusUtils.getWeekIntervalStart(currentWeekDateTime, PATTERN);
                defEndTime = FocusUtils.getWeekIntervalEnd(currentWeekDateTime, PATTERN);
                break;
            case "MONTH":
                tvDate.setText(currentMonthDateTime.toString("yyyy/MM"));
                // Uses a fresh Calendar, not currentMonthDateTime, so the default month is always
                // the current one and starts on day 1.
                Calendar monthStart = Calendar.getInstance();
                monthStart.set(Calendar.DAY_OF_MONTH, 1);
                DateTime time = new DateTime(monthStart.getTime());
                defStartTime = time.toString(PATTERN);
                break;
            case "YEAR":
                tvDate.setText(String.valueOf(currentYear));
                Calendar cal = Calendar.getInstance();
                cal.set(Calendar.DAY_OF_YEAR, 1);
                defStartTime = new DateTime(cal.getTime()).toString(PATTERN);
                break;
            case "CUSTOM":
                // Custom mode defaults to the first day of the current year up to today. It hides
                // the arrows because changeSelectDate has no CUSTOM branch, and adds side padding
                // to fit the longer label.
                Calendar instance = Calendar.getInstance();
                instance.set(Calendar.DAY_OF_YEAR, 1);
                DateTime time1 = new DateTime(instance.getTime());
                defStartTime = time1.toString(PATTERN);
                tvDate.setText(time1.toString("yyyy/MM/dd") + "-" + currentDayDateTime.toString("MM/dd"));
                tvDate.setPadding(SizeUtils.dp2px(16), 0, SizeUtils.dp2px(16), 0);
                ivDataPre.setVisibility(View.GONE);
                ivDateNext.setVisibility(View.GONE);
                break;
        }
        // The default range also becomes the selected range, so a list click before any fetch
        // still has a range to query.
        selectedStartTime = defStartTime;
        selectedEndTime = defEndTime;
    }

    /**
     * 切换到上一个或下一个时间段
     */
    private void changeSelectDate(boolean isNext) {
        // Moves the cursor of the current type one step and fetches the new range. CUSTOM falls
        // through, so nothing happens in that mode even though the arrows are hidden anyway.
        switch (viewType) {
            case "DAY"://前一天或者后一天
                currentDayDateTime = currentDayDateTime.plusDays(isNext ? 1 : -1);
                tvDate.setText(currentDayDateTime.toString("yyyy/MM/dd"));
                Pair<String, String> pair = calcStartAndEndTime(currentDayDateTime);
                getPieData(pair.first, pair.second);
                break;
            case "WEEK":
                Calendar cc = WeekUtils.getRecentlyCalendar(currentWeekDateTime);
                // Snaps to the week boundary first and then moves a whole week, so repeated taps
                // stay aligned even if the cursor came from a mid-week date.
                currentWeekDateTime = new DateTime(cc.getTimeInMillis()).plusWeeks(isNext ? 1 : -1);
                tvDate.setText(FocusUtils.getWeekInterval(currentWeekDateTime));
                Pair<String, String> pair1 = calcStartAndEndTime(currentWeekDateTime);
                getPieData(pair1.first, pair1.second);
                break;
            case "MONTH":
                currentMonthDateTime = currentMonthDateTime.plusMonths(isNext ? 1 : -1);
                tvDate.setText(currentMonthDateTime.toString("yyyy/MM"));
                Pair<String, String> pair2 = calcStartAndEndTime(currentMonthDateTime);
                getPieData(pair2.first, pair2.second);
                break;
            case "YEAR":
                // The pre-increment already updates the field, so the assignment stores the same
                // value; each tap changes the year by exactly one.
                currentYear = isNext ? ++currentYear : --currentYear;
                tvDate.setText(String.valueOf(currentYear));
                // Moves today's date into the target year; calcStartAndEndTime then uses only the
                // year, returning its first to its last day.
                Pair<String, String> pair3 = calcStartAndEndTime(new DateTime().withYear(currentYear));
                getPieData(pair3.first, pair3.second);
                break;
        }
    }

    /**
     * 时间选择弹窗
     */
    public void showChooseDateDialog() {
        // Built once and cached. Later calls cast to TimeDateCalendarDialog to show it again, so
        // the factory must keep returning that class for this dialog type.
        if (dateDialog == null) {
            dateDialog = (IDialogObjectApi) DialogFactory.obtainDialog(context, DialogType.LIT_PG_TIME_DATE_CALENDAR);
            dateDialog.onSetListener(new OnDialogTimeBtnClickListener<ParseData>() {
                @Override
                public void onConfirmClick(List<ParseData> backs) {
                    // Takes the first parsed value only and sets the day cursor to its midnight;
                    // calcStartAndEndTime then returns that day as both start and end.
                    ParseData data = backs.get(0);
                    currentDayDateTime = new DateTime(data.getYear(), data.getMonth(), data.getDay(), 0, 0);
                    tvDate.setText(currentDayDateTime.toString("yyyy/MM/dd"));
                    dateDialog.onDismiss();
                    Pair<String, String> pair = calcStartAndEndTime(currentDayDateTime);
                    getPieData(pair.first, pair.second);
                }

                @Override
                public void onCancelClick() {

                }

                @Override
                public void onCancel() {

                }
            });
            // Bounds for the day picker; they are passed only when the dialog is first built.
            DateTime minDateTime = new DateTime(1900, 1, 1, 9, 9);//最小时间
            DateTime maxDateTime = new DateTime(2070, 12, 1, 9, 9);//最大时间
            dateDialog.onShow(new IDateTimeBean(currentDayDateTime, minDateTime, maxDateTime));
        } else {
            ((TimeDateCalendarDialog) dateDialog).show();
        }
    }

    /**
     * 周选着
     */
    private void showWeekDialog() {
        // A new week dialog is built on every tap, unlike the cached day dialog.
        IDialogObjectApi dialog = (IDialogObjectApi) DialogFactory.obtainDialog(context,
                DialogType.LIT_PG_FOCUS_FILTER_TIME_DATE_WEEK_WITH_DAY);
        dialog.onSetListener(new OnDialogTimeBtnClickListener<ParseData>() {
            @Override
            public void onConfirmClick(List<ParseData> datas) {
                dialog.onDismiss();
                // An empty or null result only closes the dialog and leaves the current week and
                // data unchanged.
                if (null != datas && datas.size() > 0) {
                    ParseData data = datas.get(0);
                    currentSelectedCalender = WeekUtils.createCalendar();
                    currentSelectedCalender.set(Calendar.YEAR, data.getYear());
                    // The picker month is 1-based and Calendar months are 0-based; a month value
                    // of 0 or less is clamped to January.
                    currentSelectedCalender.set(Calendar.MONTH, (data.getMonth() - 1 >= 0) ? (data.getMonth() - 1) : 0);
                    currentSelectedCalender.set(Calendar.WEEK_OF_MONTH, data.getWeek());
                    String weekText = null;
                    // Snaps the chosen week-of-month to the week boundary WeekUtils uses, then
                    // treats the six days after it as the rest of that week.
                    Calendar cc = WeekUtils.getRecentlyCalendar(new DateTime(currentSelectedCalender.getTimeInMillis()));
                    DateTime startTime = new DateTime(cc.getTimeInMillis());
                    DateTime endTime = startTime.plusDays(6);
                    // The end date shows its year only when the week spans a year change, so such
                    // a week reads as two full dates.
                    if (startTime.getYear() != endTime.getYear()) {
                        weekText = startTime.toString("yyyy/MM/dd") + " - " + endTime.toString("yyyy/MM/dd");
                    } else {
                        weekText = startTime.toString("yyyy/MM/dd") + " - " + endTime.toString("MM/dd");
                    }
                    currentWeekDateTime = startTime;
                    tvDate.setText(weekText);
                    Pair<String, String> pair = calcStartAndEndTime(currentWeekDateTime);
                    getPieData(pair.first, pair.second);
                }
            }

            @Override
            public void onCancelClick() {

            }

            @Override
            public void onCancel() {

            }
        });
        // Opens on the week of the current cursor, with the picker limited to the years 1900 to
        // 2070.
        dialog.onShow(new ICalendarBean(WeekUtils.getRecentlyCalendar(currentWeekDateTime), "1900", "2070"));
        dialog.setTitle(getString(R.string.focusSidebar_statistics_chooseWeek));
    }

    /**
     * 月选着
     */
    private void showMonthDialog() {
        IDialogObjectApi dialog = (IDialogObjectApi) DialogFactory.obtainDialog(context,
                DialogType.LIT_PG_FOCUS_TIME_YEAR_MONTH);
        dialog.onSetListener(new OnOperationBtnClickListener() {

            @Override
            public void onCancelClick() {
            }

            @Override
            public void onConfirmClick(List<ValueData> backs) {
                LogUtil.Log.d("dsds", "ds");
                // The first entry's value must be a DatePickerBean with a 1-based month; the label
                // is the first seven characters of the date FocusUtils builds for that month.
                DatePickerBean date = (DatePickerBean) backs.get(0).value;
                String timeStr = FocusUtils.getMinMonthDate(date.getYear(), date.getMonth() - 1);
                tvDate.setText(timeStr.substring(0, 7));
                Calendar calendar = Calendar.getInstance();
                calendar.set(Calendar.YEAR, date.getYear());
                calendar.set(Calendar.MONTH, (date.getMonth() - 1 >= 0) ? (date.getMonth() - 1) : 0);
                // The month cursor becomes day 1 of the chosen month, and calcStartAndEndTime
                // stretches it to the whole month.
                currentMonthDateTime = new DateTime(date.getYear(), date.getMonth(), 1, 0, 0, 0);
                dialog.onDismiss();
                Pair<String, String> pair2 = calcStartAndEndTime(currentMonthDateTime);
                getPieData(pair2.first, pair2.second);
            }
        });
        DateTime minDateTime = new DateTime(1900, 1, 1, 9, 9);//最小时间
        // The upper bound is now, so months after the current one cannot be picked.
        dialog.onShow(new IDateTimeBean(currentMonthDateTime, minDateTime, DateTime.now()));
        dialog.setTitle(getString(R.string.focusSidebar_statistics_chooseMonth));
    }

    /**
     * 年选择
     */
    private void showYearDialog() {
        IDialogObjectApi dialog = (IDialogObjectApi) DialogFactory.obtainDialog(context,
                DialogType.LIT_PG_SINGLE_PICKER);
        dialog.onSetListener(new IDefaultListener<IDialogBaseBean<String>>() {
            @Override
            public void onConfirmClick(IDialogBaseBean<String> backs) {
                // The chosen key is the year as text; it becomes both the cursor and the label
                // before the whole year is fetched.
                currentYear = Integer.valueOf(backs.getKey());
                tvDate.setText(backs.getKey());
                dialog.onDismiss();
                DateTime now = new DateTime().withYear(currentYear);
                Pair<String, String> pair2 = calcStartAndEndTime(now);
                getPieData(pair2.first, pair2.second);
            }

            @Override
            public void onCancelClick() {

            }
        });
        IListBean<IDialogBaseBean> listBean = new IListBean<>();
        List<IDialogBaseBean> dataList = new ArrayList<>();
        IDialogBaseBean timeBean;
        // Lists every year from 1900 through the current one as a key, so future years are not
        // offered.
        for (int i = 1900; i <= DateTime.now().getYear(); i++) {
            timeBean = new IDialogBaseBean<>();
            timeBean.setKey(i + "");
            dataList.add(timeBean);
        }
        listBean.setListData(dataList);
        // A separate bean carrying the current year is passed as the preselected value.
        timeBean = new IDialogBaseBean<String>();
        timeBean.setKey(String.valueOf(currentYear));
        timeBean.setData(String.valueOf(currentYear));
        listBean.setCurValue(timeBean);
        dialog.onShow(listBean);
        dialog.setTitle(getString(R.string.focusSidebar_statistics_chooseYear));
    }

    /**
     * 自定义
     */
    private void showCustomDialog() {
        final IDialogObjectApi dialog = (IDialogObjectApi) DialogFactory.obtainDialog(getContext(),
                DialogType.LIT_PG_FILTER_TIME_SECTION_ALL);
        dialog.setTitle(getString(R.string.focusSidebar_statistics_chooseTheRangeOfTime));
        dialog.setTitleColor(Color.parseColor("#FF232323"));
        dialog.onSetListener(new OnDialogTimeBtnClickListener<ParseData>() {
            @Override
            public void onConfirmClick(List<ParseData> backs) {
                ParseData data = backs.get(0);
                int startYear = data.getStartYear();
                int startMon = data.getStartMonth();
                int startDay = data.getStartDay();
                int endYear = data.getEndYear();
                int endMon = data.getEndMonth();
                int endDay = data.getEndDay();
                // The start takes the first second of its day and the end the last, so a one-day
                // range still has start before end.
                DateTime startTime = new DateTime(startYear, startMon, startDay, 0, 0, 0);
                DateTime endTime = new DateTime(endYear, endMon, endDay, 23, 59, 59);
                // A start after the end shows an error toast and keeps the dialog open, so the
                // user can correct it.
                if (startTime.getMillis() > endTime.getMillis()) {
                    ToastUtils.showCenter(getString(R.string.focus_statistics_dialog_time_err));
                    return;
                }
                // Rejects ranges whose years differ by more than one: a start year Y with end year
                // Y+1 passes, and Y+2 is rejected with its own toast.
                if (endYear - startYear > 1) {
                    ToastUtils.showCenter(getString(R.string.focus_statistics_dialog_bigdata_err));
                    return;
                }

                // Formatting with PATTERN drops the times, so the server gets whole dates.
                selectedStartTime = startTime.toString(PATTERN);
                selectedEndTime = endTime.toString(PATTERN);
                // The end date shows its year only when the range crosses a year, the same rule
                // the week label follows.
                if (startTime.getYear() == endTime.getYear()) {
                    tvDate.setText(startTime.toString("yyyy/MM/dd") + "-" + endTime.toString("MM/dd"));
                } else {
                    tvDate.setText(startTime.toString("yyyy/MM/dd") + "-" + endTime.toString("yyyy/MM/dd"));
                }
                getPieData(selectedStartTime, selectedEndTime);
                dialog.onDismiss();
            }

            @Override
            public void onCancelClick() {

            }

            @Override
            public void onCancel() {

            }
        });
        // The picker opens on today and only allows dates from the first day of the current year
        // up to now.
        DateTime minDateTime = DateTime.now().withDayOfYear(1);
        DateTime maxDateTime = DateTime.now();
        dialog.onShow(new IDateTimeBean(DateTime.now(), minDateTime, maxDateTime));
    }

    @Override
    public void onResume() {
        super.onResume();
        // Depends on setUpData having already filled defStartTime and defEndTime.
        if (firstLoad) {
            getPieData(defStartTime, defEndTime);
            firstLoad = false;
        }
    }

    /**
     * 设置进度条数字
     *
     * @param bean
     */
    private void setProgress(FocusStatisticsBean bean) {
        // Rounds both comparison bars with a 5dp corner and clips them to it; on older API levels
        // the bars stay square.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            ViewOutlineProvider viewOutlineProvider = new ViewOutlineProvider() {
                @Override
                public void getOutline(View view, Outline outline) {
                    outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(),
                            DpPxConvertUtil.dip2px(getContext(), 5));
                }
            };
            tvProgress.setOutlineProvider(viewOutlineProvider);
            tvProgress.setClipToOutline(true);
            tvProgressLast.setOutlineProvider(viewOutlineProvider);
            tvProgressLast.setClipToOutline(true);

        }
        long curTime = bean.getTotalUseTime();
        long lastTime = bean.getLastTotalUseTime();
        ViewGroup.LayoutParams curLp = tvProgress.getLayoutParams();
        ViewGroup.LayoutParams lastLp = tvProgressLast.getLayoutParams();
        long diff = curTime - lastTime;
        int state = 1;
        int screenWidth = getResources().getDisplayMetrics().widthPixels;
        // Full bar width is the screen width minus 64dp; min keeps a shorter bar wide enough for
        // its label, wider outside China for longer text.
        int constentWid = screenWidth - SizeUtils.dp2px(64);
        int min = LanguageUtils.isChina() ? SizeUtils.dp2px(45) : SizeUtils.dp2px(90);

        // The larger of the two periods gets the full width and the other is scaled in proportion,
        // never below min. For example, cur 120 and last 60 with a full width of 1000px give the
        // last bar max(500, min); a last value of 0 gives just min.
        if (diff > 0) {//当前大于上次
            state = 1;
            curLp.width = constentWid;
            tvProgress.setLayoutParams(curLp);
            lastLp.width = Math.max((int) ((double) lastTime / curTime * constentWid), min);
            tvProgressLast.setLayoutParams(lastLp);
        } else if (diff == 0) {
            state = 0;
            curLp.width = constentWid;
            lastLp.width = constentWid;
            tvProgress.setLayoutParams(curLp);
            tvProgressLast.setLayoutParams(lastLp);
        } else {
            state = -1;
            lastLp.width = constentWid;
            tvProgressLast.setLayoutParams(lastLp);
            curLp.width = Math.max((int) (curTime / (double) lastTime * constentWid), min);
            tvProgress.setLayoutParams(curLp);
        }

        //修改文案
        if ("WEEK".equals(viewType)) {
            tvProgress.setText(R.string.focusSidebar_statistics_thisWeek);
            tvProgressLast.setText(R.string.focusSidebar_statistics_lastWeek);
        } else if ("MONTH".equals(viewType)) {
            tvProgress.setText(R.string.focusSidebar_statistics_thisMonth);
            tvProgressLast.setText(R.string.focusSidebar_statistics_lastMonth);
        } else {
            tvProgress.setText(R.string.focusSidebar_statistics_thisYear);
            tvProgressLast.setText(R.string.focusSidebar_statistics_lastYear);
        }
        settips(state, diff);
        // Both totals are split the same way as the header total, into hours and minutes.
        Pair<Long, Long> current = parseTime(curTime);
        Pair<Long, Long> last = parseTime(lastTime);
        tvCurrentHour.setText(String.valueOf(current.first));
        tvCurrentMinite.setText(String.valueOf(current.second));
        tvLastHour.setText(String.valueOf(last.first));
        tvLastMinite.setText(String.valueOf(last.second));

    }

    /**
     * 设置文案
     *
     * @param state
     * @param diff
     */
    private void settips(int state, long diff) {
        // Picks the "more than", "less than" or "same as" text for the period type, passing the
        // size of the difference formatted by FocusUtils. Types other than WEEK and MONTH use the
        // year wording.
        String content = "";
        if ("WEEK".equals(viewType)) {
            if (state > 0) {
                content = getString(R.string.focusSidebar_statistics_moreThanLastWeek,
                        FocusUtils.getFocusDisplayTime(Math.abs(diff)));
            } else if (state < 0) {
                content = getString(R.string.focusSidebar_statistics_lessThanLastWeek,
                        FocusUtils.getFocusDisplayTime(Math.abs(diff)));
            } else {
                content = getString(R.string.matterSidebar_statistical_sameTimeLastWeek);
            }
        } else if ("MONTH".equals(viewType)) {
            if (state > 0) {
                content = getString(R.string.focusSidebar_statistics_moreThanLastMonth,
                        FocusUtils.getFocusDisplayTime(Math.abs(diff)));
            } else if (state < 0) {
                content = getString(R.string.focusSidebar_statistics_lessThanLastMonth,
                        FocusUtils.getFocusDisplayTime(Math.abs(diff)));
            } else {
                content = getString(R.string.matterSidebar_statistical_sameTimeLastMonth);
            }
        } else {
            if (state > 0) {
                content = getString(R.string.focusSidebar_statistics_moreThanLastYear,
                        FocusUtils.getFocusDisplayTime(Math.abs(diff)));
            } else if (state < 0) {
                content = getString(R.string.focusSidebar_statistics_lessThanLastYear,
                        FocusUtils.getFocusDisplayTime(Math.abs(diff)));
            } else {
                content = getString(R.string.focusSidebar_statistics_sameTimeLastYear);
            }
        }
        tvProgressTitle.setText(content);
    }


    /**
     * Splits the total by 60 into hours and leftover minutes, so 135 gives 2 and 15. The hour
     * number and its unit label are hidden when there is no full hour, while minutes are always
     * shown.
     */
    private void parseTotalTime(long totalTime) {
        long hour = totalTime / 60;
        long min = totalTime - hour * 60;
        if (hour > 0) {
            tvHour.setVisibility(View.VISIBLE);
            tvTotalHour.setVisibility(View.VISIBLE);
            tvTotalHour.setText(String.valueOf(hour));
        } else {
            tvHour.setVisibility(View.GONE);
            tvTotalHour.setVisibility(View.GONE);
        }
        tvTotalMinite.setText(String.valueOf(min));
    }

    /**
     * Same split as parseTotalTime but returned as a pair, e.g. 59 gives 0 and 59.
     */
    private Pair<Long, Long> parseTime(long totalTime) {
        long hour = totalTime / 60;
        long min = totalTime - hour * 60;
        return new Pair<Long, Long>(hour, min);
    }

    @Override
    protected void setUpData(Bundle savedInstanceState) {
        // Registered here and unregistered in onDestroy, so refresh events reach this fragment for
        // its whole lifetime.
        EventBus.getDefault().register(this);
        // Must run before the type switch, and before the first onResume, so the default range and
        // label exist when the first fetch starts.
        setUpCurrentDataTime();
        // The pie holder is the same for every type; only the hidden bar holder depends on the
        // type.
        chartPieHolder = (PieChartScheduleUIHolder) chartPie.obtain(ChartType.BAR_LIT_PG_SCHEDULE_D);
        switch (viewType) {
            case "DAY":
                tvStatistics.setText(getString(R.string.focusSidebar_statistics_todaysFocus));
                tvEach.setText(getString(R.string.focusSidebar_statistics_hrsPerTimes));
                // Day mode hides the comparison bars; getPieData also skips setProgress for DAY.
                llCompare.setVisibility(View.GONE);
                chartHolder = (BarChartFocusStatisticsHolder) chart.obtain(ChartType.FOCUS_STATISTICS_DAY);
                // Tapping the date label opens the picker that matches the type: day, week, month,
                // year or custom range.
                tvDate.setOnClickListener(v -> {
                    showChooseDateDialog();
                });
                break;
            case "WEEK":
                tvStatistics.setText(getString(R.string.focusSidebar_statistics_focusInThisWeek));
                tvEach.setText(getString(R.string.focusSidebar_statistics_hrsPerDay));
                llCompare.setVisibility(View.VISIBLE);
                chartHolder = (BarChartFocusStatisticsHolder) chart.obtain(ChartType.FOCUS_STATISTICS_WEEK);
                tvDate.setOnClickListener(v -> {
                    showWeekDialog();
                });
                break;
            case "MONTH":
                tvStatistics.setText(getString(R.string.focusSidebar_statistics_focusOnThisMonth));
                tvEach.setText(getString(R.string.focusSidebar_statistics_hrsPerDay));
                llCompare.setVisibility(View.VISIBLE);
                chartHolder = (BarChartFocusStatisticsHolder) chart.obtain(ChartType.FOCUS_STATISTICS_MONTH);
                tvDate.setOnClickListener(v -> {
                    showMonthDialog();
                });
                break;
            case "YEAR":
                tvStatistics.setText(getString(R.string.focusSidebar_statistics_focusOnThisYear));
                tvEach.setText(getString(R.string.focusSidebar_statistics_hrsPerMouth));
                llCompare.setVisibility(View.VISIBLE);
                chartHolder = (BarChartFocusStatisticsHolder) chart.obtain(ChartType.FOCUS_STATISTICS_YEAR);
                tvDate.setOnClickListener(v -> {
                    showYearDialog();
                });
                break;
            case "CUSTOM":
                tvStatistics.setText(getString(R.string.focusSidebar_statistics_accumulatedFocus));
                tvEach.setText(getString(R.string.focusSidebar_statistics_hrsPerYear));
                // Custom hides the comparison row, but getPieData still fills it through
                // setProgress using the year texts.
                llCompare.setVisibility(View.GONE);
                chartHolder = (BarChartFocusStatisticsHolder) chart.obtain(ChartType.FOCUS_STATISTICS_CUSTOMER);
                tvDate.setOnClickListener(v -> {
                    showCustomDialog();
                });
                break;
        }
    }

    @Subscribe
    public void callBack(EventActionBean eventBean) {
        // 删除专注或修改标题后刷新
        if ("EVENT_KEY_REFRESH_FOUCES_DELETE".equals(eventBean.getAction_key())
                ||
                "EVENT_KEY_REFRESH_FOUCES_UPDATE_TITLE".equals(eventBean.getAction_key())) {
            // Refreshes only when a focus was deleted or retitled and the event names this
            // fragment's view type. It uses the selected range, or the default one if that is
            // empty, so the shown period is fetched again.
            if (viewType.equals(eventBean.getAction_data().get("FOUCES_TYPE"))) {
                getPieData(TextUtils.isEmpty(selectedStartTime) ? defStartTime : selectedStartTime, TextUtils.isEmpty(selectedEndTime) ? defEndTime : selectedEndTime);
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void setListenner() {
        ivDataPre.setOnClickListener(v -> {
            changeSelectDate(false);
        });
        ivDateNext.setOnClickListener(v -> {
            changeSelectDate(true);
        });
        tvTime.setOnClickListener(v -> {
            changeSelect();
        });
        // An item with more than one session opens the record dialog for the selected range and
        // the item id; a single session goes straight to the detail page, which gets the id and
        // the view type.
        detailAdapter.setOnItemClickListener((adapter, view, position) -> {
            FocusStatisticsPieBean bean = (FocusStatisticsPieBean) adapter.getItem(position);
            if (bean.getCount() > 1) {
                showRecordDialog(selectedStartTime, selectedEndTime, bean.getId());
            } else {
                ARouter.getInstance().build("/focus/statistics_detail").withLong("id", bean.getId()).withString("FOUCES_TYPE", viewType).navigation();

            }
        });
    }

    /**
     * 显示次数dialog
     *
     * @param startTime
     * @param endTime
     * @param repeatId
     */
    private void showRecordDialog(String startTime, String endTime, Long repeatId) {
        // The dialog is shown before setData is called; its range is set again on every open, so a
        // reused dialog gets the current period.
        if (detailDialog == null) {
            detailDialog = FocusStatisticsRecordDialog.newInstance(viewType);
        }
        detailDialog.show(getFragmentManager(), "statistics-record");
        detailDialog.setData(repeatId, startTime, endTime);
    }

    /**
     * 切换到柱状图
     */
    private void changeSelect() {
        // Posts chart type 0 under the chart-change key, for whichever subscriber switches this
        // screen to the bar chart.
        EventActionBean eventActionBean = new EventActionBean("EVENT_KEY_FOCUS_STATISTICS_CHART_CHANGE");
        eventActionBean.setAction_data("FOUCES_STATISTICS_CHARTTYPE", Integer.valueOf(0));
        EventBus.getDefault().post(eventActionBean);
    }


    public void share() {
    }

    /**
     * 获取饼状图数据
     *
     * @param startTime
     * @param endTime
     */
    private void getPieData(String startTime, String endTime) {
        // Stores the range first, so refresh events and list clicks that happen while the request
        // runs already use it.
        selectedStartTime = startTime;
        selectedEndTime = endTime;
        showLoadingDialog();
        FocusStatisticsReq req = new FocusStatisticsReq();
        req.setBeginDate(startTime);
        req.setEndDate(endTime);
        req.setType(viewType);
        // A zero repeatId is left out of the request, so all focuses of the period are counted.
        if (repeatId != 0) {
            req.setRepeatId(repeatId);
        }
        FoucesAPIService.API service = HttpUtils.createRetrofit(getContext(), FoucesAPIService.API.class);
        service.getStatisticsPieData(req).subscribe(new BaseSubscriber<BaseResult<FocusStatisticsBean>>() {
            @Override
            public void onError(ExceptionHandle.ResponeThrowable ex) {
                hideLoadingDialog();
            }

            @Override
            public void onNext(BaseResult<FocusStatisticsBean> base) {
                hideLoadingDialog();
                // A failed result or a missing body also leaves the old figures in place.
                if (base.isSuccessful() && base.getData() != null) {
                    FocusStatisticsBean bean = base.getData();
                    tvTotal.setText(String.valueOf(bean.getTotalCount()));
                    tvEachDuration.setText(String.valueOf(bean.getAverageUseTime()));
                    tvGiveUp.setText(String.valueOf(bean.getGiveupCount()));
                    parseTotalTime(bean.getTotalUseTime());
                    if (!"DAY".equals(viewType)) {
                        setProgress(bean);
                    }

                    List<FocusStatisticsPieBean> pieDatas = bean.getPieChartItemList();
                    // Without pie items the centre total is replaced by the empty-state text, but
                    // the header numbers above are still updated.
                    if (pieDatas == null || pieDatas.size() == 0) {
                        tvTimeEmpty.setVisibility(View.VISIBLE);
                        tvTimeAll.setVisibility(View.GONE);
                    } else {
                        tvTimeAll.setVisibility(View.VISIBLE);
                        tvTimeEmpty.setVisibility(View.GONE);
                    }
                    List<PieEntry> list = new ArrayList<>();
                    // Each item becomes one slice: its percent is the value, its formatted use
                    // time the label, its color and id travel with it, and a slice shows its value
                    // only when the percent is above 0.05.
                    for (int i = 0; pieDatas != null && i < pieDatas.size(); i++) {
                        FocusStatisticsPieBean pie = pieDatas.get(i);
                        float v = pie.getPercent();
                        PieEntry pieEntry = new PieEntry(v, FocusUtils.getFocusDisplayTime(pie.getUseTime()));
                        pieEntry.setData(pie.getColor());
                        pieEntry.setId(String.valueOf(pie.getId()));
                        pieEntry.setDrawValue(v > 0.05);
                        // Shows a placeholder string for an empty title and cuts longer titles to
                        // their first five characters.
                        String title = TextUtils.isEmpty(pie.getTitle()) ?
                                getString(R.string.focus_statistics_detail_notitle) : (pie.getTitle().length() > 5 ? pie.getTitle().substring(0, 5) : pie.getTitle());
                        pieEntry.setValueString(title);
                        list.add(pieEntry);
                    }
                    tvTimeAll.setText(FocusUtils.getFocusDisplayTime(base.getData().getTotalUseTime()) + "\n" +
                            getResources().getString(R.string.importantDaySidebar_all));
                    chartPieHolder.show(list);
                    // The list gets the same items as the pie, in the same order, so a slice and
                    // its detail row match.
                    detailAdapter.setNewData(pieDatas);
                }
            }
        });
    }

    /**
     * Turns a cursor date into the start and end strings for the view type: DAY gives the same day
     * twice, WEEK uses the FocusUtils week bounds, and MONTH and YEAR run from day 1 to the actual
     * last day. CUSTOM and any other type give two empty strings.
     */
    private Pair<String, String> calcStartAndEndTime(DateTime time) {
        switch (viewType) {
            case "DAY":
                String start = time.toString(PATTERN);
                String end = time.toString(PATTERN);
                return new Pair<>(start, end);
            case "WEEK":
                String weekStart = FocusUtils.getWeekIntervalStart(time, PATTERN);
                String weekEnd = FocusUtils.getWeekIntervalEnd(time, PATTERN);
                return new Pair<>(weekStart, weekEnd);
            case "MONTH":
                Calendar calendar = Calendar.getInstance();
                calendar.setTime(time.toDate());
                calendar.set(Calendar.DAY_OF_MONTH, 1);
                String monthStart = new DateTime(calendar.getTime()).toString(PATTERN);
                // getActualMaximum accounts for month length and leap years: February gives 29 in
                // a leap year and 28 otherwise.
                int dayInMonth = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
                calendar.set(Calendar.DAY_OF_MONTH, dayInMonth);
                String monthEnd = new DateTime(calendar.getTime()).toString(PATTERN);
                return new Pair<>(monthStart, monthEnd);
            case "YEAR":
                Calendar yearCal = Calendar.getInstance();
                yearCal.setTime(time.toDate());
                yearCal.set(Calendar.DAY_OF_YEAR, 1);
                String yearStart = new DateTime(yearCal.getTime()).toString(PATTERN);
                // 366 in leap years and 365 otherwise, so the end is always the year's last day.
                int dayInYear = yearCal.getActualMaximum(Calendar.DAY_OF_YEAR);
                yearCal.set(Calendar.DAY_OF_YEAR, dayInYear);
                String yearEnd = new DateTime(yearCal.getTime()).toString(PATTERN);
                return new Pair<>(yearStart, yearEnd);
            case "CUSTOM":
                break;
        }
        return new Pair<>("", "");
    }
}
