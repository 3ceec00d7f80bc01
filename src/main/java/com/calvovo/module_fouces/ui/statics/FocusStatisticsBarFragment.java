/*
 * Shows focus statistics for one period type, "DAY", "WEEK", "MONTH", "YEAR" or "CUSTOM", which is
 * read from the fragment arguments together with an optional repeat id. setUpView binds the views,
 * and setUpData registers on the EventBus, computes the default yyyyMMdd range, and creates the
 * adapter, chart holder and date-picker click handler that fit the type; onResume then performs
 * the first load. The arrow buttons and the picker dialogs move a per-type cursor (day, week,
 * month or year), turn it into a start/end pair through calcStartAndEndTime, and pass that pair to
 * getData. getData records the pair in selectedStartTime/selectedEndTime and calls either the
 * hourly day endpoint or the general endpoint, then fills the summary numbers, the this-period
 * versus last-period bars, the bar chart and the record list. Deleting a record and the refresh
 * events reuse the stored range, so every reload stays on the period the user is viewing.
 */
package com.calvovo.module_fouces.ui.statics;

import android.graphics.Color;
import android.graphics.Outline;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewOutlineProvider;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.calvovo.lib_qccommon.http.HttpUtils;
import com.calvovo.lib_qccommon.model.BaseResult;
import com.calvovo.lib_qccommon.utils.EventActionBean;
import com.calvovo.lib_qccommon.utils.ItemTouchHelperV2;
import com.calvovo.lib_qccommon.utils.LanguageUtils;
import com.calvovo.lib_qccommon.utils.SizeUtils;
import com.calvovo.lib_qccommon.utils.TimeUtils;
import com.calvovo.lib_qccommon.utils.VibrateUtils;
import com.calvovo.lib_qccommon.utils.WeekUtils;
import com.calvovo.lib_skinsupport.widget.SkinCompatTextView;
import com.calvovo.library.base.BasePermissionFragment;
import com.calvovo.library.net.base.BaseSubscriber;
import com.calvovo.library.net.exception.ExceptionHandle;
import com.calvovo.library.utils.DpPxConvertUtil;
import com.calvovo.library.utils.GsonUtils;
import com.calvovo.library.utils.LogUtil;
import com.calvovo.module_fouces.R;
import com.calvovo.module_fouces.bean.FocusStatisticsBean;
import com.calvovo.module_fouces.bean.FocusStatisticsDayBean;
import com.calvovo.module_fouces.bean.FocusStatisticsDayTimeBean;
import com.calvovo.module_fouces.bean.FocusStatisticsPieBean;
import com.calvovo.module_fouces.bean.FocusStatisticsRecordBean;
import com.calvovo.module_fouces.bean.FocusStatisticsTimeBean;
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
import com.qcchart.mikephil.charting.data.BarEntry;
import com.qcchart.mikephil.charting.data.PieEntry;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.joda.time.DateTime;

public class FocusStatisticsBarFragment extends BasePermissionFragment{
    /**
     * Compact day format used for every request boundary and for parsing each bar item's day
     * string; for example, a year, month and day are written as eight digits with no separators.
     */
    private static final String PATTERN = "yyyyMMdd";
    /**
     * One of the five type strings; it selects the endpoint, adapter, chart type, picker dialog
     * and range rule, and callBack compares it with the FOUCES_TYPE of incoming events.
     */
    private String viewType;
    private long repeatId;//专注循环statistics

    /**
     * Obtained from chart in setUpData for the current type; both response handlers pass their bar
     * entries to it, so a load can only be shown after setUpData has run.
     */
    private BarChartFocusStatisticsHolder chartHolder;
    private ChartFactory chart;
    /**
     * Pie chart view; its holder is obtained in setUpData and is fed only by getPieData.
     */
    private ChartFactory chartPie;
    /**
     * Created on the first tap of the day label and then kept, so later taps show the same dialog
     * instead of building a new one.
     */
    private IDialogObjectApi dateDialog;
    /**
     * Assigned only in DAY mode by setDragDelectList, where long-press drags of detail rows can
     * delete a record.
     */
    private ItemTouchHelperV2 mItemTouchHelper;

    private ImageView ivDataPre;
    private ImageView ivDateNext;
    private SkinCompatTextView tvTime;
    private TextView tvDate;
    private TextView tvStatistics;
    private TextView tvEach;
    private PieChartScheduleUIHolder chartPieHolder;
    private TextView tvTimeAll;
    private SkinCompatTextView tvContent;
    private LinearLayout llCompare;
    private TextView tvHour;
    private TextView tvTotalHour;
    private TextView tvTotalMinite;
    private TextView tvTotal;
    private TextView tvEachDuration;
    private TextView tvGiveUp;
    private TextView tvProgress;
    private TextView tvProgressLast;
    private TextView tvCurrentHour;
    private TextView tvCurrentMinite;
    private TextView tvLastHour;
    private TextView tvLastMinite;
    private TextView tvProgressTitle;

    /**
     * Built on the first record click and reused for later clicks, with new begin and end dates
     * set each time.
     */
    private FocusStatisticsRecordDialog detailDialog;
    private RecyclerView rvDetails;
    /**
     * After setUpData exactly one of these two adapters exists: detailAdapter for DAY and
     * recordAdapter for every other type; setListenner checks both for null for this reason.
     */
    private FocusStatisticsDetailAdapter detailAdapter;
    private FocusStatisticsRecordAdapter recordAdapter;

    /**
     * Independent cursors, one per period type, all starting at construction time; only the one
     * that matches viewType is moved by the arrows and dialogs.
     */
    private DateTime currentDayDateTime = DateTime.now();
    private DateTime currentWeekDateTime = DateTime.now();
    private DateTime currentMonthDateTime = DateTime.now();
    /**
     * Year cursor kept as a plain int; calcStartAndEndTime receives it as a DateTime built with
     * withYear.
     */
    private int currentYear = DateTime.now().getYear();
    /**
     * Rebuilt from year, month and week-of-month each time the week dialog is confirmed.
     */
    private Calendar currentSelectedCalender = Calendar.getInstance();

    /**
     * Default range computed once in setUpCurrentDataTime; callBack falls back to it when the
     * selected range is empty.
     */
    private String defStartTime;//yyyymmdd
    private String defEndTime;//yyyymmdd
    /**
     * Overwritten by every getData call, so deleteRecord, onResume and callBack reload whatever
     * range was shown last.
     */
    private String selectedStartTime;//yyyymmdd
    private String selectedEndTime;//yyyymmdd

    /**
     * onResume loads the selected range (initially the default) only once. The error handlers set
     * this back to true so that the next onResume retries.
     */
    private boolean firstLoad = true;

