/*
 * Shows day, week and month schedule statistics in three swipeable pages, and keeps one shared
 * date label in step with whichever page is selected. The page index picks a ChartType, and that
 * type decides how the arrow buttons, the label tap and the label text behave. Each mode keeps its
 * own DateTime. Moving one period back or forward, or choosing one in a picker dialog, updates
 * that field, rewrites the label and then calls onTimeChange on the current page if it implements
 * OnTimeChangeListener. The share button passes the label text to that page's onShare.
 */
package com.calvovo.module_schedule.ui.statics;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.calvovo.dros.nativepackage.CXXOperateHelper;
import com.calvovo.lib_qccommon.adapter.BasicFragmentPagerAdapter;
import com.calvovo.lib_qccommon.utils.PreventFastClickUtil;
import com.calvovo.lib_qccommon.utils.WeekUtils;
import com.calvovo.library.base.BaseTitleActivity;
import com.calvovo.library.utils.LogUtil;
import com.calvovo.module_schedule.R;
import com.calvovo.ui.chart.ChartType;
import com.calvovo.ui.dialog.DialogFactory;
import com.calvovo.ui.dialog.DialogType;
import com.calvovo.ui.dialog.api.IDialogObjectApi;
import com.calvovo.ui.dialog.bean.ICalendarBean;
import com.calvovo.ui.dialog.bean.IDateTimeBean;
import com.calvovo.ui.dialog.filter.bean.ValueData;
import com.calvovo.ui.dialog.listener.OnOperationBtnClickListener;
import com.calvovo.ui.dialog.time.OnDialogTimeBtnClickListener;
import com.calvovo.ui.dialog.time.TimeDateCalendarDialog;
import com.calvovo.ui.dialog.time.bean.ParseData;
import com.calvovo.ui.pickerdialog.weekly.DatePickerBean;
import com.flyco.tablayout.SlidingTabLayout;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.joda.time.DateTime;

@Route(path = "/schedule/statics")
public class ScheduleStaticsActivity extends BaseTitleActivity {

    /**
     * Arrow that steps the current mode's period back by one day, week or month.
     */
    private ImageView btnLeft;
    /**
     * Shared label for the selected period; its text is also what the share button sends to the
     * current page.
     */
    private TextView tvDate;
    private ImageView btnRight;

    private SlidingTabLayout tl2;
    private ViewPager mViewPager;
    /**
     * Maps page index 0, 1 and 2 to the day, week and month chart types; the keys must match the
     * order of fragments so that onPageSelected picks the right mode.
     */
    private Map<Integer, ChartType> chartTypes;
    private ArrayList<Fragment> fragments;


    /**
     * Starts as the day type to match page 0, which the pager shows first.
     */
    private ChartType currentType = ChartType.BAR_LIT_PG_SCHEDULE_D;
    /**
     * Each mode keeps its own period, so switching tabs returns to the period last shown in that
     * mode rather than resetting it.
     */
    private DateTime currentDayDateTime = DateTime.now();
    private DateTime currentWeekDateTime = DateTime.now();
    private DateTime currentMonthDateTime = DateTime.now();
    /**
     * Replaced with a fresh calendar each time a week is confirmed in the week picker.
     */
    private Calendar currentSelectedWeekCalender = Calendar.getInstance();

    /**
     * Cached day picker, created on first use and reused on later taps.
     */
    private IDialogObjectApi dateDialog;
    /**
     * Share button, separate from btnRight, which steps forward in time.
     */
    private ImageView rightButton;

    @Override
    protected int generateLayout() {
        return R.layout.activity_schedule_statics;
    }

