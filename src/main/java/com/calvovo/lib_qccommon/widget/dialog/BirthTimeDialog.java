/*
 * Shows a birthday picker anchored to the bottom of the screen. It has two wheel pages in a
 * ViewPager: page 0 is backed by newDayHolder (solar) and page 1 by oldDayHolder (lunar). The
 * choice is reported through OnTimeSelectListener. onCreate builds the views in initRes, seeds
 * both pages from the Birthday in initData and wires clicks and page changes in initListener. Flag
 * setters read during those steps must therefore be called before show(), while setters that touch
 * views need onCreate to have run. Switching pages converts the date picked on the page being left
 * into the other calendar, and a hidden year travels as "-1" and a leap lunar month as a negative
 * month.
 */
package com.calvovo.lib_qccommon.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bigkoo.pickerview.lib.WheelView;
import com.calvovo.lib_qccommon.R;
import com.calvovo.lib_qccommon.model.Birthday;
import com.calvovo.lib_qccommon.model.DatePickerBean;
import com.calvovo.lib_qccommon.model.Lunar;
import com.calvovo.lib_qccommon.model.Solar;
import com.calvovo.lib_qccommon.utils.DateUtils;
import com.calvovo.lib_qccommon.utils.LanguageUtils;
import com.calvovo.lib_qccommon.utils.LunarCalendarUtils;
import com.calvovo.lib_qccommon.utils.UIAdapter;
import com.calvovo.library.base.BaseApplication;
import com.calvovo.library.utils.StringUtils;
import com.calvovo.widget.calendarview.core.LunarUtil;
import com.calvovo.widget.toast.ToastUtils;
import com.calvovo.widget.viewpagerbar.TextPagerIndexBar;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import org.joda.time.DateTime;
import org.joda.time.LocalDateTime;

public class BirthTimeDialog extends Dialog {
    private ViewPager mPager;
    private TextPagerIndexBar mpagerIndex;
    private TextView btnConfirm;
    /**
     * When true, the ignore button acts as a cancel and only dismisses the dialog; set through
     * setJustShowSolarPicker.
     */
    private boolean justShowSolar = false;
    /**
     * Modes accepted by setLitPgView; any other value leaves the dialog unchanged.
     */
    public static final int LIT_PG_TYPE_MONTH_AND_DAY_DIVIDER = 50;
    public static final int LIT_PG_TYPE_COMMON = 100;
    public static final int LIT_PG_TYPE_MONTH_AND_DAY = 101;

    /**
     * First selectable year; year wheel indices are computed as year minus this value, so with the
     * default 1990 maps to index 90. It is static, so a value set by the three-argument
     * constructor stays for every later dialog as well.
     */
    public static int START_YEAR = 1900;
    public static int END_YEAR = 2070;
    /**
     * Set by setIsFullDate; either flag, like justShowSolar, turns the ignore button into a plain
     * dismiss.
     */
    private boolean isFullDate;
    private boolean isOnlyMonthDay;
    /**
     * Read only in initData, which shows or hides the day wheel on both pages accordingly.
     */
    private boolean ignoreDay = false;
    /**
     * Passed to setNewDate and setOldDate in initData, so it takes effect on show() or on the next
     * setDefaultData.
     */
    private boolean isEnd2NextYear = false;//结束日期到明年
    /**
     * When true, wheel indices are offsets from today rather than from START_YEAR; it is given to
     * the holders in initRes and read again at every page change.
     */
    private boolean isStartToday = false;
    /**
     * Captured when the dialog is constructed; initData uses it as the anchor of the date ranges
     * and the default setters fall back to it when given null.
     */
    private DateTime dateTime = DateTime.now();
    /**
     * Given to the holders in initRes and checked again on confirm, where it rejects a date whose
     * start of day lies after now.
     */
    private boolean isEndToday = true;//结束日期是否为当日
    /**
     * Only read when the holders are built in initRes, so changing it after show() does not reach
     * them.
     */
    private boolean isShowYear = true; //是否显示年
    private TextView tvIgnore;
    /**
     * newDayHolder drives page 0 and oldDayHolder page 1; the pager adapter hands out their views
     * and every selection path picks between them by the pager's current item.
     */
    private YearMonthDayHolder newDayHolder;
    private YearMonthDayHolder oldDayHolder;
    /**
     * A null birthday, an empty isLunar, or a year or month of 0 means no preset; a year of -1
     * means the year was ignored.
     */
    private Birthday birthday;
    private TextView tvTitle;
    /**
     * True only between the page switch that initData posts for page 1 and the single
     * onPageSelected call that switch triggers.
     */
    private boolean isInitDialog; // 是否是弹窗初始化
    private TextView tvTips;

    /**
     * Uses the current START_YEAR; birthday may be null, which initData treats as no preset.
     */
    public BirthTimeDialog(Context context, Birthday birthday) {
        super(context, R.style.loadDialog);
        this.birthday = birthday;
    }

    /**
     * Also overwrites the static START_YEAR, which shifts every year index computed from it in
     * this and later dialogs.
     */
    public BirthTimeDialog(Context context, Birthday birthday, int startYear) {
        super(context, R.style.loadDialog);
        this.birthday = birthday;
        START_YEAR = startYear;
    }