    /**
     * repeatId must be non-null because Bundle.putLong takes a primitive and the Long is unboxed;
     * pass 0 for an ordinary statistic, since setUpView and getData treat 0 as "no repeat".
     */
    public static FocusStatisticsBarFragment newInstance(String type, Long repeatId) {
        FocusStatisticsBarFragment fragment = new FocusStatisticsBarFragment();
        Bundle args = new Bundle();
        args.putString("FOUCES_STATISTICS_VIEWTYPE",type);
        args.putLong("REPEAT_ID",repeatId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int generateLayout() {
        return R.layout.fragment_focus_statistics;
    }

    /**
     * Reads the type and repeat id from the arguments written by newInstance, so the fragment must
     * be created there or given the same two keys; it then binds every view used later.
     */
    @Override
    protected void setUpView(View rootView) {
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
        tvContent = rootView.findViewById(R.id.tv_content);

        tvStatistics = rootView.findViewById(R.id.tv_statistics);
        llCompare = rootView.findViewById(R.id.ll_compare);
        tvEach = rootView.findViewById(R.id.tv_each);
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

        // The adapter is attached later in setUpData because its class depends on viewType. When
        // repeatId is non-zero the content switch layout is hidden.
        rvDetails = rootView.findViewById(R.id.rv_details);
        rvDetails.setLayoutManager(new LinearLayoutManager(getContext()));

        // 有repeatID 说明是重复专注
        if(repeatId != 0) {
            //隐藏掉选择柱状图内容和选择时间控件
            rootView.findViewById(R.id.layout_content_switch).setVisibility(View.GONE);
        }
    }

    /**
     * Fills the default and selected ranges and the date label for the first load. defEndTime
     * starts as today and only WEEK replaces it with the week's end; for example, in MONTH on the
     * 17th the range runs from the 1st of this month to today, not to the month's last day.
     */
    private void setUpCurrentDataTime() {
        defEndTime = currentDayDateTime.toString(PATTERN);
        switch (viewType) {
            case "DAY":
                tvDate.setText(currentDayDateTime.toString("yyyy/MM/dd"));
                defStartTime = currentDayDateTime.toString(PATTERN);
                break;
            case "WEEK":
                // Snaps the week cursor to the calendar from WeekUtils.getRecentlyCalendar, which
                // showWeekDialog treats as the week's first day, so the arrows later step from a
                // week start.
                Calendar weekCalendar = WeekUtils.getRecentlyCalendar(currentWeekDateTime);
                currentWeekDateTime = new DateTime(weekCalendar.getTimeInMillis());
                tvDate.setText(FocusUtils.getWeekInterval(currentWeekDateTime));
                defStartTime = FocusUtils.getWeekIntervalStart(currentWeekDateTime, PATTERN);
                defEndTime = FocusUtils.getWeekIntervalEnd(currentWeekDateTime, PATTERN);
                break;
            case "MONTH":
                tvDate.setText(currentMonthDateTime.toString("yyyy/MM"));
                // Built from the current time, not from currentMonthDateTime; both point to the
                // current month at this stage because setUpCurrentDataTime runs before any
                // navigation.
                Calendar monthDateCalendar =Calendar.getInstance();
                monthDateCalendar.set(Calendar.DAY_OF_MONTH, 1);
                defStartTime = new DateTime(monthDateCalendar.getTime()).toString(PATTERN);
                break;
            case "YEAR":
                tvDate.setText(currentYear + "");
                // Start is day 1 of the current year; the end stays today.
                Calendar yearCalendar = Calendar.getInstance();
                yearCalendar.set(Calendar.DAY_OF_YEAR, 1);
                defStartTime = new DateTime(yearCalendar.getTime()).toString(PATTERN);
                break;
            case "CUSTOM":

                // The default custom range runs from 1 January of this year to today. The arrows
                // are hidden because changeSelectDate does nothing for CUSTOM, and the extra
                // padding keeps the label clear of the screen edges.
                Calendar customerCalendar = Calendar.getInstance();
                customerCalendar.set(Calendar.DAY_OF_YEAR, 1);
                DateTime beginTime = new DateTime(customerCalendar.getTime());
                defStartTime = beginTime.toString(PATTERN);
                tvDate.setText(beginTime.toString("yyyy/MM/dd") + "-" + currentDayDateTime.toString("MM/dd"));
                tvDate.setPadding(SizeUtils.dp2px(16),0,SizeUtils.dp2px(16),0);
                ivDataPre.setVisibility(View.GONE);
                ivDateNext.setVisibility(View.GONE);
                break;
        }

        // Copies the defaults so that the first onResume load, which reads the selected fields,
        // requests the default range.
        selectedStartTime = defStartTime;
        selectedEndTime = defEndTime;
    }

    /**
     * Moves the cursor of the current type by one unit, refreshes the label, and loads the new
     * range; for example, in DAY a "next" tap from the 9th requests the 10th as both start and
     * end.
     */
    private void changeSelectDate(boolean isNext) {
        switch (viewType) {
            case "DAY":
                currentDayDateTime = currentDayDateTime.plusDays(isNext? 1 : -1);
                tvDate.setText(currentDayDateTime.toString("yyyy/MM/dd"));
                Pair<String,String> dayPair = calcStartAndEndTime(currentDayDateTime);
                getData(dayPair.first, dayPair.second);
                break;
            case "WEEK":
                // Snaps to the week start before adding or subtracting a week, so a cursor set to
                // a mid-week day still lands on the start of the neighbouring week.
                Calendar calendar = WeekUtils.getRecentlyCalendar(currentWeekDateTime);
                currentWeekDateTime = new DateTime(calendar.getTimeInMillis()).plusWeeks(isNext? 1 : -1);
                tvDate.setText(FocusUtils.getWeekInterval(currentWeekDateTime));
                Pair<String,String> weekPair = calcStartAndEndTime(currentWeekDateTime);
                getData(weekPair.first, weekPair.second);
                break;
            case "MONTH":
                currentMonthDateTime = currentMonthDateTime.plusMonths(isNext?1:-1);
                tvDate.setText(currentMonthDateTime.toString("yyyy/MM"));
                Pair<String, String> monthPair = calcStartAndEndTime(currentMonthDateTime);
                getData(monthPair.first, monthPair.second);
                break;
            case "YEAR":
                // withYear keeps today's month and day, but calcStartAndEndTime resets it to day 1
                // and the last day of that year, so only the year matters.
                currentYear = isNext? currentYear + 1 : currentYear - 1;
                tvDate.setText(String.valueOf(currentYear));
                Pair<String,String> yearPair = calcStartAndEndTime(new DateTime().withYear(currentYear));
                getData(yearPair.first, yearPair.second);
                break;
            // No stepping for CUSTOM; its range changes only through showCustomDialog.
            case "CUSTOM":

                break;
        }

    }

    /**
     * Creates and seeds the day picker on the first call only. Later calls show the kept dialog by
     * casting it to TimeDateCalendarDialog, so the factory must return that class for this type,
     * and the picker is not seeded again with the date the arrows may have moved to.
     */
    public void showChooseDateDialog(){
        if(dateDialog == null) {
            dateDialog = (IDialogObjectApi) DialogFactory.obtainDialog(context, DialogType.LIT_PG_TIME_DATE_CALENDAR);
            dateDialog.onSetListener(new OnDialogTimeBtnClickListener<ParseData>() {

                @Override
                public void onConfirmClick(List<ParseData> mDate) {
                    // Reads only the first element, so the dialog must confirm with a non-empty
                    // list; the month is used as Joda's 1–12 month.
                    ParseData dateTimeBean = mDate.get(0);
                    int mTimeOfYear = dateTimeBean.getYear();
                    int mTimeOfMonth = dateTimeBean.getMonth();
                    int mTimeOfDay = dateTimeBean.getDay();
                    // Midnight of the picked day; calcStartAndEndTime keeps only the date, so the
                    // time has no effect on the request.
                    currentDayDateTime = new DateTime(
                            mTimeOfYear, mTimeOfMonth, mTimeOfDay, 0, 0);
                    tvDate.setText(currentDayDateTime.toString("yyyy/MM/dd"));
                    dateDialog.onDismiss();
                    Pair<String, String> pair = calcStartAndEndTime(currentDayDateTime);
                    getData(pair.first, pair.second);
                }

                @Override
                public void onCancel() {

                }

                @Override
                public void onCancelClick() {

                }
            });

            // Selectable bounds of the day picker; the time-of-day parts of these bounds are not
            // used for range calculation anywhere here.
            DateTime minDateTime = new DateTime(1900, 1, 1, 9, 9);
            DateTime maxDateTime = new DateTime(2070, 12, 1, 9, 9);
            dateDialog.onShow(new IDateTimeBean(currentDayDateTime, minDateTime, maxDateTime));
        }else {
            ((TimeDateCalendarDialog)dateDialog).show();
        }
    }

    /**
     * Builds a new week dialog on every tap, seeded with the current week's first day and titled
     * for week selection.
     */
    private void showWeekDialog(){
        IDialogObjectApi dialog =
                (IDialogObjectApi) DialogFactory.obtainDialog(context, DialogType.LIT_PG_FOCUS_FILTER_TIME_DATE_WEEK_WITH_DAY);
        dialog.onSetListener(new OnDialogTimeBtnClickListener<ParseData>() {
            @Override
            public void onConfirmClick(List<ParseData> date) {
                dialog.onDismiss();
                if(date != null && date.size() > 0) {
                    ParseData selectedData = date.get(0);
                    // Converts the picked year, 1-based month and week-of-month into a calendar;
                    // month 0 or lower is clamped to January because Calendar.MONTH is 0-based.
                    currentSelectedCalender = WeekUtils.createCalendar();
                    currentSelectedCalender.set(Calendar.YEAR, selectedData.getYear());
                    currentSelectedCalender.set(Calendar.MONTH, selectedData.getMonth() - 1 >= 0? selectedData.getMonth() - 1 : 0);
                    currentSelectedCalender.set(Calendar.WEEK_OF_MONTH, selectedData.getWeek());
                    // Snaps the picked day to its week start and takes the end as start plus 6
                    // days, giving a seven-day span.
                    Calendar weekCalendar = WeekUtils.getRecentlyCalendar(new DateTime(currentSelectedCalender.getTimeInMillis()));
                    DateTime weekStartDay = new DateTime(weekCalendar.getTimeInMillis());
                    DateTime weekEndDay = weekStartDay.plusDays(6);
                    String weekDisplay = "";
                    // The end year is shown only when the week crosses a year; for example, a week
                    // from 29 December to 4 January shows both years, while a week inside one year
                    // shows only the start year.
                    if(weekStartDay.getYear() != weekEndDay.getYear()) {
                        weekDisplay = weekStartDay.toString("yyyy/MM/dd") + " - " + weekEndDay.toString("yyyy/MM/dd");
                    } else {
                        weekDisplay = weekStartDay.toString("yyyy/MM/dd") + " - " + weekEndDay.toString("MM/dd");
                    }

                    // Storing the week start makes the arrows and the next dialog seed continue
                    // from the picked week.
                    currentWeekDateTime = weekStartDay;
                    tvDate.setText(weekDisplay);

                    Pair<String,String>  pair = calcStartAndEndTime(currentWeekDateTime);
                    getData(pair.first, pair.second);
                }
            }

            @Override
            public void onCancelClick() {

            }

            @Override
            public void onCancel() {

            }
        });
        dialog.onShow(new ICalendarBean(WeekUtils.getRecentlyCalendar(currentWeekDateTime),"1900","2070"));
        dialog.setTitle(getString(R.string.focusSidebar_statistics_chooseWeek));
    }

    /**
     * Month picker. DatePickerBean months are 1-based: they are reduced by one for the 0-based
     * helpers and passed unchanged to the Joda DateTime constructor.
     */
    private void showMonthDialog(){
        final IDialogObjectApi dialog = (IDialogObjectApi) DialogFactory.obtainDialog(context, DialogType.LIT_PG_FOCUS_TIME_YEAR_MONTH);
        dialog.onSetListener(new OnOperationBtnClickListener() {
            @Override
            public void onConfirmClick(List<ValueData> dateList) {
                LogUtil.Log.d("dsds","ds");
                // Takes the first confirmed value and casts it, so the dialog must deliver a
                // DatePickerBean at index 0.
                DatePickerBean data = (DatePickerBean) dateList.get(0).value;
                // The label is the first seven characters of the string FocusUtils.getMinMonthDate
                // returns for the picked year and 0-based month.
                String dateTime = FocusUtils.getMinMonthDate(data.getYear(),data.getMonth() - 1);
                tvDate.setText(dateTime.substring(0,7));
                Calendar selectedCalendar = Calendar.getInstance();
                selectedCalendar.set(Calendar.YEAR, data.getYear());
                selectedCalendar.set(Calendar.MONTH, data.getMonth() - 1 >= 0?  data.getMonth() - 1 : 0);
                // The month cursor is set to the 1st at midnight; calcStartAndEndTime then extends
                // it to that month's last day.
                currentMonthDateTime = new DateTime(data.getYear(), data.getMonth(),1,0,0,0);
                dialog.onDismiss();

                Pair<String,String> monthPair = calcStartAndEndTime(currentMonthDateTime);
                getData(monthPair.first,monthPair.second);
            }

            @Override
            public void onCancelClick() {

            }
        });
        // The maximum is now, so months after the current one cannot be picked.
        DateTime minTime = new DateTime(1900,1,1,9,9);
        DateTime maxTime = DateTime.now();
        dialog.onShow(new IDateTimeBean(currentMonthDateTime, minTime, maxTime));
        dialog.setTitle(getString(R.string.focusSidebar_statistics_chooseMonth));
    }

    /**
     * Single-choice year list. The chosen key is parsed with Integer.valueOf, so every key must be
     * a decimal year, which the list built below guarantees.
     */
    private void showYearDialog(){
        final IDialogObjectApi dialog = (IDialogObjectApi) DialogFactory.obtainDialog(context, DialogType.LIT_PG_SINGLE_PICKER);
        dialog.onSetListener(new IDefaultListener<IDialogBaseBean<String>>() {
            @Override
            public void onConfirmClick(IDialogBaseBean<String> selected) {
                currentYear = Integer.valueOf(selected.getKey());
                tvDate.setText(selected.getKey());
                dialog.onDismiss();
                // A fresh DateTime with the picked year; only the year is used when the range is
                // computed.
                DateTime dateTime = new DateTime().withYear(currentYear);
                Pair<String,String> yearPair = calcStartAndEndTime(dateTime);
                getData(yearPair.first, yearPair.second);
            }

            @Override
            public void onCancelClick() {
            }
        });

        IListBean listBean = new IListBean<>();
        List<IDialogBaseBean<String>> datas = new ArrayList<>();

        // One item for each year from 1900 to the current year inclusive; for example, a current
        // year of 2030 gives 131 entries.
        for(int i = 1900; i <= DateTime.now().getYear(); i ++) {
            IDialogBaseBean<String> stringItem = new IDialogBaseBean<>();
            stringItem.setKey(i + "");
            datas.add(stringItem);
        }

        listBean.setListData(datas);

        // The current year is passed as both key and data so the picker opens on it.
        IDialogBaseBean<String> stringBean = new IDialogBaseBean<>();
        stringBean.setKey(String.valueOf(currentYear));
        stringBean.setData(String.valueOf(currentYear));

        listBean.setCurValue(stringBean);
        dialog.onShow(listBean);
        dialog.setTitle(getString(R.string.focusSidebar_statistics_chooseYear));
    }

    /**
     * Custom range picker limited to dates from 1 January of this year up to now, seeded with
     * today.
     */
    private void showCustomDialog(){
        final IDialogObjectApi dialog = (IDialogObjectApi) DialogFactory.obtainDialog(getContext(), DialogType.LIT_PG_FILTER_TIME_SECTION_ALL);
        dialog.setTitle(getString(R.string.focusSidebar_statistics_chooseTheRangeOfTime));
        dialog.setTitleColor(Color.parseColor("#FF232323"));
        dialog.onSetListener(new OnDialogTimeBtnClickListener<ParseData>() {
            @Override
            public void onConfirmClick(List<ParseData> dates) {
                ParseData scheduleBean = dates.get(0);
                int startYear = scheduleBean.getStartYear();
                final int startMonth = scheduleBean.getStartMonth();
                final int startDay = scheduleBean.getStartDay();
                final int endYear = scheduleBean.getEndYear();
                final int endMonth = scheduleBean.getEndMonth();
                final int endDay = scheduleBean.getEndDay();
                // The end is set to 23:59:59 so that a single-day range (same start and end date)
                // passes the ordering check below.
                DateTime beginTime = new DateTime(startYear, startMonth, startDay, 0, 0, 0);
                DateTime endTime = new DateTime(endYear, endMonth, endDay, 23, 59, 59);
                // Two rules are applied before loading: the start must not be after the end, and
                // the calendar years may differ by at most one. For example, 2023 to 2024 is
                // accepted but 2022 to 2024 is refused. Because the check uses years and not days,
                // January 2023 to December 2024 still passes.
                if (beginTime.getMillis() > endTime.getMillis()) {
                    ToastUtils.showCenter(getString(R.string.focus_statistics_dialog_time_err));
                    return;
                }
                // 跨度过大的时间段不予查询
                if (endYear - startYear > 1) {
                    ToastUtils.showCenter(getString(R.string.focus_statistics_dialog_bigdata_err));
                    return;
                }
                selectedStartTime = beginTime.toString(PATTERN);
                selectedEndTime = endTime.toString(PATTERN);

                // The end year is dropped from the label when both ends fall in the same year.
                if(beginTime.getYear() == endTime.getYear()) {
                    tvDate.setText(beginTime.toString("yyyy/MM/dd") + "-" +  endTime.toString("MM/dd"));
                } else {
                    tvDate.setText(beginTime.toString("yyyy/MM/dd") + "-" +  endTime.toString("yyyy/MM/dd"));
                }

                // The dialog is dismissed only after a valid range, so an invalid pick leaves it
                // open with a toast.
                getData(selectedStartTime, selectedEndTime);//yyyymmdd
                dialog.onDismiss();
            }

            @Override
            public void onCancelClick() {
            }
            @Override
            public void onCancel() {

            }
        });
        DateTime minTime = DateTime.now().withDayOfYear(1);
        DateTime maxTime = DateTime.now();
        dialog.onShow(new IDateTimeBean(DateTime.now(), minTime, maxTime));
    }

    /**
     * DAY-only setup for deleting by drag. A long press vibrates and starts a drag that carries
     * the row's record; onDelete receives that payload and passes it to deleteRecord.
     */
    private void setDragDelectList(){

        detailAdapter.setOnItemLongClickListener((adapter, view, position) -> {
            VibrateUtils.vibrate(getCuActivity(),100);
            // The record taken here is the drag payload that onDelete later casts back to
            // FocusStatisticsRecordBean, so both sides must agree on that type.
            FocusStatisticsRecordBean data = (FocusStatisticsRecordBean) adapter.getItem(position);
            mItemTouchHelper.startDrag(getCuActivity(),
                    rvDetails.findViewHolderForAdapterPosition(position),data);
            return true;
        });
        mItemTouchHelper = new ItemTouchHelperV2(new ItemTouchHelper.Callback() {
            @Override
            public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
                // Dragging is allowed in all four directions and swiping only toward the start
                // edge; the swipe callback does nothing, so a swipe never removes a row.
                final int dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;
                final int swipeFlags = ItemTouchHelper.START;
                return makeMovementFlags(dragFlags, swipeFlags);
            }

            @Override
            public void onMoved(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, int fromPos, RecyclerView.ViewHolder target, int toPos, int x, int y) {
                super.onMoved(recyclerView, viewHolder, fromPos, target, toPos, x, y);
            }

            @Override
            public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder viewHolder1) {
                // Returning false means rows never swap places, so the list order is left
                // unchanged while a row is dragged.
                return false;
            }

            @Override
            public void onSwiped(RecyclerView.ViewHolder viewHolder, int i) {

            }

        }) {
            @Override
            public void onDelete(Object dragData) {
                // A null payload is ignored, so nothing is sent to the server.
                if (null == dragData)
                    return;
                FocusStatisticsRecordBean deleteBean = (FocusStatisticsRecordBean) dragData;
                deleteRecord(deleteBean);
            }

            @Override
            public void onFingerUp() {

            }
        };
        mItemTouchHelper.attachToRecyclerView(rvDetails);

    }