    @Override
    protected void setUpDatas() {
        chartTypes = new HashMap<>();
        chartTypes.put(0, ChartType.BAR_LIT_PG_SCHEDULE_D);
        chartTypes.put(1, ChartType.BAR_LIT_PG_SCHEDULE_W);
        chartTypes.put(2, ChartType.BAR_LIT_PG_SCHEDULE_M);

        // The fragment order of day, week, month must match the chartTypes keys and the tab titles
        // below.
        fragments = new ArrayList<>();
        fragments.add(new DayStaticViewFragment());
        fragments.add(new WeekStaticViewFragment());
        fragments.add(new MonthStaticViewFragment());

        BasicFragmentPagerAdapter basicFragmentPagerAdapter = new BasicFragmentPagerAdapter(getSupportFragmentManager());
        basicFragmentPagerAdapter.setFragments(fragments);
        mViewPager.setAdapter(basicFragmentPagerAdapter);
        // A limit of 3 covers every page, so none of the three is torn down when the user swipes
        // away from it.
        mViewPager.setOffscreenPageLimit(3);
        String[] strings = new String[]{
                getString(R.string.editRepetition_everyWeek_sun),
                getString(R.string.editRepetition_personalized_week),
                getString(R.string.editRepetition_personalized_month)
        };
        // Tab titles are given in the same order as the pages.
        tl2.setViewPager(mViewPager, strings);
        // Fills the label for the initial day mode; this reads tvDate, so the views must already
        // have been looked up.
        setUpCurrentDataTime();


    }