    /**
     * Order matters: initData needs the holders and pager made in initRes, and initListener is
     * attached after the preset, so the direct setCurrentItem calls in initData during onCreate
     * trigger no page-change conversion.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_birth_edit);
        initRes();
        initData();
        initListener();
        // Outside China showTitle hides the tab bar, so page 0 is forced; this runnable is queued
        // after any page switch initData posted, so it runs last and page 0 wins.
        if (!LanguageUtils.isChina()) {
            mPager.post(() -> mPager.setCurrentItem(0));
        }
    }

    /**
     * Lays the window out full width at the bottom, binds the views and builds both holders; the
     * holders read isEndToday, isShowYear and isStartToday now, so those setters only count if
     * called before show().
     */
    private void initRes() {
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        window.setWindowAnimations(R.style.dialog_anim_style);
        tvTitle = findViewById(R.id.tv_select_target_day);
        tvTips = findViewById(R.id.tv_tips);
        btnConfirm = findViewById(R.id.btn_confirm);
        mpagerIndex = findViewById(R.id.pageIndex);
        mpagerIndex.setItemTextColor(Color.WHITE, Color.parseColor("#232323"));
        mpagerIndex.setmItemBackgroundResource(com.dourong.ui.R.drawable.shape_time_select_tab_item_bg);
        mpagerIndex.setIndicatorColor(Color.TRANSPARENT);
        mPager = findViewById(R.id.pager);
        YearMonthDayAdapter adapter = new YearMonthDayAdapter(this);
        mPager.setAdapter(adapter);
        mpagerIndex.setViewPager(mPager);
        tvIgnore = findViewById(R.id.tv_ignore);
        // Both holders are built with the same flags; initData later gives them their date ranges
        // through setNewDate and setOldDate.
        newDayHolder = new YearMonthDayHolder(getContext(), isEndToday, isShowYear, isStartToday);
        oldDayHolder = new YearMonthDayHolder(getContext(), isEndToday, isShowYear, isStartToday);
        showTitle(View.VISIBLE);
    }

    /**
     * Seeds both pages from birthday; it runs from onCreate and again from setDefaultData. Example
     * with no preset and START_YEAR 1900: both year wheels go to index 90 (1990) and month and day
     * to their first items.
     */
    private void initData() {
        // Ranges are set before any index, because the indices below only have meaning against the
        // current lists.
        newDayHolder.setNewDate(dateTime, isEnd2NextYear);
        oldDayHolder.setOldDate(dateTime, isEnd2NextYear);
        if (birthday == null || TextUtils.isEmpty(birthday.getIsLunar())
                || birthday.getYear() == 0
                || birthday.getMonth() == 0) {
            mpagerIndex.invalidate();
            newDayHolder.setCurrentYearItem(1990 - START_YEAR);
            newDayHolder.setCurrentMonthItem(0);
            newDayHolder.setCurrentDayItem(0);

            oldDayHolder.setCurrentYearItem(1990 - START_YEAR);
            oldDayHolder.setCurrentMonthItem(0);
            oldDayHolder.setCurrentDayItem(0);

            // Even when the stored date is unusable, isLunar still picks the page: "0" opens page
            // 1 and anything else page 0.
            if (birthday != null) {
                if ("0".equals(birthday.getIsLunar())) {
                    mPager.setCurrentItem(1, true);
                } else {
                    mPager.setCurrentItem(0, true);
                }
            }
        } else {
            // A year of -1 marks an ignored year, so showYear is off and confirm will report the
            // year as hidden.
            oldDayHolder.setShowYear(birthday.getYear() != -1);
            newDayHolder.setShowYear(birthday.getYear() != -1);

            if (birthday != null && "1".equals(birthday.getIsLunar())) {
                // Posted so the switch runs once the pager is laid out; unlike the page 1 branch
                // it leaves isInitDialog unset.
                mPager.post(new Runnable() {
                    @Override
                    public void run() {
                        mPager.setCurrentItem(0, true);
                    }
                });
                // With the year ignored, the year wheel and bottom view are hidden on both pages
                // and the ignore button offers to show the year again.
                if (birthday.getYear() == -1) {
                    tvIgnore.setText(StringUtils.getString(R.string.common_show_year));
                    tvIgnore.setTextColor(getContext().getResources().getColor(R.color.tint_common_highlight_text_color));
                    newDayHolder.setYearPickerVisibility(View.GONE);
                    oldDayHolder.setYearPickerVisibility(View.GONE);
                    newDayHolder.setBottomViewVisibility(View.INVISIBLE);
                    oldDayHolder.setBottomViewVisibility(View.INVISIBLE);
                    oldDayHolder.setShowYear(false);
                } else {
                    tvIgnore.setText(BaseApplication.getStr(R.string.importantDay_addBirthday_ignoreTheYear));
                    tvIgnore.setTextColor(getContext().getResources().getColor(R.color.tint_common_highlight_text_color));
                    // The year index is measured from the first year in this page's list and
                    // clamped at 0, so a birth year before the list start selects the first year.
                    // Example: first year 1900 and birth year 1988 give index 88.
                    int selection = birthday.getYear() - newDayHolder.getYearAdapter().getData().get(0).getYear();
                    newDayHolder.setCurrentYearItem(selection < 0 ? 0 : selection);
                }
                // On the solar page month and day map straight to their value minus 1.
                newDayHolder.setCurrentMonthItem(birthday.getMonth() - 1);
                newDayHolder.setCurrentDayItem(birthday.getDay() - 1);
            } else {
                // The switch to page 1 is posted with isInitDialog set, so the resulting
                // onPageSelected copies the lunar preset onto page 0 instead of the reverse.
                mPager.post(new Runnable() {
                    @Override
                    public void run() {
                        isInitDialog = true;
                        mPager.setCurrentItem(1, true);
                    }
                });
                // With the year ignored, lunar month and day also map to their value minus 1 with
                // no year-specific list.
                if (birthday.getYear() == -1) {
                    tvIgnore.setText(StringUtils.getString(R.string.common_show_year));
                    tvIgnore.setTextColor(getContext().getResources().getColor(R.color.tint_common_highlight_text_color));
                    oldDayHolder.setShowYear(false);
                    newDayHolder.setYearPickerVisibility(View.GONE);
                    oldDayHolder.setYearPickerVisibility(View.GONE);
                    newDayHolder.setBottomViewVisibility(View.INVISIBLE);
                    oldDayHolder.setBottomViewVisibility(View.INVISIBLE);
                    oldDayHolder.setCurrentMonthItem(birthday.getMonth() - 1);
                    oldDayHolder.setCurrentDayItem(birthday.getDay() - 1);
                } else {
                    tvIgnore.setText(BaseApplication.getStr(R.string.importantDay_addBirthday_ignoreTheYear));
                    tvIgnore.setTextColor(getContext().getResources().getColor(R.color.tint_common_highlight_text_color));
                    int selection = birthday.getYear() - oldDayHolder.getYearAdapter().getData().get(0).getYear();
                    oldDayHolder.setCurrentYearItem(selection < 0 ? 0 : selection);
                    if (Math.abs(birthday.getYear()) < START_YEAR) {
                        birthday.setLunarday(START_YEAR);
                    }
                    // The lunar month list depends on the year, because a leap month adds an
                    // entry. It is rebuilt for the birth year, and the month index is looked up
                    // there with the leap flag instead of computed as month minus 1.
                    ArrayList<DatePickerBean> list = DateUtils.generateLunarMonthListData(Math.abs(birthday.getYear()), isEndToday);
                    DatePickerAdapter monthAdapter = new DatePickerAdapter(list);
                    oldDayHolder.getMonthPicker().setAdapter(monthAdapter);
                    int monthSelection = DateUtils.getMonthSelectionBySelectLunrYear(birthday.getMonth(), birthday.isLeapMonth(), list);
                    oldDayHolder.setCurrentMonthItem(monthSelection);
                    oldDayHolder.setCurrentDayItem(birthday.getDay() - 1);
                }
            }
        }

        // Applied on every initData run, so setIgnoreDay takes effect on show() or the next
        // setDefaultData.
        if (ignoreDay) {
            newDayHolder.setDayPickerVisibility(View.GONE);
            oldDayHolder.setDayPickerVisibility(View.GONE);
        } else {
            newDayHolder.setDayPickerVisibility(View.VISIBLE);
            oldDayHolder.setDayPickerVisibility(View.VISIBLE);
        }
    }