    /**
     * 删除专注记录
     */
    private void deleteRecord(FocusStatisticsRecordBean bean) {
        showLoadingDialog();
        Map<String, Object> params = new HashMap<>();
        params.put("id", bean.getId());
        HttpUtils.createRetrofit(getContext(), FoucesAPIService.API.class)
                .focusdel(GsonUtils.createJsonRequestBody(params))
                .subscribe(new BaseSubscriber<BaseResult>() {
                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable t) {
                        hideLoadingDialog();
                    }

                    @Override
                    public void onNext(BaseResult response) {
                        hideLoadingDialog();
                        if(response.isSuccessful()) {
                            getData(selectedStartTime,selectedEndTime);
                        }
                    }
                });
    }

    /**
     * Loads only while firstLoad is true. Either error handler sets it back, so a failed first
     * load is retried on the next resume instead of on every resume.
     */
    @Override
    public void onResume() {
        super.onResume();
        if(firstLoad) {
            getData(selectedStartTime, selectedEndTime);
            firstLoad = false;
        }
    }

    /**
     * Stores the requested range first, so later reloads (after a delete, an event or a retried
     * resume) ask for the same period. The loading dialog shown here is hidden by whichever
     * handler answers, including getDataDay for DAY.
     */
    private void getData(String beginDate, String endDate) {
        selectedStartTime = beginDate;
        selectedEndTime = endDate;
        showLoadingDialog();
        FocusStatisticsReq statisticsReq = new FocusStatisticsReq();
        statisticsReq.setBeginDate(beginDate);
        statisticsReq.setEndDate(endDate);
        statisticsReq.setType(viewType);
        // The repeat id is sent only when non-zero, which limits the statistics to one repeating
        // focus.
        if(repeatId != 0) {
            statisticsReq.setRepeatId(repeatId);
        }

        // DAY uses a separate endpoint that returns hourly buckets and a detail list, so the
        // general handler below never runs for DAY.
        if("DAY".equals(viewType)) {
            getDataDay(statisticsReq);
            return;
        }
        // General endpoint for WEEK, MONTH, YEAR and CUSTOM; a successful response updates the
        // totals, the comparison bars, the chart and the record list.
        HttpUtils.createRetrofit(getContext(), FoucesAPIService.API.class)
                .getStatisticsBarChartData(statisticsReq)
                .subscribe(new BaseSubscriber<BaseResult<FocusStatisticsBean>>() {
                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable t) {
                        hideLoadingDialog();
                        ToastUtils.show(t.getMessage());
                        firstLoad = true;
                    }

                    @Override
                    public void onNext(BaseResult<FocusStatisticsBean> response) {
                        hideLoadingDialog();
                        if (response.isSuccessful() && response.getData() != null) {
                            FocusStatisticsBean statisticsBean = response.getData();
                            tvTotal.setText(String.valueOf(statisticsBean.getTotalCount()));
                            tvEachDuration.setText(String.valueOf(statisticsBean.getAverageUseTime()));
                            tvGiveUp.setText(String.valueOf(statisticsBean.getGiveupCount()));

                            // The total use time is split into hours and minutes by
                            // parseTotalTime.
                            parseTotalTime(statisticsBean.getTotalUseTime());
                            // Sizes and labels the this-period and last-period bars from the
                            // totals in the same response.
                            setProgress(statisticsBean);

                            List<BarEntry> barEntries = new ArrayList<>();
                            List<FocusStatisticsTimeBean> timeBeans = statisticsBean.getBarChartItemList();
                            // If the list is null or empty, show gets an empty list, so the chart
                            // is cleared.
                            if(timeBeans != null && timeBeans.size() > 0) {
                                // Each item becomes one bar. YEAR uses the index as x with a
                                // yyyy/MM label, CUSTOM uses the item's year as both x and label,
                                // and the remaining types use the index with the parsed Date as
                                // label; for example, a CUSTOM item dated 2023-01-01 becomes x
                                // 2023 labelled "2023".
                                for(int i = 0; i < timeBeans.size(); i ++) {
                                    FocusStatisticsTimeBean item = timeBeans.get(i);
                                    BarEntry entry = null;
                                    if("YEAR".equals(viewType)) {
                                        String month = TimeUtils.date2String(
                                                TimeUtils.string2Date(item.getDay(),
                                                        PATTERN),"yyyy/MM");
                                        entry = new BarEntry(i, item.getDayUseTime().intValue(),month);
                                    } else if("CUSTOM".equals(viewType)) {
                                        DateTime dateTime = new DateTime(TimeUtils.string2Date(item.getDay(), PATTERN).getTime());
                                        entry = new BarEntry(dateTime.getYear(), item.getDayUseTime().intValue(),String.valueOf(dateTime.getYear()));
                                    }
                                    else {
                                        entry = new BarEntry(i, item.getDayUseTime().intValue(),TimeUtils.string2Date(item.getDay(),PATTERN));
                                    }
                                    barEntries.add(entry);
                                }
                            }
                            // An empty list is passed on when the response has no items, so the
                            // chart never keeps bars from the previous range.
                            chartHolder.show(barEntries);

                            // The record list header is inflated again on each successful load
                            // before the new records are set.
                            recordAdapter.setHeaderView(LayoutInflater.from(getContext())
                                    .inflate(R.layout.item_focus_statistics_record_head, null));
                            recordAdapter.setNewData(statisticsBean.getRecordList());
                        } else {
                            ToastUtils.show(response.getMsg());
                        }
                    }
                });
    }

    /**
     * Handles DAY: the hourly list becomes bars with the index as x, the use time as y and the
     * hour as label. The comparison bars are not updated because llCompare is hidden for DAY.
     */
    private void getDataDay(FocusStatisticsReq statisticsReq) {
        HttpUtils.createRetrofit(getContext(), FoucesAPIService.API.class)
                .getStatisticsDayBarChartData(statisticsReq)
                .subscribe(new BaseSubscriber<BaseResult<FocusStatisticsDayBean>>() {
                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable t) {
                        hideLoadingDialog();
                        ToastUtils.show(t.getMessage());
                        // Re-arms the onResume retry after a failed day request, as the general
                        // handler does.
                        firstLoad = true;
                    }

                    @Override
                    public void onNext(BaseResult<FocusStatisticsDayBean> response) {
                        hideLoadingDialog();
                        if (response.isSuccessful() && response.getData() != null) {
                            FocusStatisticsDayBean statisticsBean = response.getData();
                            tvTotal.setText(String.valueOf(statisticsBean.getTotalCount()));
                            tvEachDuration.setText(String.valueOf(statisticsBean.getAverageUseTime()));
                            tvGiveUp.setText(String.valueOf(statisticsBean.getGiveupCount()));
                            parseTotalTime(statisticsBean.getTotalUseTime());
                            List<BarEntry> barEntries = new ArrayList<>();
                            List<FocusStatisticsDayTimeBean> timeBeans = statisticsBean.getHourUseTimeList();
                            if(timeBeans != null && timeBeans.size() > 0) {
                                for(int i = 0; i < timeBeans.size(); i ++) {
                                    FocusStatisticsDayTimeBean item = timeBeans.get(i);
                                    // Uses longValue of the use time, while the general handler
                                    // uses intValue of the day use time.
                                    BarEntry entry = new BarEntry(i, item.getUseTime().longValue(), item.getHour());
                                    barEntries.add(entry);
                                }
                            }
                            chartHolder.show(barEntries);

                            List<FocusStatisticsRecordBean> detailList = statisticsBean.getDetailList();
                            // The detail rows feed detailAdapter, which was created only for DAY;
                            // its empty view shows when the list is empty.
                            detailAdapter.setNewData(detailList);
                        } else {
                            ToastUtils.show(response.getMsg());
                        }
                    }
                });
    }

    /**
     * Draws two horizontal bars comparing this period with the last one. On Lollipop and newer
     * both bars are clipped to 5 dp rounded corners. The longer total gets the full width, the
     * shorter one a proportional width floored at minWidth, and equal totals both get the full
     * width.
     */
    private void setProgress(FocusStatisticsBean record) {

        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){

            ViewOutlineProvider viewOutlineProvider = (new ViewOutlineProvider() {
                @Override
                public void getOutline(View view, Outline outline) {
                    outline.setRoundRect(0, 0, view.getWidth(),
                            view.getHeight(), DpPxConvertUtil.dip2px(getContext(),5));
                }
            });
            tvProgress.setOutlineProvider(viewOutlineProvider);
            tvProgress.setClipToOutline(true);
            tvProgressLast.setOutlineProvider(viewOutlineProvider);
            tvProgressLast.setClipToOutline(true);
        }

        long currentTime = record.getTotalUseTime();
        long lastTime = record.getLastTotalUseTime();

        ViewGroup.LayoutParams currentParams = tvProgress.getLayoutParams();
        ViewGroup.LayoutParams lastParams = tvProgressLast.getLayoutParams();
        long time = currentTime - lastTime;
        // Full width is the screen width minus 64 dp; minWidth is 45 dp when
        // LanguageUtils.isChina() is true and 90 dp otherwise.
        int fullWidth = getResources().getDisplayMetrics().widthPixels - SizeUtils.dp2px(64);
        int minWidth = SizeUtils.dp2px(LanguageUtils.isChina()?45:90);
        int tip = 0;
        if (time > 0) {
            currentParams.width = fullWidth;//设置当前控件布局的宽度
            tvProgress.setLayoutParams(currentParams);//将设置好的布局参数应用到控件中
            // Proportional width. For example, with fullWidth 1000 px, current 120 and last 30,
            // the previous bar is 250 px. If last is 0 the result is 0, which the floor below
            // lifts to minWidth.
            int lastWidth = (int) (((double)lastTime / (double)currentTime) * fullWidth);
            lastParams.width = Math.max(lastWidth, minWidth);//设置上一周期控件布局的宽度
            tvProgressLast.setLayoutParams(lastParams);
            tip = 1;
        } else if (time == 0) {
            currentParams.width = fullWidth;//设置当前控件布局的宽度
            lastParams.width = fullWidth;//设置上一周期控件布局的宽度
            tvProgress.setLayoutParams(currentParams);//将设置好的布局参数应用到控件中
            tvProgressLast.setLayoutParams(lastParams);//将设置好的布局参数应用到控件中
            tip = 0;
        } else {
            // Last period is longer. For example, with fullWidth 1000 px, current 30 and last 120,
            // the current bar is 250 px, raised to minWidth when that is smaller.
            lastParams.width = fullWidth;//设置上一周期控件布局的宽度
            tvProgressLast.setLayoutParams(lastParams);//将设置好的布局参数应用到控件中
            int currentWidth =(int) (((double)currentTime / (double) lastTime) * fullWidth);
            currentParams.width = Math.max(currentWidth, minWidth);//设置当前控件布局的宽度
            tvProgress.setLayoutParams(currentParams);//将设置好的布局参数应用到控件中
            tip = -1;
        }

        // Bar captions follow the type; any type other than WEEK or MONTH gets the year captions.
        if("WEEK".equals(viewType)){
            tvProgress.setText(R.string.focusSidebar_statistics_thisWeek);
            tvProgressLast.setText(R.string.focusSidebar_statistics_lastWeek);
        } else if("MONTH".equals(viewType)){
            tvProgress.setText(R.string.focusSidebar_statistics_thisMonth);
            tvProgressLast.setText(R.string.focusSidebar_statistics_lastMonth);
        }else {
            tvProgress.setText(R.string.focusSidebar_statistics_thisYear);
            tvProgressLast.setText(R.string.focusSidebar_statistics_lastYear);
        }

        // tip carries only the sign of the difference, while time carries its size; both totals
        // are then shown as hours and minutes.
        settips(tip, time);
        Pair<Long, Long> pair = parseTime(currentTime);
        Pair<Long, Long> pairLast = parseTime(lastTime);
        tvCurrentHour.setText(String.valueOf(pair.first));
        tvCurrentMinite.setText(String.valueOf(pair.second));
        tvLastHour.setText(String.valueOf(pairLast.first));
        tvLastMinite.setText(String.valueOf(pairLast.second));
    }

    /**
     * Builds the comparison title from the sign of tip and the absolute difference. For example,
     * in WEEK a difference of −90 with tip −1 gives the "less than last week" text filled with
     * FocusUtils.getFocusDisplayTime(90); tip 0 picks the "same as last period" text.
     */
    private void settips(int tip, long time) {
        String titleTip = "";
        if("WEEK".equals(viewType)) {
            titleTip = tip > 0 ? getString(R.string.focusSidebar_statistics_moreThanLastWeek, FocusUtils.getFocusDisplayTime(Math.abs(time)))
                    : (tip < 0 ? getString(R.string.focusSidebar_statistics_lessThanLastWeek,FocusUtils.getFocusDisplayTime(Math.abs(time)))
                    : getString(R.string.matterSidebar_statistical_sameTimeLastWeek));
        } else if ("MONTH".equals(viewType)) {
            titleTip = tip > 0 ? getString(R.string.focusSidebar_statistics_moreThanLastMonth,FocusUtils.getFocusDisplayTime(Math.abs(time)))
                    : (tip < 0 ? getString(R.string.focusSidebar_statistics_lessThanLastMonth,FocusUtils.getFocusDisplayTime(Math.abs(time)))
                    : getString(R.string.matterSidebar_statistical_sameTimeLastMonth));
        }else {
            titleTip = tip > 0 ? getString(R.string.focusSidebar_statistics_moreThanLastYear,FocusUtils.getFocusDisplayTime(Math.abs(time)))
                    : (tip < 0 ? getString(R.string.focusSidebar_statistics_lessThanLastYear,FocusUtils.getFocusDisplayTime(Math.abs(time)))
                    : getString(R.string.focusSidebar_statistics_sameTimeLastYear));
        }
        tvProgressTitle.setText(titleTip);
    }

    /**
     * Treats useTime as minutes; for example, 135 becomes 2 hours and 15 minutes. Below 60 the
     * hour number and its unit are hidden and only minutes show.
     */
    private void parseTotalTime(long useTime) {
        long hour = useTime / 60;
        long minute = useTime - hour * 60;
        if (hour > 0) {
            tvHour.setVisibility(View.VISIBLE);
            tvTotalHour.setVisibility(View.VISIBLE);
            tvTotalHour.setText(String.valueOf(hour));
        } else {
            tvHour.setVisibility(View.GONE);
            tvTotalHour.setVisibility(View.GONE);
        }
        tvTotalMinite.setText(String.valueOf(minute));
    }

    /**
     * Same minute split as parseTotalTime, but it returns the hour and minute as a pair for the
     * comparison labels.
     */
    private Pair<Long, Long> parseTime(long time) {
        long hour = time / 60;
        long minute = time - hour * 60;
        return new Pair<>(hour, minute);
    }

    /**
     * Registers on the EventBus (unregistered in onDestroy), then computes the default range,
     * picks the adapter, and sets the chart holder, captions and date-label click handler for the
     * type. chartHolder and the adapters must exist before the first getData response arrives.
     */
    @Override
    protected void setUpData(Bundle savedInstanceState) {
        EventBus.getDefault().register(this);
        setUpCurrentDataTime();

        if("DAY".equals(viewType)){
            detailAdapter = new FocusStatisticsDetailAdapter(viewType);
            rvDetails.setAdapter(detailAdapter);
            // Both adapters get the same empty view, which shows when a load returns no rows.
            detailAdapter.setEmptyView(LayoutInflater.from(getContext())
                    .inflate(R.layout.layout_focus_statistics_empty, null));
            setDragDelectList();
        } else {
            recordAdapter = new FocusStatisticsRecordAdapter(viewType);
            rvDetails.setAdapter(recordAdapter);
            recordAdapter.setEmptyView(LayoutInflater.from(getContext())
                    .inflate(R.layout.layout_focus_statistics_empty, null));
        }
        // The pie holder is obtained for every type, but only getPieData feeds it.
        chartPieHolder = (PieChartScheduleUIHolder) chartPie.obtain(ChartType.BAR_LIT_PG_SCHEDULE_D);

        // DAY and CUSTOM hide the comparison row, while WEEK, MONTH and YEAR show it; each type
        // binds tapping the date label to its own picker.
        switch (viewType){
            case "DAY":
                tvStatistics.setText(getString(R.string.focusSidebar_statistics_todaysFocus));
                tvEach.setText(getString(R.string.focusSidebar_statistics_hrsPerTimes));
                llCompare.setVisibility(View.GONE);
                chartHolder = (BarChartFocusStatisticsHolder) chart.obtain(ChartType.FOCUS_STATISTICS_DAY);
                tvDate.setOnClickListener((view) -> showChooseDateDialog());
                break;
            case "WEEK":
                tvStatistics.setText(getString(R.string.focusSidebar_statistics_focusInThisWeek));
                tvEach.setText(getString(R.string.focusSidebar_statistics_hrsPerDay));
                llCompare.setVisibility(View.VISIBLE);
                chartHolder = (BarChartFocusStatisticsHolder) chart.obtain(ChartType.FOCUS_STATISTICS_WEEK);
                tvDate.setOnClickListener((view)->showWeekDialog());
                break;
            case "MONTH":
                tvStatistics.setText(getString(R.string.focusSidebar_statistics_focusOnThisMonth));
                tvEach.setText(getString(R.string.focusSidebar_statistics_hrsPerDay));
                llCompare.setVisibility(View.VISIBLE);
                chartHolder = (BarChartFocusStatisticsHolder) chart.obtain(ChartType.FOCUS_STATISTICS_MONTH);
                tvDate.setOnClickListener((view)->showMonthDialog());
                break;
            case "YEAR":
                tvStatistics.setText(getString(R.string.focusSidebar_statistics_focusOnThisYear));
                tvEach.setText(getString(R.string.focusSidebar_statistics_hrsPerMouth));
                llCompare.setVisibility(View.VISIBLE);
                chartHolder = (BarChartFocusStatisticsHolder) chart.obtain(ChartType.FOCUS_STATISTICS_YEAR);
                tvDate.setOnClickListener((view)->showYearDialog());
                break;
            case "CUSTOM":
                tvStatistics.setText(getString(R.string.focusSidebar_statistics_accumulatedFocus));
                tvEach.setText(getString(R.string.focusSidebar_statistics_hrsPerYear));
                llCompare.setVisibility(View.GONE);
                chartHolder = (BarChartFocusStatisticsHolder) chart.obtain(ChartType.FOCUS_STATISTICS_CUSTOMER);
                tvDate.setOnClickListener((view)-> showCustomDialog());
                break;
        }
    }

    /**
     * Reloads when a focus is deleted or its title changes, but only if the event's FOUCES_TYPE
     * equals this fragment's viewType. The stored range is used when present, otherwise the
     * default range.
     */
    @Subscribe
    public void callBack(EventActionBean eventActionBean) {
        if (("EVENT_KEY_REFRESH_FOUCES_DELETE".equals(eventActionBean.getAction_key())
                || "EVENT_KEY_REFRESH_FOUCES_UPDATE_TITLE".equals(eventActionBean.getAction_key()))
                && viewType.equals(eventActionBean.getAction_data().get("FOUCES_TYPE"))) {
            getData(TextUtils.isEmpty(selectedStartTime)? defStartTime: selectedStartTime,
                    TextUtils.isEmpty(selectedEndTime) ? defEndTime:selectedEndTime);
        }
    }

    /**
     * Unregisters from the EventBus to match the registration in setUpData.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Wires the arrows, the content switch and the row clicks. Row listeners are attached only to
     * an adapter that setUpData has already created.
     */
    @Override
    protected void setListenner() {
        ivDataPre.setOnClickListener((view)->changeSelectDate(false));
        ivDateNext.setOnClickListener((view)->changeSelectDate(true));

        tvContent.setOnClickListener((view)->changeSelect());

        if(detailAdapter != null) {
            // A DAY row opens the detail screen through ARouter with the record id and the view
            // type.
            detailAdapter.setOnItemClickListener((adapter, view, position)->{
                FocusStatisticsRecordBean recordBean = (FocusStatisticsRecordBean) adapter.getItem(position);
                ARouter.getInstance().build("/focus/statistics_detail")
                        .withLong("id",recordBean.getId())
                        .withString("FOUCES_TYPE",viewType)
                        .navigation();
            });
        }

        if(recordAdapter != null) {
            // A record row of the other types opens the record dialog for that row's begin and end
            // dates.
            recordAdapter.setOnItemClickListener((adapter, view, position)->{
                FocusStatisticsBean.RecordDTO recordBean = (FocusStatisticsBean.RecordDTO) adapter.getItem(position);
                showRecordDialog(recordBean.getBeginDate(),recordBean.getEndDate());
            });
        }
    }

    /**
     * Shows the shared record dialog and then passes the range, adding the repeat id only when it
     * is non-zero so the dialog can query the same subset as the chart.
     */
    private void showRecordDialog(String beginDate, String endDate) {
        if (detailDialog == null) {
            detailDialog = FocusStatisticsRecordDialog.newInstance(viewType);
        }
        detailDialog.show(getFragmentManager(), "statistics-record");
        if(repeatId != 0) {
            detailDialog.setData(Long.valueOf(repeatId), beginDate,endDate);
        } else {
            detailDialog.setData(beginDate,endDate);
        }
    }

    /**
     * Posts a chart-change event with chart type 1 on the default EventBus; callBack here does not
     * react to this key.
     */
    private void changeSelect() {
        EventActionBean eventActionBean = new EventActionBean("EVENT_KEY_FOCUS_STATISTICS_CHART_CHANGE");
        eventActionBean.setAction_data("FOUCES_STATISTICS_CHARTTYPE",Integer.valueOf(1));
        EventBus.getDefault().post(eventActionBean);
    }


    public void share() {
    }

    /**
     * Loads pie data for a range without a repeat id. Each slice gets its percent, a formatted use
     * time, the item's title or a no-title text, and a color string; the center label shows the
     * formatted total.
     */
    private void getPieData(String beginDate, String endDate) {
        showLoadingDialog();
        FocusStatisticsReq statisticsReq = new FocusStatisticsReq();
        statisticsReq.setBeginDate(beginDate);
        statisticsReq.setEndDate(endDate);
        statisticsReq.setType(viewType);
        HttpUtils.createRetrofit(getContext(), FoucesAPIService.API.class)
                .getStatisticsPieData(statisticsReq)
                .subscribe(new BaseSubscriber<BaseResult<FocusStatisticsBean>>() {
                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable t) {
                        hideLoadingDialog();
                    }

                    @Override
                    public void onNext(BaseResult<FocusStatisticsBean> response) {
                        hideLoadingDialog();
                        if (response.isSuccessful() && response.getData() != null) {
                            List<FocusStatisticsPieBean> pieBeans = response.getData().getPieChartItemList();
                            List<PieEntry> barEntries = new ArrayList<>();
                            // Iterates the pie list without a null check, so a successful response
                            // must include the list.
                            for(int i = 0; i < pieBeans.size(); i ++) {
                                FocusStatisticsPieBean item = pieBeans.get(i);
                                float percent = item.getPercent();
                                PieEntry entry = new PieEntry(percent,FocusUtils.getFocusDisplayTime(item.getUseTime().longValue()));

                                // The color string is "#" followed by two random digits from 0 to
                                // 8, "1C", and two more such digits, which always forms six hex
                                // characters.
                                entry.setData("#"+new Random().nextInt(9)+new Random().nextInt(9)+"1C"+new Random().nextInt(9)+new Random().nextInt(9));
                                entry.setId(String.valueOf(item.getId()));
                                // A value is drawn only for slices whose percent exceeds 0.05.
                                entry.setDrawValue(percent > 0.05);
                                entry.setValueString(TextUtils.isEmpty(item.getTitle()) ? getString(R.string.focus_statistics_detail_notitle):item.getTitle());
                                barEntries.add(entry);
                            }
                            tvTimeAll.setText(FocusUtils.getFocusDisplayTime(response.getData().getTotalUseTime().longValue()) +"\n"+getResources().getString(R.string.importantDaySidebar_all));
                            chartPieHolder.show(barEntries);
                        }
                    }
                });
    }

    /**
     * Turns a cursor into the request range for the type. DAY gives the same day twice, WEEK uses
     * the FocusUtils week bounds, and MONTH and YEAR run from day 1 to getActualMaximum, so a
     * February in a leap year ends on the 29th and a leap year on day 366. CUSTOM and unknown
     * types return two empty strings.
     */
    private Pair<String,String> calcStartAndEndTime(DateTime currentDate) {
        switch (viewType) {
            case "DAY":
                String dayString = currentDate.toString(PATTERN);
                return new Pair<>(dayString,dayString);
            case "WEEK":
                String startWeek = FocusUtils.getWeekIntervalStart(currentDate, PATTERN);
                String endWeek = FocusUtils.getWeekIntervalEnd(currentDate, PATTERN);
                return new Pair<>(startWeek, endWeek);
            case "MONTH":
                Calendar selectedCalendar = Calendar.getInstance();
                selectedCalendar.setTime(currentDate.toDate());
                selectedCalendar.set(Calendar.DAY_OF_MONTH, 1);
                String firstDay = new DateTime(selectedCalendar.getTime()).toString(PATTERN);
                selectedCalendar.set(Calendar.DAY_OF_MONTH, selectedCalendar.getActualMaximum(Calendar.DAY_OF_MONTH));
                String endDay = new DateTime(selectedCalendar.getTime()).toString(PATTERN);
                return new Pair<>(firstDay, endDay);
            case "YEAR":
                Calendar yearClendar = Calendar.getInstance();
                yearClendar.setTime(currentDate.toDate());
                yearClendar.set(Calendar.DAY_OF_YEAR, 1);
                String firstDayYear = new DateTime(yearClendar.getTime()).toString(PATTERN);
                yearClendar.set(Calendar.DAY_OF_YEAR, yearClendar.getActualMaximum(Calendar.DAY_OF_YEAR));
                String endDayYear = new DateTime(yearClendar.getTime()).toString(PATTERN);
                return  new Pair<>(firstDayYear, endDayYear);
            case "CUSTOM":

                break;
        }
        return new Pair<>("","");
    }
}