    @Override
    protected void setListenner() {
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Only the mode and the label change here; the newly shown page is not sent
                // onTimeChange, so it keeps whatever period it last received.
                currentType = chartTypes.get(position);
                setUpCurrentDataTime();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        rightButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap that comes too soon after the previous one is ignored.
                if (!PreventFastClickUtil.isNotFastClick()) {
                    return;
                }
                Fragment fragment = fragments.get(mViewPager.getCurrentItem());
                if (fragment != null && fragment instanceof OnTimeChangeListener) {
                    OnTimeChangeListener fragmentB = (OnTimeChangeListener) fragment;
                    // The page receives the label text exactly as shown, for example a date range
                    // in week mode.
                    fragmentB.onShare(tvDate.getText().toString());
                }
            }
        });

        btnLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (currentType) {
                    case BAR_LIT_PG_SCHEDULE_D:
                        // Day mode moves back one calendar day; plusDays(-1) carries across month
                        // and year boundaries.
                        currentDayDateTime = currentDayDateTime.plusDays(-1);
                        tvDate.setText(currentDayDateTime.toString("yyyy/MM/dd"));
                        Fragment fragment = fragments.get(mViewPager.getCurrentItem());
                        if (fragment != null && fragment instanceof OnTimeChangeListener) {
                            OnTimeChangeListener fragmentB = (OnTimeChangeListener) fragment;
                            fragmentB.onTimeChange(currentDayDateTime);
                        }

                        break;
                    case BAR_LIT_PG_SCHEDULE_W:
                        // The stored week is first snapped to the week start from WeekUtils, so
                        // stepping lands on a week start even if the field held another day of the
                        // week.
                        Calendar recentlyCalendar = WeekUtils.getRecentlyCalendar(currentWeekDateTime);
                        currentWeekDateTime = new DateTime(recentlyCalendar.getTimeInMillis());
                        currentWeekDateTime = currentWeekDateTime.plusWeeks(-1);
                        // The end of the range is six days after the start, giving a seven-day
                        // span.
                        DateTime dateTime = currentWeekDateTime.plusDays(6);
                        String selectString;
                        // The year is repeated on the end date only when the week crosses into a
                        // new year: a week starting on 30 December shows both years in full, while
                        // one ending on 31 December shows its end as MM/dd.
                        if (currentWeekDateTime.getYear() != dateTime.getYear()) {
                            selectString = currentWeekDateTime.toString("yyyy/MM/dd") + " - " + dateTime.toString("yyyy/MM/dd");
                        } else {
                            selectString = currentWeekDateTime.toString("yyyy/MM/dd") + " - " + dateTime.toString("MM/dd");
                        }
                        tvDate.setText(selectString);
                        fragment = fragments.get(mViewPager.getCurrentItem());
                        if (fragment != null && fragment instanceof OnTimeChangeListener) {
                            OnTimeChangeListener fragmentB = (OnTimeChangeListener) fragment;
                            fragmentB.onTimeChange(currentWeekDateTime);
                        }
                        break;
                    case BAR_LIT_PG_SCHEDULE_M:

                        // Joda keeps the day of month when it can and otherwise clamps it to the
                        // month's last day, so the 31st moved into a 30-day month becomes the
                        // 30th; the label uses only year and month.
                        currentMonthDateTime = currentMonthDateTime.plusMonths(-1);
                        String leftMothStartDate = getMinMonthDate(currentMonthDateTime.toDate());
                        String leftMothEndDate = getMaxMonthDate(currentMonthDateTime.toDate());

                        // The first seven characters of the yyyy/MM/dd first-day string are the
                        // yyyy/MM part.
                        tvDate.setText(leftMothStartDate.substring(0, 7));
                        fragment = fragments.get(mViewPager.getCurrentItem());
                        if (fragment != null && fragment instanceof OnTimeChangeListener) {
                            OnTimeChangeListener fragmentB = (OnTimeChangeListener) fragment;
                            fragmentB.onTimeChange(currentMonthDateTime);
                        }
                        break;
                }
            }
        });


        btnRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (currentType) {
                    case BAR_LIT_PG_SCHEDULE_D:
                        // Mirrors the left arrow's day case, moving one day forward.
                        currentDayDateTime = currentDayDateTime.plusDays(1);
                        tvDate.setText(currentDayDateTime.toString("yyyy/MM/dd"));
                        Fragment fragment = fragments.get(mViewPager.getCurrentItem());
                        if (fragment != null && fragment instanceof OnTimeChangeListener) {
                            OnTimeChangeListener fragmentB = (OnTimeChangeListener) fragment;
                            fragmentB.onTimeChange(currentDayDateTime);
                        }

                        break;
                    case BAR_LIT_PG_SCHEDULE_W:

                        Calendar recentlyCalendar = WeekUtils.getRecentlyCalendar(currentWeekDateTime);
                        currentWeekDateTime = new DateTime(recentlyCalendar.getTimeInMillis());
                        // After snapping to the week start, one week is added; the label and the
                        // notification follow the same rules as the left arrow.
                        currentWeekDateTime = currentWeekDateTime.plusWeeks(1);
                        DateTime dateTime = currentWeekDateTime.plusDays(6);

                        String selectString;
                        if (currentWeekDateTime.getYear() != dateTime.getYear()) {
                            selectString = currentWeekDateTime.toString("yyyy/MM/dd") + " - " + dateTime.toString("yyyy/MM/dd");
                        } else {
                            selectString = currentWeekDateTime.toString("yyyy/MM/dd") + " - " + dateTime.toString("MM/dd");
                        }
                        tvDate.setText(selectString);
                        fragment = fragments.get(mViewPager.getCurrentItem());
                        if (fragment != null && fragment instanceof OnTimeChangeListener) {
                            OnTimeChangeListener fragmentB = (OnTimeChangeListener) fragment;
                            fragmentB.onTimeChange(currentWeekDateTime);
                        }
                        break;
                    case BAR_LIT_PG_SCHEDULE_M:
                        // Moves one month forward; the label and the notification follow the left
                        // arrow's month case.
                        currentMonthDateTime = currentMonthDateTime.plusMonths(1);
                        String nextMothStartDate = getMinMonthDate(currentMonthDateTime.toDate());
                        String nextMothEndDate = getMaxMonthDate(currentMonthDateTime.toDate());
                        tvDate.setText(nextMothStartDate.substring(0, 7));
                        fragment = fragments.get(mViewPager.getCurrentItem());
                        if (fragment != null && fragment instanceof OnTimeChangeListener) {
                            OnTimeChangeListener fragmentB = (OnTimeChangeListener) fragment;
                            fragmentB.onTimeChange(currentMonthDateTime);
                        }
                        break;
                }
            }
        });
        // Tapping the label opens the picker that fits the current mode: a date, a week or a
        // month.
        tvDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (currentType) {
                    case BAR_LIT_PG_SCHEDULE_D:
                        showChooseDateDialog();
                        break;
                    case BAR_LIT_PG_SCHEDULE_W:
                        showWeekDialog();
                        break;
                    case BAR_LIT_PG_SCHEDULE_M:
                        showMonthDialog();
                        break;
                }
            }
        });
    }


    @Override
    protected void setUpViews() {
        btnLeft = findViewById(R.id.btnLeft);
        tvDate = findViewById(R.id.tv_date);
        btnRight = findViewById(R.id.btnRight);

        // right_button is the share button handled in setListenner, not the forward arrow.
        rightButton = findViewById(R.id.right_button);

        tl2 = findViewById(R.id.tl_2);
        mViewPager = findViewById(R.id.mViewPager);
    }

    /**
     * Rewrites the label from the current mode's stored period without notifying any page.
     */
    private void setUpCurrentDataTime() {
        switch (currentType) {
            case BAR_LIT_PG_SCHEDULE_D:
                tvDate.setText(currentDayDateTime.toString("yyyy/MM/dd"));
                break;
            case BAR_LIT_PG_SCHEDULE_W:

                // Also writes the snapped week start back to currentWeekDateTime, so later arrow
                // steps start from it.
                Calendar recentlyCalendar = WeekUtils.getRecentlyCalendar(currentWeekDateTime);
                currentWeekDateTime = new DateTime(recentlyCalendar.getTimeInMillis());

                DateTime dateTime = currentWeekDateTime.plusDays(6);
                String selectString;
                if (currentWeekDateTime.getYear() != dateTime.getYear()) {
                    selectString = currentWeekDateTime.toString("yyyy/MM/dd") + " - " + dateTime.toString("yyyy/MM/dd");
                } else {
                    selectString = currentWeekDateTime.toString("yyyy/MM/dd") + " - " + dateTime.toString("MM/dd");
                }
                tvDate.setText(selectString);
                break;
            case BAR_LIT_PG_SCHEDULE_M:
                String minMonthDate = getMinMonthDate(currentMonthDateTime.toDate());
                String maxMonthDate = getMaxMonthDate(currentMonthDateTime.toDate());
                // substring(0, 7) of the yyyy/MM/dd string keeps only the yyyy/MM part.
                tvDate.setText(minMonthDate.substring(0, 7));
                break;
        }
    }

    public void showChooseDateDialog() {
        // The dialog and its listener are created once; later taps call show() on the cached
        // instance, cast to TimeDateCalendarDialog, without passing the current date again.
        if (dateDialog == null) {
            dateDialog = (IDialogObjectApi) DialogFactory.obtainDialog(ScheduleStaticsActivity.this.context, DialogType.LIT_PG_TIME_DATE_CALENDAR);
            dateDialog.onSetListener(new OnDialogTimeBtnClickListener<ParseData>() {
                @Override
                public void onConfirmClick(List<ParseData> list) {
                    ParseData data = list.get(0);
                    // Only the first entry is read, and the time is set to midnight; ParseData
                    // months go straight into Joda DateTime, whose months run from 1 to 12.
                    currentDayDateTime = new DateTime(data.getYear(), data.getMonth(), data.getDay(), 0, 0);
                    tvDate.setText(currentDayDateTime.toString("yyyy/MM/dd"));
                    dateDialog.onDismiss();
                    Fragment fragment = fragments.get(mViewPager.getCurrentItem());
                    if (fragment != null && fragment instanceof OnTimeChangeListener) {
                        OnTimeChangeListener fragmentB = (OnTimeChangeListener) fragment;
                        fragmentB.onTimeChange(currentDayDateTime);
                    }
                }

                @Override
                public void onCancel() {
                }

                @Override
                public void onCancelClick() {

                }
            });
            // The picker opens on currentDayDateTime and is given these two DateTimes as its lower
            // and upper bounds.
            DateTime minDate = new DateTime(1900, 1, 1, 9, 9);
            DateTime maxDate = new DateTime(2070, 12, 1, 9, 9);
            dateDialog.onShow(new IDateTimeBean(currentDayDateTime, minDate, maxDate));
        } else {
            ((TimeDateCalendarDialog) dateDialog).show();
        }
    }

    private void showWeekDialog() {
        // Unlike the day picker, the week dialog is created anew on each tap.
        IDialogObjectApi dialog = (IDialogObjectApi) DialogFactory.obtainDialog(context, DialogType.LIT_PG_FOCUS_FILTER_TIME_DATE_WEEK_WITH_DAY);
        dialog.onSetListener(new OnDialogTimeBtnClickListener<ParseData>() {
            @Override
            public void onConfirmClick(List<ParseData> list) {
                // The dialog closes before the list is checked, so a null or empty result only
                // closes it and leaves the week unchanged.
                dialog.onDismiss();
                if (list != null && list.size() > 0) {
                    ParseData data = list.get(0);
                    currentSelectedWeekCalender = WeekUtils.createCalendar();
                    currentSelectedWeekCalender.set(Calendar.YEAR, data.getYear());
                    // Picker months are 1-based while Calendar months are 0-based; a month of 0 or
                    // less is clamped to January.
                    currentSelectedWeekCalender.set(Calendar.MONTH, data.getMonth() - 1 >= 0 ? data.getMonth() - 1 : 0);
                    // The chosen week number is set within that month, and the resulting day is
                    // then snapped to its week start below.
                    currentSelectedWeekCalender.set(Calendar.WEEK_OF_MONTH, data.getWeek());
                    //把此cal转成所在星期一的cal 所以是从星期一开始
                    Calendar recentlyCalendar = WeekUtils.getRecentlyCalendar(new DateTime(currentSelectedWeekCalender.getTimeInMillis()));
                    DateTime startDateTime = new DateTime(recentlyCalendar.getTimeInMillis());
                    DateTime endDateTime = startDateTime.plusDays(6);
                    String selectString;
                    if (startDateTime.getYear() != endDateTime.getYear()) {
                        selectString = startDateTime.toString("yyyy/MM/dd") + " - " + endDateTime.toString("yyyy/MM/dd");
                    } else {
                        selectString = startDateTime.toString("yyyy/MM/dd") + " - " + endDateTime.toString("MM/dd");
                    }
                    // Stored as the week start so that the arrows step from the week the user
                    // picked.
                    currentWeekDateTime = startDateTime;
                    tvDate.setText(selectString);
                    Fragment fragment = fragments.get(mViewPager.getCurrentItem());
                    if (fragment != null && fragment instanceof OnTimeChangeListener) {
                        OnTimeChangeListener fragmentB = (OnTimeChangeListener) fragment;
                        fragmentB.onTimeChange(currentWeekDateTime);
                    }
                }
            }

            @Override
            public void onCancel() {

            }

            @Override
            public void onCancelClick() {

            }
        });

        // The picker opens on the current week's start, with the year range passed as strings.
        dialog.onShow(new ICalendarBean(WeekUtils.getRecentlyCalendar(currentWeekDateTime), "1900", "2070"));
        dialog.setTitle(getString(R.string.android_chooseWeek));

    }

    private void showMonthDialog() {
        // The month dialog is also created anew on each tap.
        IDialogObjectApi dialog = (IDialogObjectApi) DialogFactory.obtainDialog(context, DialogType.LIT_PG_FOCUS_TIME_YEAR_MONTH);
        dialog.onSetListener(new OnOperationBtnClickListener() {
            @Override
            public void onConfirmClick(List<ValueData> list) {
                LogUtil.Log.d("dsds", "ds");
                // The first entry's value is cast to DatePickerBean; its month is 1-based, hence
                // the -1 for the Calendar-based helpers.
                DatePickerBean value = (DatePickerBean) list.get(0).value;
                String minMonthDate = getMinMonthDate(value.getYear(), value.getMonth() - 1);
                String maxMonthDate = getMaxMonthDate(value.getYear(), value.getMonth() - 1);
                tvDate.setText(minMonthDate.substring(0, 7));

                Calendar calendar = Calendar.getInstance();
                calendar.set(Calendar.YEAR, value.getYear());
                //设置月  因为Calendar月份是从0开始计算的所以要减1
                calendar.set(Calendar.MONTH, value.getMonth() - 1 >= 0 ? value.getMonth() - 1 : 0);

                // Stored as midnight on the first of the chosen month, so later month-arrow steps
                // never need to clamp the day.
                currentMonthDateTime = new DateTime(value.getYear(), value.getMonth(), 1, 0, 0, 0);
                dialog.onDismiss();
                Fragment fragment = fragments.get(mViewPager.getCurrentItem());
                if (fragment != null && fragment instanceof OnTimeChangeListener) {
                    OnTimeChangeListener fragmentB = (OnTimeChangeListener) fragment;
                    fragmentB.onTimeChange(currentMonthDateTime);
                }
            }

            @Override
            public void onCancelClick() {

            }
        });

        DateTime minDate = new DateTime(1900, 1, 1, 9, 9);
        // The lower bound passed to the picker is January 1900, and the upper bound is the current
        // moment.
        dialog.onShow(new IDateTimeBean(currentMonthDateTime, minDate, DateTime.now()));
        dialog.setTitle(getString(R.string.planPage_chooseMouthPopup_title));


    }

    /**
     * Shared formatter for the four helpers below; its yyyy/MM/dd pattern is why substring(0, 7)
     * yields yyyy/MM.
     */
    private static SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy/MM/dd");

    /**
     * 获取指定日期的所在月份的第一天
     */
    public static String getMinMonthDate(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);

        // getActualMinimum of DAY_OF_MONTH is 1 for the default Gregorian calendar, so this moves
        // to the first of the month and keeps the time of day.
        calendar.set(Calendar.DAY_OF_MONTH, calendar.getActualMinimum(Calendar.DAY_OF_MONTH));
        return dateFormat.format(calendar.getTime());
    }

    /**
     * 获取指定日期所在月份的最后一天
     */
    public static String getMaxMonthDate(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        // getActualMaximum is read for the month the calendar holds, for example 29 for February
        // in a leap year and 28 otherwise.
        calendar.set(Calendar.DAY_OF_MONTH, calendar.getActualMaximum(Calendar.DAY_OF_MONTH));

        return dateFormat.format(calendar.getTime());
    }

    /**
     * 获取指定月份的最后一天
     */
    public static String getMaxMonthDate(int year, int month) {
        Calendar calendar = Calendar.getInstance();
        // month is 0-based here, and the day is set to 1 so the maximum below is read for the
        // target month and not for a month that an out-of-range day would roll into; a month of -1
        // rolls leniently to December of the year before.
        calendar.set(year, month, 1);
        calendar.set(Calendar.DAY_OF_MONTH, calendar.getActualMaximum(Calendar.DAY_OF_MONTH));

        return dateFormat.format(calendar.getTime());
    }

    /**
     * 获取指定月份的第一天
     */
    public static String getMinMonthDate(int year, int month) {
        Calendar calendar = Calendar.getInstance();
        // With day 1 already set, the next line leaves the date unchanged.
        calendar.set(year, month, 1);
        calendar.set(Calendar.DAY_OF_MONTH, calendar.getActualMinimum(Calendar.DAY_OF_MONTH));

        return dateFormat.format(calendar.getTime());
    }

    /**
     * 日期改变或分享的时候
     * 回调该方法通知当前页面
     */
    public interface OnTimeChangeListener {
        /**
         * Receives the DateTime stored for the active mode: a day, a week start or a date within
         * the month.
         */
        void onTimeChange(DateTime dateTime);

        /**
         * Receives the date label text exactly as it is displayed.
         */
        void onShare(String source);

    }

    @Override
    protected void onDestroy() {
        // The native sync call runs after the base class has finished its own teardown.
        super.onDestroy();
        //关闭页面 通知cxx
        CXXOperateHelper.syncDataByType(21, null);
    }
}