    /**
     * Every handler below reads whichever holder matches the pager's current item, so it acts on
     * the visible page.
     */
    private void initListener() {
        btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a listener the click only dismisses the dialog.
                if (onTimeSelectListener != null) {
                    // Page 0 reports isLunar "1" and page 1 reports "0".
                    String isLunar = mPager.getCurrentItem() == 0 ? "1" : "0";
                    YearMonthDayHolder useHolder = mPager.getCurrentItem() == 0 ? newDayHolder : oldDayHolder;
                    WheelView yearWheel = useHolder.getYearPicker();
                    WheelView monthWheel = useHolder.getMonthPicker();
                    WheelView dayWheel = useHolder.getDayPicker();
                    DatePickerAdapter mYearPickerAdapter = useHolder.getYearAdapter();
                    DatePickerAdapter mMonthPickerAdapter = useHolder.getMonthAdapter();
                    DatePickerAdapter mDayPickerAdapter = useHolder.getDayAdapter();
                    // getOtherTime supplies the three strings passed last to the callback.
                    String[] times = useHolder.getOtherTime();
                    // The year stays "-1" when the year wheel is hidden, the same marker Birthday
                    // uses for an ignored year.
                    String year = "-1";
                    if (yearWheel.getVisibility() == View.VISIBLE) {
                        year = String.valueOf(mYearPickerAdapter.getItem(yearWheel.getCurrentItem()).getYear());
                    }
                    boolean isLeapMoth = false;
                    // A leap lunar month is stored as a negative month in the adapter item, so its
                    // sign becomes the flag and the month string keeps the minus sign.
                    if (mMonthPickerAdapter.getItem(monthWheel.getCurrentItem()).getMonth() < 0) {
                        isLeapMoth = true;
                    }
                    String month = String.valueOf(mMonthPickerAdapter.getItem(monthWheel.getCurrentItem()).getMonth());
                    String day = String.valueOf(mDayPickerAdapter.getItem(dayWheel.getCurrentItem()).getDay());

                    // Builds the description: calendar label, the year with 年 when shown, then the
                    // month and day strings. Page 0 appends 月 and 日 itself while page 1 adds
                    // neither, and the result passes through UIAdapter.getDateFormat before the
                    // callback.
                    StringBuilder sb = new StringBuilder();
                    if (mPager.getCurrentItem() == 0) {
                        sb.append(StringUtils.getString(R.string.personalInfo_birthday_gregorianCalendar));
                    } else {
                        sb.append(StringUtils.getString(R.string.personalInfo_birthday_lunarCalendar));
                    }

                    if (yearWheel.getVisibility() == View.VISIBLE) {
                        sb.append(mYearPickerAdapter.getItem(yearWheel.getCurrentItem()).getStrValue()).append("年");
                    }

                    sb.append(mMonthPickerAdapter.getItem(monthWheel.getCurrentItem()).getStrValue());
                    if (mPager.getCurrentItem() == 0) {
                        sb.append("月");
                    }
                    sb.append(mDayPickerAdapter.getItem(dayWheel.getCurrentItem()).getStrValue());
                    if (mPager.getCurrentItem() == 0) {
                        sb.append("日");
                    }
                    // The future-date check runs only when a year is selected and isEndToday
                    // holds; without a year there is no full date to compare.
                    if (useHolder.isShowYear()) {//选择年
                        if (isEndToday) {//结束日期为今天
                            if ("0".equals(isLunar)) {//农历
                                // A lunar choice is first converted to solar using the absolute
                                // month plus the leap flag, so both pages are checked in the same
                                // calendar.
                                Lunar lunar = new Lunar();
                                lunar.setLunarYear(com.calvovo.lib_qccommon.utils.StringUtils.getInteger(year));
                                lunar.setLunarMonth(Math.abs(com.calvovo.lib_qccommon.utils.StringUtils.getInteger(month)));
                                lunar.setLunarDay(com.calvovo.lib_qccommon.utils.StringUtils.getInteger(day));
                                lunar.setLeap(isLeapMoth);
                                Solar solar = LunarCalendarUtils.lunarToSolar(lunar);

                                LocalDateTime localDateTime = new LocalDateTime(solar.getSolarYear(),
                                        solar.getSolarMonth(), solar.getSolarDay(), 0, 0);
                                // Compares the start of the chosen day with now, so today passes
                                // and tomorrow fails; on failure it returns before dismiss,
                                // keeping the dialog open.
                                if (localDateTime.toLocalDate().toDateTimeAtStartOfDay().isAfterNow()) {
                                    ToastUtils.show(StringUtils.getString(R.string.android_cannotChooseFutureBirthdayDate));
                                    return;
                                }
                            } else {//公历
                                LocalDateTime localDateTime = new LocalDateTime(com.calvovo.lib_qccommon.utils.StringUtils.parseInt(year),
                                        com.calvovo.lib_qccommon.utils.StringUtils.parseInt(month),
                                        com.calvovo.lib_qccommon.utils.StringUtils.parseInt(day), 0, 0);
                                if (localDateTime.toLocalDate().toDateTimeAtStartOfDay().isAfterNow()) {
                                    ToastUtils.show(StringUtils.getString(R.string.android_cannotChooseFutureBirthdayDate));
                                    return;
                                }
                            }
                        }
                        onTimeSelectListener.onTimeSelect(isLunar, year, month, day, isLeapMoth, UIAdapter.getDateFormat(sb.toString()), times[0], times[1], times[2]);
                    } else {
                        // With the year hidden, both the year and the first extra string are sent
                        // as "-1".
                        onTimeSelectListener.onTimeSelect(isLunar, "-1", month, day, isLeapMoth, UIAdapter.getDateFormat(sb.toString()), "-1", times[1], times[2]);
                    }
                }
                // Reached after a successful callback or when no listener is set; the early
                // returns above skip it.
                if (isShowing()) {
                    dismiss();
                }
            }
        });
        tvIgnore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // In the cancel modes the button only closes the dialog; otherwise it toggles the
                // year wheels.
                if (justShowSolar || isFullDate || isOnlyMonthDay) {
                    dismiss();
                } else {
                    WheelView mYearPickerView = mPager.getCurrentItem() == 0 ? newDayHolder.getYearPicker() : oldDayHolder.getYearPicker();
                    WheelView monthPicker = mPager.getCurrentItem() == 0 ? newDayHolder.getMonthPicker() : oldDayHolder.getMonthPicker();
                    // The month position is saved before toggling and restored on page 0
                    // afterwards, so hiding or showing the year does not move the solar month
                    // wheel.
                    int historyMonthSelection = monthPicker.getCurrentItem();
                    // Both pages are toggled together, keyed off the visible page's year wheel, so
                    // they stay in step about whether a year is shown.
                    if (mYearPickerView.isShown()) {
                        tvIgnore.setText(StringUtils.getString(R.string.common_show_year));
                        tvIgnore.setTextColor(getContext().getResources().getColor(R.color.tint_common_highlight_text_color));
                        newDayHolder.setYearPickerVisibility(View.GONE);
                        oldDayHolder.setYearPickerVisibility(View.GONE);
                        newDayHolder.setBottomViewVisibility(View.GONE);
                        oldDayHolder.setBottomViewVisibility(View.GONE);
                        oldDayHolder.setShowYear(false);
                        newDayHolder.setShowYear(false);

                    } else {
                        tvIgnore.setText(BaseApplication.getStr(R.string.importantDay_addBirthday_ignoreTheYear));
                        tvIgnore.setTextColor(getContext().getResources().getColor(R.color.tint_common_highlight_text_color));
                        newDayHolder.setYearPickerVisibility(View.VISIBLE);
                        oldDayHolder.setYearPickerVisibility(View.VISIBLE);
                        newDayHolder.setBottomViewVisibility(View.VISIBLE);
                        oldDayHolder.setBottomViewVisibility(View.VISIBLE);
                        oldDayHolder.setShowYear(true);
                        newDayHolder.setShowYear(true);
                    }
                    if (mPager.getCurrentItem() == 0) {
                        monthPicker.setCurrentItem(historyMonthSelection);
                    }
                }
            }
        });
        // Keeps the two pages in sync: each page change converts the selection of the page just
        // left into the calendar of the page entered.
        mPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {
            }

            @Override
            public void onPageSelected(int curPage) {
                if (isInitDialog) {
                    isInitDialog = false;
                    // getSelectTime is given curPage, the lunar page just selected. Its values are
                    // converted and copied onto the solar page. The flag is cleared first,
                    // so only the page change posted by initData for page 1 takes this branch.
                    String[] times = getSelectTime(curPage);
                    // Year is "-1" when the year wheel is hidden; such a lunar date is converted
                    // within the current year, and only month and day are copied.
                    int year = Integer.valueOf(times[0]);
                    int month = Integer.valueOf(times[1]);
                    int day = Integer.valueOf(times[2]);
                    int[] result;
                    if (year > 0) {
                        if (month < 0) {
                            // A negative month counts as leap only if it equals that year's leap
                            // month; the absolute month is passed either way.
                            result = LunarUtil.lunarToSolar(year, Math.abs(month), day, LunarCalendarUtils.leapMonth(year) == Math.abs(month));
                        } else {
                            result = LunarUtil.lunarToSolar(year, month, day, false);
                        }
                        // The solar year index counts from START_YEAR; for example, result year
                        // 1990 with START_YEAR 1900 gives 90.
                        newDayHolder.setCurrentYearItem(result[0] - START_YEAR);
                    } else {
                        if (month < 0) {
                            result = LunarUtil.lunarToSolar(DateTime.now().getYear(), Math.abs(month), day, LunarCalendarUtils.leapMonth(DateTime.now().getYear()) == Math.abs(month));
                        } else {
                            result = LunarUtil.lunarToSolar(DateTime.now().getYear(), month, day,  false);
                        }
                    }
                    newDayHolder.setCurrentMonthItem(result[1] - 1);
                    newDayHolder.setCurrentDayItem(result[2] - 1);
                    return;
                }
                DateTime nowTime = DateTime.now();
                // Reads the page being left: entering page 1 reads page 0, and entering page 0
                // reads page 1.
                String[] times = getSelectTime(curPage == 0 ? 1 : 0);
                int year = Integer.parseInt(times[0]);
                int month = Integer.parseInt(times[1]);
                int day = Integer.parseInt(times[2]);
                if (curPage == 1) {
                    // With the year hidden there is no year to convert in, so month and day
                    // indices are copied unchanged.
                    if (year < 0) {//公历切农历
                        oldDayHolder.setCurrentMonthItem(month - 1);
                        oldDayHolder.setCurrentDayItem(day - 1);
                    } else {
                        // Today's lunar date as year, month, day and leap flag, which is the base
                        // when the wheels start at today.
                        int[] nowLunar = LunarUtil.solarToLunar(nowTime.getYear(), nowTime.getMonthOfYear(), nowTime.getDayOfMonth());
                        // With isStartToday, lists for the current year begin at today, so the
                        // indices become offsets from today's lunar month and day.
                        if (isStartToday && year == nowLunar[0]) {
                            int[] lunar = LunarUtil.solarToLunar(year, month, day);
                            oldDayHolder.setCurrentYearItem(lunar[0] - nowLunar[0]);
                            // In a year with a leap month the leap entry follows its ordinary
                            // month, so later months shift by one unless today itself is in the
                            // leap month. Example: leap month 4, today in month 2, chosen month 6;
                            // the list 2, 3, 4, leap 4, 5, 6 gives index 6 - 2 + 1 = 5.
                            int leapMonth = LunarCalendarUtils.leapMonth(lunar[0]);
                            if(leapMonth ==0){
                                oldDayHolder.setCurrentMonthItem(lunar[1] - nowLunar[1]);
                            }else {
                                if((lunar[3] != 1 && lunar[1] <= leapMonth) || nowLunar[3] != 0) {//选择为闰月，更新时间选择器闰月偏移一位
                                    oldDayHolder.setCurrentMonthItem(lunar[1] - nowLunar[1]);
                                } else {
                                    oldDayHolder.setCurrentMonthItem(lunar[1] - nowLunar[1] + 1);
                                }
                            }

                            // The day offset from today applies only when the chosen month is
                            // today's month, leap flag included; other months list from day 1.
                            if (nowLunar[0] == year && nowLunar[1] == lunar[1]&&nowLunar[3]==lunar[3]) {
                                oldDayHolder.setCurrentDayItem(lunar[2] - nowLunar[2]);
                            } else {
                                oldDayHolder.setCurrentDayItem(lunar[2] - 1);
                            }
                        } else {
                            // Otherwise the year index counts from START_YEAR, or from today's
                            // lunar year when the lists start at today.
                            int[] result = null;
                            if (year > 0) {
                                result = LunarUtil.solarToLunar(year, month, day);
                                oldDayHolder.setCurrentYearItem(result[0] - (isStartToday ? nowLunar[0] : START_YEAR));
                            } else {
                                result = LunarUtil.solarToLunar(DateTime.now().getYear(), month, day);
                            }
                            // In a full lunar year a leap month sits right after its ordinary
                            // month, so it takes an index equal to its number and every later
                            // month shifts by one. Example with leap month 6: month 6 gives 5,
                            // leap 6 gives 6 and month 7 gives 7.
                            if(result.length == 4 && result[3] == 1){
                                oldDayHolder.setCurrentMonthItem(result[1]);
                            }else{
                                int leapMonth = LunarCalendarUtils.leapMonth(result[0]);
                                if (leapMonth != 0 && result[1] > leapMonth) {//选择为闰月，更新时间选择器闰月偏移一位
                                    oldDayHolder.setCurrentMonthItem(result[1]);
                                } else {
                                    oldDayHolder.setCurrentMonthItem(result[1] - 1);
                                }
                            }
                            oldDayHolder.setCurrentDayItem(result[2] - 1);
                        }
                    }
                } else {//农历切公历
                    // Converts the lunar date to solar; a negative month is treated as leap only
                    // when it matches that year's leap month.
                    if (year > 0) {
                        int[] result = null;
                        if (month < 0) {
                            int leapMonth = LunarCalendarUtils.leapMonth(year);
                            if (leapMonth == Math.abs(month)) {
                                result = LunarUtil.lunarToSolar(year, month, day, true);
                            } else {
                                result = LunarUtil.lunarToSolar(year, month, day, false);
                            }
                        } else {
                            result = LunarUtil.lunarToSolar(year, month, day, false);
                        }
                        // When the lists start at today and the result falls in the current year,
                        // the indices are offsets from today, and the day offset applies only in
                        // today's month. Example: today month 5 day 20 and result month 7 day 3
                        // give month index 2 and day index 2.
                        if(isStartToday && result[0] == DateTime.now().getYear()){
                            newDayHolder.setCurrentYearItem(result[0] - nowTime.getYear());
                            newDayHolder.setCurrentMonthItem(result[1] - nowTime.getMonthOfYear());
                            if(nowTime.getMonthOfYear() == result[1]){
                                newDayHolder.setCurrentDayItem(result[2] - nowTime.getDayOfMonth());
                            }else{
                                newDayHolder.setCurrentDayItem(result[2] - 1);
                            }
                        }else{
                            // Otherwise the indices count from START_YEAR, or from the current
                            // year with isStartToday. For example, START_YEAR 1900 and a result of
                            // 1995, month 3, day 10 give 95, 2 and 9.
                            newDayHolder.setCurrentYearItem(result[0] - (isStartToday ? nowTime.getYear() : START_YEAR));
                            newDayHolder.setCurrentMonthItem(result[1] - 1);
                            newDayHolder.setCurrentDayItem(result[2] - 1);
                        }
                    } else {
                        // Year hidden: month and day indices are copied without conversion.
                        newDayHolder.setCurrentMonthItem(month - 1);
                        newDayHolder.setCurrentDayItem(day - 1);
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int arg0) {
            }

        });
    }

    /**
     * Reads the given page's wheels into year, month, day and leap strings. The year is "-1" when
     * its wheel is not visible, the month is negative for a leap month and leap is "1" or "0";
     * callers parse these as ints.
     */
    private String[] getSelectTime(int curPage) {
        WheelView mYearPickerView = curPage == 0 ? newDayHolder.getYearPicker() : oldDayHolder.getYearPicker();
        WheelView mMonthPicker = curPage == 0 ? newDayHolder.getMonthPicker() : oldDayHolder.getMonthPicker();
        WheelView mDayPicker = curPage == 0 ? newDayHolder.getDayPicker() : oldDayHolder.getDayPicker();
        DatePickerAdapter mYearPickerAdapter = curPage == 0 ? newDayHolder.getYearAdapter() : oldDayHolder.getYearAdapter();
        DatePickerAdapter mMonthPickerAdapter = curPage == 0 ? newDayHolder.getMonthAdapter() : oldDayHolder.getMonthAdapter();
        DatePickerAdapter mDayPickerAdapter = curPage == 0 ? newDayHolder.getDayAdapter() : oldDayHolder.getDayAdapter();
        (curPage == 0 ? newDayHolder : oldDayHolder).getBottomText();

        String year = "-1";
        if (mYearPickerView.getVisibility() == View.VISIBLE) {
            year = String.valueOf(mYearPickerAdapter.getItem(mYearPickerView.getCurrentItem()).getYear());
        }
        boolean isLeapMoth = false;
        if (mMonthPickerAdapter.getItem(mMonthPicker.getCurrentItem()).getMonth() < 0) {
            isLeapMoth = true;
        }
        String month = String.valueOf(mMonthPickerAdapter.getItem(mMonthPicker.getCurrentItem()).getMonth());
        String day = String.valueOf(mDayPickerAdapter.getItem(mDayPicker.getCurrentItem()).getDay());
        return new String[]{year, month, day, isLeapMoth ? "1" : "0"};
    }

    /**
     * 已过期的方法
     */
    @Deprecated
    public void setDefaultShowItem(DateTime defaultTime) {
        // Falls back to dateTime when given null; year indices on both pages count from
        // START_YEAR.
        newDayHolder.setCurrentYearItem((defaultTime == null ? dateTime.getYear() : defaultTime.getYear()) - START_YEAR);
        newDayHolder.setCurrentMonthItem((defaultTime == null ? dateTime.getMonthOfYear() : defaultTime.getMonthOfYear()) - 1);
        newDayHolder.setCurrentDayItem(defaultTime == null ? dateTime.getDayOfMonth() : defaultTime.getDayOfMonth());

        if (defaultTime != null) {
            int[] result = LunarUtil.solarToLunar(defaultTime.getYear(), defaultTime.getMonthOfYear(), defaultTime.getDayOfMonth());
            oldDayHolder.setCurrentYearItem(result[0] - START_YEAR);
            oldDayHolder.setCurrentMonthItem(result[1] - 1);
            oldDayHolder.setCurrentDayItem(result[2]);
        } else {
            oldDayHolder.setCurrentYearItem(dateTime.getYear() - START_YEAR);
            oldDayHolder.setCurrentMonthItem(dateTime.getMonthOfYear() - 1);
            oldDayHolder.setCurrentDayItem(dateTime.getDayOfMonth());
        }
    }

    /**
     * 以START_YEAR为起始年份设置公历、农历的默认选中项
     */
    public void setDefaultShowItemFrom1900(DateTime defaultTime) {
        // Sets both pages for a date, or for dateTime when null, with year indices from START_YEAR
        // and month and day at value minus 1. It needs the holders, so call it after show().
        newDayHolder.setCurrentYearItem((defaultTime == null ? dateTime.getYear() : defaultTime.getYear()) - START_YEAR);
        newDayHolder.setCurrentMonthItem((defaultTime == null ? dateTime.getMonthOfYear() : defaultTime.getMonthOfYear()) - 1);
        newDayHolder.setCurrentDayItem((defaultTime == null ? dateTime.getDayOfMonth() :defaultTime.getDayOfMonth())-1);

        if (defaultTime != null) {
            // The lunar month index follows the same leap-month layout as onPageSelected: a leap
            // month takes an index equal to its number and months after the year's leap month
            // shift by one.
            int[] result = LunarUtil.solarToLunar(defaultTime.getYear(), defaultTime.getMonthOfYear(), defaultTime.getDayOfMonth());
            oldDayHolder.setCurrentYearItem(result[0] - START_YEAR);
            if(result.length == 4 && result[3] == 1){
                oldDayHolder.setCurrentMonthItem(result[1]);
            }else{
                int leapMonth = LunarCalendarUtils.leapMonth(result[0]);
                if (leapMonth != 0 && result[1] > leapMonth) {//农历闰月，更新时间选择器闰月偏移一位
                    oldDayHolder.setCurrentMonthItem(result[1]);
                } else {
                    oldDayHolder.setCurrentMonthItem(result[1] - 1);
                }
            }
            oldDayHolder.setCurrentDayItem(result[2] - 1);
        } else {
            // With no date, the lunar page receives dateTime's solar fields without conversion.
            oldDayHolder.setCurrentYearItem(dateTime.getYear() - START_YEAR);
            oldDayHolder.setCurrentMonthItem(dateTime.getMonthOfYear() - 1);
            oldDayHolder.setCurrentDayItem(dateTime.getDayOfMonth() - 1);
        }
    }

    /**
     * 目标日期以今天为基准，前后偏移天数生成默认位置
     */
    public void setDefaultShowItemFromToday(DateTime defaultTime) {
        // For lists that start at today: the year index is the offset from the current year, and
        // month and day offsets from today apply only within today's year and month.
        DateTime nowTime = DateTime.now();
        if (defaultTime == null) {
            // With null, dateTime from construction is used, which normally gives offsets of 0.
            newDayHolder.setCurrentYearItem(dateTime.getYear() - nowTime.getYear());
            newDayHolder.setCurrentMonthItem(dateTime.getMonthOfYear() - nowTime.getMonthOfYear());
            newDayHolder.setCurrentDayItem(dateTime.getDayOfMonth() - nowTime.getDayOfMonth());
        } else {
            newDayHolder.setCurrentYearItem(defaultTime.getYear() - nowTime.getYear());
            if (nowTime.getYear() == defaultTime.getYear()) {
                newDayHolder.setCurrentMonthItem(defaultTime.getMonthOfYear() - nowTime.getMonthOfYear());
            } else {
                newDayHolder.setCurrentMonthItem(defaultTime.getMonthOfYear() - 1);
            }
            if (nowTime.getYear() == defaultTime.getYear() && nowTime.getMonthOfYear() == defaultTime.getMonthOfYear()) {
                newDayHolder.setCurrentDayItem(defaultTime.getDayOfMonth() - nowTime.getDayOfMonth());
            } else {
                newDayHolder.setCurrentDayItem(defaultTime.getDayOfMonth() - 1);
            }
        }

        // Today's lunar date is the base of the lunar lists; the lunar page is only moved when a
        // date is given.
        int[] today = LunarUtil.solarToLunar(nowTime.getYear(), nowTime.getMonthOfYear(), nowTime.getDayOfMonth());
        if (defaultTime != null) {
            int[] result = LunarUtil.solarToLunar(defaultTime.getYear(), defaultTime.getMonthOfYear(), defaultTime.getDayOfMonth());
            oldDayHolder.setCurrentYearItem(result[0] - today[0]);
            // Same lunar year as today: the index is an offset from today's lunar month, with the
            // leap entry shifting later months by one unless today is in the leap month, as in
            // onPageSelected.
            if(today[0] == result[0]){
                int leapMonth = LunarCalendarUtils.leapMonth(result[0]);
                if(leapMonth ==0){
                    oldDayHolder.setCurrentMonthItem(result[1] - today[1]);
                }else {
                    if((result[3] != 1 && result[1] <= leapMonth) || today[3] != 0) {//选择为闰月，更新时间选择器闰月偏移一位
                        oldDayHolder.setCurrentMonthItem(result[1] - today[1]);
                    } else {
                        oldDayHolder.setCurrentMonthItem(result[1] - today[1] + 1);
                    }
                }
            }else{
                if(result.length == 4 && result[3] == 1){
                    oldDayHolder.setCurrentMonthItem(result[1]);
                }else{
                    int leapMonth = LunarCalendarUtils.leapMonth(result[0]);
                    if (leapMonth != 0 && result[1] > leapMonth) {//选择为闰月，更新时间选择器闰月偏移一位
                        oldDayHolder.setCurrentMonthItem(result[1]);
                    } else {
                        oldDayHolder.setCurrentMonthItem(result[1] - 1);
                    }
                }
            }

            // The day offset applies only when month and leap flag match today's; otherwise days
            // list from 1.
            if (today[0] == result[0] && today[1] == result[1]&&today[3] == result[3]) {
                oldDayHolder.setCurrentDayItem(result[2] - today[2]);
            } else {
                oldDayHolder.setCurrentDayItem(result[2] - 1);
            }
        }

    }

    /**
     * 是否显示年
     */
    public void setShowYear(boolean showYear) {
        isShowYear = showYear;
    }

    /**
     * Turns the ignore button into a cancel and hides both the tab bar and the title; it writes to
     * views, so call it after show(). Passing false restores the ignore-year text and the title.
     */
    public void setJustShowSolarPicker(boolean justShowSolar) {
        this.justShowSolar = justShowSolar;
        if (justShowSolar) {
            tvIgnore.setText(BaseApplication.getStr(R.string.comm_cancel));
            tvIgnore.setTextColor(getContext().getResources().getColor(R.color.tint_common_form_hint_text_color));
            showTitle(View.GONE);
        } else {
            tvIgnore.setText(BaseApplication.getStr(R.string.importantDay_addBirthday_ignoreTheYear));
            tvIgnore.setTextColor(getContext().getResources().getColor(R.color.tint_common_highlight_text_color));
            showTitle(View.VISIBLE);
        }
    }

    /**
     * isFullDate wins over isOnlyMonthDay, and either one makes the ignore button a cancel.
     * Month-and-day mode also hides the year and bottom views on both pages and selects the
     * birthday's month and day, so birthday must not be null then.
     */
    public void setIsFullDate(boolean isFullDate, boolean isOnlyMonthDay) {
        this.isFullDate = isFullDate;
        this.isOnlyMonthDay = isOnlyMonthDay;
        if (isFullDate) {
            this.isOnlyMonthDay = false;
            tvIgnore.setText(BaseApplication.getStr(R.string.comm_cancel));
            tvIgnore.setTextColor(getContext().getResources().getColor(R.color.tint_common_form_hint_text_color));
        } else {
            if (isOnlyMonthDay) {
                tvIgnore.setText(BaseApplication.getStr(R.string.comm_cancel));
                tvIgnore.setTextColor(getContext().getResources().getColor(R.color.tint_common_form_hint_text_color));
                newDayHolder.setYearPickerVisibility(View.GONE);
                oldDayHolder.setYearPickerVisibility(View.GONE);
                newDayHolder.setBottomViewVisibility(View.GONE);
                oldDayHolder.setBottomViewVisibility(View.GONE);
                oldDayHolder.setShowYear(false);
                newDayHolder.setShowYear(false);
                newDayHolder.setCurrentMonthItem(birthday.getMonth() - 1);
                newDayHolder.setCurrentDayItem(birthday.getDay() - 1);
                oldDayHolder.setCurrentMonthItem(birthday.getMonth() - 1);
                oldDayHolder.setCurrentDayItem(birthday.getDay() - 1);
            } else {
                // In neither mode, the ignore button text follows whether the birthday's year is
                // ignored (-1).
                if (birthday != null && birthday.getYear() == -1) {
                    tvIgnore.setText(StringUtils.getString(R.string.common_show_year));
                    tvIgnore.setTextColor(getContext().getResources().getColor(R.color.tint_common_highlight_text_color));
                    newDayHolder.setBottomViewVisibility(View.GONE);
                    oldDayHolder.setBottomViewVisibility(View.GONE);
                } else {
                    tvIgnore.setText(BaseApplication.getStr(R.string.importantDay_addBirthday_ignoreTheYear));
                    tvIgnore.setTextColor(getContext().getResources().getColor(R.color.tint_common_highlight_text_color));
                }
            }
            showTitle(View.VISIBLE);
        }


    }

    /**
     * VISIBLE shows the tab bar in China and a plain title elsewhere; any other value is applied
     * to both.
     */
    private void showTitle(int visibility) {
        if (visibility == View.VISIBLE) {
            if (LanguageUtils.isChina()) {
                mpagerIndex.setVisibility(View.VISIBLE);
                tvTitle.setVisibility(View.GONE);
            } else {
                mpagerIndex.setVisibility(View.GONE);
                tvTitle.setVisibility(View.VISIBLE);
            }
        } else {
            mpagerIndex.setVisibility(visibility);
            tvTitle.setVisibility(visibility);
        }
    }

    /**
     * Same as the two-argument form with month-and-day mode off.
     */
    public void setIsFullDate(boolean isFullDate) {
        setIsFullDate(isFullDate, false);
    }

    /**
     * Read in initData, so set it before show() or call setDefaultData afterwards.
     */
    public void setIgnoreDay(boolean ignoreDay) {
        this.ignoreDay = ignoreDay;
    }

    /**
     * Read by initData when it sets the holders' date ranges.
     */
    public void setEnd2NextYear(boolean end2NextYear) {
        isEnd2NextYear = end2NextYear;
    }

    public boolean isStartToday() {
        return isStartToday;
    }

    /**
     * 设置开始时间是否为今天
     */
    public void setStartToday(boolean startToday) {
        // Reaches the holders only if set before show(), since they read it when built;
        // onPageSelected reads it at each page change.
        isStartToday = startToday;
    }

    public void setOnTimeSelectListener(OnTimeSelectListener onTimeSelectListener) {
        this.onTimeSelectListener = onTimeSelectListener;
    }


    /**
     * Called only from the confirm button; if null, confirm just dismisses.
     */
    private OnTimeSelectListener onTimeSelectListener;

    /**
     * 结束日期是否为今天，默认为true
     *
     * @param endToday 是否为今天
     */
    public void setEndToday(boolean endToday) {
        // When true, which is the default, confirm rejects dates whose start of day is after now;
        // the holders also read it when built in initRes.
        isEndToday = endToday;
    }

    /**
     * The year arrives as "-1" when hidden and a leap lunar month as a negative month string;
     * isLunar is "1" for page 0 and "0" for page 1.
     */
    public interface OnTimeSelectListener {
        /**
         * 时间选择回调
         *
         * @param isLunar       日历类型，1:公历，0:农历
         * @param year          年份
         * @param month         月份
         * @param day           日
         * @param isLeapMonth   是否是闰月
         * @param desc          选择的描述
         */
        void onTimeSelect(String isLunar, String year,
                          String month, String day,
                          boolean isLeapMonth, String desc,
                          String splitLeftStr, String symbolStr, String splitRightStr);
    }

    /**
     * Only recolors when true; false leaves the current colors.
     */
    public void setLitPgSkin(boolean isHistory) {
        if (isHistory) {
            tvIgnore.setTextColor(Color.parseColor("#d93c3c43"));
            btnConfirm.setTextColor(getContext().getResources().getColor(R.color.lit_pg_theme_operation_color));
            mpagerIndex.setItemTextColor(getContext().getResources().getColor(R.color.lit_pg_theme_operation_color),
                    getContext().getResources().getColor(R.color.lit_pg_text_color));
        }

    }

    /**
     * MONTH_AND_DAY hides the year wheels and dividers and offers show-year. MONTH_AND_DAY_DIVIDER
     * hides the year wheels, keeps the dividers and makes the button a cancel. COMMON only
     * forwards the type to the holders, and other values do nothing.
     */
    public void setLitPgView(int litPgType) {
        if (LIT_PG_TYPE_MONTH_AND_DAY == litPgType) {
            showTitle(View.VISIBLE);
            tvIgnore.setText(StringUtils.getString(R.string.common_show_year));
            tvIgnore.setTextColor(getContext().getResources().getColor(R.color.tint_common_highlight_text_color));
            newDayHolder.setYearPickerVisibility(View.GONE);
            oldDayHolder.setYearPickerVisibility(View.GONE);
            newDayHolder.setDividerVisibility(View.GONE);
            oldDayHolder.setDividerVisibility(View.GONE);
            newDayHolder.setLitPgView(litPgType);
            oldDayHolder.setLitPgView(litPgType);
        } else if (LIT_PG_TYPE_COMMON == litPgType) {
            newDayHolder.setLitPgView(litPgType);
            oldDayHolder.setLitPgView(litPgType);
        } else if (LIT_PG_TYPE_MONTH_AND_DAY_DIVIDER == litPgType) {
            showTitle(View.VISIBLE);
            tvIgnore.setText(BaseApplication.getStr(R.string.comm_cancel));
            tvIgnore.setTextColor(getContext().getResources().getColor(R.color.tint_common_form_hint_text_color));
            newDayHolder.setYearPickerVisibility(View.GONE);
            oldDayHolder.setYearPickerVisibility(View.GONE);
            newDayHolder.setLitPgView(litPgType);
            oldDayHolder.setLitPgView(litPgType);
        }
    }

    /**
     * Replaces the preset and reruns initData on the existing holders, so it must follow show();
     * the posted page switch then fires onPageSelected as usual.
     */
    public void setDefaultData(Birthday birthday) {
        this.birthday = birthday;
        initData();
    }

    /**
     * Serves exactly two pages whose views are owned by the holders, so instantiateItem adds the
     * same view each time and destroyItem removes it. getCount is 2, so positions other than 0 and
     * 1 do not occur.
     */
    private static class YearMonthDayAdapter extends PagerAdapter {
        private BirthTimeDialog dialog;

        public YearMonthDayAdapter(BirthTimeDialog dialog) {
            WeakReference<BirthTimeDialog> reference = new WeakReference<BirthTimeDialog>(dialog);
            this.dialog = reference.get();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Each page's key object is its own view, so equality of view and key decides.
            return view.equals(object);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View item = null;
            if (position == 0) {
                // 公历
                item = dialog.newDayHolder.getView();
            } else if (position == 1) {
                // 农历
                item = dialog.oldDayHolder.getView();
            }
            container.addView(item);
            return item;
        }

        @Override
        public void destroyItem(ViewGroup container, int position,
                                Object object) {
            if (position == 0) {
                container.removeView(dialog.newDayHolder.getView());
            } else if (position == 1) {
                container.removeView(dialog.oldDayHolder.getView());
            }
        }

        @Override
        public int getCount() {
            return 2;
        }
    }

    /**
     * Needs tvTitle, so call it after show(); the title is only visible outside China, per
     * showTitle.
     */
    public void setTitleText(int resId) {
        tvTitle.setText(resId);
    }

}
