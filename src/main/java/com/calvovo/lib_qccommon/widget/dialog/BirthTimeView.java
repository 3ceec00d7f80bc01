/*
 * Shows a birth-date picker built on a two-page ViewPager: page 0 holds the solar (Gregorian)
 * year, month and day wheels, and page 1 holds the lunar ones, with a tab bar above to switch
 * between them. The constructor inflates the layout, builds both wheel holders, fills them from
 * the given Birthday and attaches a page listener, in that order, because each step uses what the
 * one before it set up. Switching pages converts the selection of the page being left into the
 * other calendar, so both pages point at the same day. getResult reads the wheels of the page
 * shown and passes year, month, day, a leap flag and a display string to the OnTimeSelectListener.
 */
package com.calvovo.lib_qccommon.widget.dialog;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bigkoo.pickerview.lib.WheelView;
import com.bigkoo.pickerview.utils.ChinaDate;
import com.calvovo.lib_qccommon.R;
import com.calvovo.lib_qccommon.model.Birthday;
import com.calvovo.lib_qccommon.model.DatePickerBean;
import com.calvovo.lib_qccommon.model.Lunar;
import com.calvovo.lib_qccommon.model.Solar;
import com.calvovo.lib_qccommon.utils.DateUtils;
import com.calvovo.lib_qccommon.utils.LunarCalendarUtils;
import com.calvovo.lib_qccommon.utils.UIAdapter;
import com.calvovo.library.utils.StringUtils;
import com.calvovo.widget.calendarview.core.LunarUtil;
import com.calvovo.widget.toast.ToastUtils;
import com.calvovo.widget.viewpagerbar.TextPagerIndexBar;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import org.joda.time.DateTime;
import org.joda.time.LocalDateTime;

/**
 * 出生日期选择器
 *
 */

public class BirthTimeView extends FrameLayout {
    /**
     * Set just before the posted switch to the lunar page in initData. onPageSelected reads it
     * once and clears it. It then copies the lunar selection onto the solar page instead of doing
     * the usual conversion from the page being left.
     */
    private boolean isInitDialog;//初始化时切换到农历页
    private boolean justShowSolar = false;//是否只显示阳历
    private boolean ignoreDay = false;//是否忽略日期
    /**
     * These values are accepted by setLitPgView; any other value there changes nothing.
     */
    public static final int LIT_PG_TYPE_COMMON = 100;//通用类型
    public static final int LIT_PG_TYPE_MONTH_AND_DAY_DIVIDER = 50;//只显示月日，保留分隔符
    public static final int LIT_PG_TYPE_MONTH_AND_DAY = 101;//只显示月日
    /**
     * Several wheel positions are computed as a year minus START_YEAR; for example, 1990 with the
     * default 1900 gives index 90.
     */
    public static int START_YEAR = 1900;
    public static int END_YEAR = 2070;
    private Context mContext;

    /**
     * Wheel holder for page 0, the solar calendar; oldDayHolder serves page 1, the lunar calendar.
     */
    private YearMonthDayHolder newDayHolder;
    private YearMonthDayHolder oldDayHolder;

    private boolean isFullDate;
    private boolean isEnd2NextYear = false;

    /**
     * Captured once when the view is built. initData uses it to load both holders, and
     * setDefaultShowItem falls back to it when given null.
     */
    private DateTime dateTime = DateTime.now();
    private OnTimeSelectListener onTimeSelectListener;
    /**
     * When true, getResult refuses dates later than today. It is also passed to the holders and to
     * the lunar month list when they are built.
     */
    private boolean isEndToday = true;
    private boolean isShowYear = true;
    private ViewPager mPager;
    private TextPagerIndexBar mpagerIndex;
    private Birthday birthday;

    public void setShowYear(boolean showYear) {
        isShowYear = showYear;
    }


    /**
     * Builds the picker preselected from birthday, which may be null to start at the 1990 default.
     */
    public BirthTimeView(@NonNull Context context, Birthday birthday) {
        super(context);
        this.birthday = birthday;
        initView(context);
    }

    public BirthTimeView(@NonNull Context context, Birthday birthday, int startYear) {
        super(context);
        this.birthday = birthday;
        // The field is static, so this assignment replaces the start year for every instance of
        // the class, not only this one.
        this.START_YEAR = startYear;
        initView(context);
    }

    /**
     * Order matters: initRes creates the pager and holders that initData fills. The listener is
     * attached after initData, yet the page switches that initData posts run later, so the
     * listener still sees them.
     */
    private void initView(Context context) {
        this.mContext = context;
        // Inflates dialog_birth_edit2 with this view as parent, so the findViewById calls below
        // find the tab bar and the pager.
        inflate(getContext(), R.layout.dialog_birth_edit2, this);
        initRes();
        initData();
        initListener();
    }

    private void initRes() {
        mpagerIndex = findViewById(R.id.pageIndex);
        mpagerIndex.setItemTextColor(Color.WHITE, Color.parseColor("#a3ffffff"));
        mpagerIndex.setmItemBackgroundResource(R.drawable.shape_time_select_tab_item_bg2);
        mpagerIndex.setIndicatorColor(Color.TRANSPARENT);
        mPager = findViewById(R.id.pager);
        // The adapter takes its two page views from newDayHolder and oldDayHolder, which are built
        // just below.
        YearMonthDayAdapter adapter = new YearMonthDayAdapter(this);
        mPager.setAdapter(adapter);
        mpagerIndex.setViewPager(mPager);

        // isEndToday and isShowYear are read here, during construction, so the holders keep the
        // values these fields had at that moment.
        newDayHolder = new YearMonthDayHolder(getContext(), isEndToday, isShowYear, false);
        newDayHolder.setTransparentTheme(false);

        oldDayHolder = new YearMonthDayHolder(getContext(), isEndToday, isShowYear, false);
        oldDayHolder.setTransparentTheme(true);


    }

    /**
     * Fills both holders and picks the page and wheel positions from birthday. If birthday is
     * missing, isLunar is empty, or year or month is 0, it selects the solar page at 1990, first
     * month, first day. An isLunar of "1" selects the solar page at the stored date, and any other
     * value selects the lunar page. A year of -1 hides the year wheels and bottom views.
     */
    private void initData() {
        // Both holders are loaded from dateTime first, before the positions below are chosen.
        newDayHolder.setNewDate(dateTime, isEnd2NextYear);
        oldDayHolder.setOldDate(dateTime, isEnd2NextYear);


        if (birthday == null || TextUtils.isEmpty(birthday.getIsLunar()) || birthday.getYear() == 0 || birthday.getMonth() == 0) {
            mPager.setCurrentItem(0, true);
            mpagerIndex.invalidate();
            // Selects index 1990 - START_YEAR, which is 90 with the default 1900.
            newDayHolder.setCurrentYearItem(1990 - START_YEAR);
            newDayHolder.setCurrentMonthItem(0);
            newDayHolder.setCurrentDayItem(0);

            oldDayHolder.setCurrentYearItem(1990 - START_YEAR);
            oldDayHolder.setCurrentMonthItem(0);
            oldDayHolder.setCurrentDayItem(0);
        } else {
            if (birthday != null && !TextUtils.isEmpty(birthday.getIsLunar()) && "1".equals(birthday.getIsLunar())) {//阳历
                // Posted rather than called directly, so the page change runs after the current
                // setup has finished.
                mPager.post(new Runnable() {
                    @Override
                    public void run() {
                        mPager.setCurrentItem(0, true);
                    }
                });
                if (birthday.getYear() == -1) {
                    //隐藏年
                    newDayHolder.setYearPickerVisibility(View.GONE);
                    oldDayHolder.setYearPickerVisibility(View.GONE);
                    newDayHolder.setBottomViewVisibility(View.INVISIBLE);
                    oldDayHolder.setBottomViewVisibility(View.INVISIBLE);
                    oldDayHolder.setShowYear(false);
                } else {
                    // The position is the year's distance from the first entry of the year list,
                    // clamped to 0 for earlier years; with a first entry of 1900, the year 1985
                    // gives index 85.
                    DatePickerBean bean = newDayHolder.getYearAdapter().getData().get(0);
                    int position = birthday.getYear() - bean.getYear();
                    newDayHolder.setCurrentYearItem(position < 0 ? 0 : position);
                }

                // Month and day are 1-based in Birthday and 0-based on the wheels, so March 5
                // selects indices 2 and 4.
                newDayHolder.setCurrentMonthItem(birthday.getMonth() - 1);
                newDayHolder.setCurrentDayItem(birthday.getDay() - 1);
            } else {
                mPager.post(new Runnable() {
                    @Override
                    public void run() {
                        // The flag is set inside the posted task, right before the switch, so the
                        // onPageSelected call caused by this switch is the one that sees it.
                        isInitDialog = true;
                        mPager.setCurrentItem(1, true);
                    }
                });
                //获取当前的年月日，写对应的位置

                if (birthday.getYear() == -1) {
                    //隐藏年
                    oldDayHolder.setShowYear(false);
                    newDayHolder.setYearPickerVisibility(View.GONE);
                    oldDayHolder.setYearPickerVisibility(View.GONE);
                    newDayHolder.setBottomViewVisibility(View.INVISIBLE);
                    oldDayHolder.setBottomViewVisibility(View.INVISIBLE);
                    // Without a year, the month index is month * 2 - 2, or month * 2 - 1 for a
                    // leap month, floored at 0. For example, month 3 selects index 4 and leap
                    // month 3 selects index 5.
                    oldDayHolder.setCurrentMonthItem(birthday.isLeapMonth() ? (birthday.getMonth() * 2 - 1) > 0 ? (birthday.getMonth() * 2 - 1) : 0 : (birthday.getMonth() * 2 - 2) > 0 ? (birthday.getMonth() * 2 - 2) : 0);
                    oldDayHolder.setCurrentDayItem(birthday.getDay() - 1);
                } else {//显示年
                    // Uses the same clamped distance from the first year entry as the solar page.
                    DatePickerBean bean = oldDayHolder.getYearAdapter().getData().get(0);
                    int pos = birthday.getYear() - bean.getYear();
                    oldDayHolder.setCurrentYearItem(pos < 0 ? 0 : pos);

                    int year = Math.abs(birthday.getYear());
                    if (year < START_YEAR) {
                        birthday.setLunarday(START_YEAR);
                    }
                    // The lunar month list depends on the year, since a lunar year may add a leap
                    // month. So it is rebuilt for the absolute value of the year and installed as
                    // a new adapter before the month index is looked up in it.
                    ArrayList<DatePickerBean> lunarDayList = DateUtils.generateLunarMonthListData(Math.abs(birthday.getYear()), isEndToday);
                    DatePickerAdapter monthAdapter = new DatePickerAdapter(lunarDayList);

                    oldDayHolder.getMonthPicker().setAdapter(monthAdapter);
                    // The index is looked up from the month number and leap flag in that list
                    // rather than computed as month - 1, because a leap month moves the later
                    // months one slot down.
                    int selectIndex = DateUtils.getMonthSelectionBySelectLunrYear(birthday.getMonth(), birthday.isLeapMonth(), lunarDayList);
                    oldDayHolder.setCurrentMonthItem(selectIndex);

                    oldDayHolder.setCurrentDayItem(birthday.getDay() - 1);
                }
            }

        }
        // Day wheels are hidden or shown again on every run, so a later run with ignoreDay false
        // undoes an earlier hide.
        if (ignoreDay) {
            newDayHolder.setDayPickerVisibility(View.GONE);
            oldDayHolder.setDayPickerVisibility(View.GONE);
        } else {
            newDayHolder.setDayPickerVisibility(View.VISIBLE);
            oldDayHolder.setDayPickerVisibility(View.VISIBLE);
        }
    }

    /**
     * Reads the wheels of the page shown and reports them to onTimeSelectListener; without a
     * listener nothing happens. calendarType is "1" for the solar page and "0" for the lunar one.
     * year is "-1" when the year wheel is not visible, and a negative month value marks a lunar
     * leap month.
     */
    public void getResult() {
        if (onTimeSelectListener != null) {
            String calendarType = mPager.getCurrentItem() == 0 ? "1" : "0";

            YearMonthDayHolder holder = mPager.getCurrentItem() == 0 ? newDayHolder : oldDayHolder;

            WheelView yearView = (mPager.getCurrentItem() == 0 ? newDayHolder : oldDayHolder).getYearPicker();
            WheelView monthView = (mPager.getCurrentItem() == 0 ? newDayHolder : oldDayHolder).getMonthPicker();
            WheelView dayView = (mPager.getCurrentItem() == 0 ? newDayHolder : oldDayHolder).getDayPicker();
            DatePickerAdapter yearAdapter = (mPager.getCurrentItem() == 0 ? newDayHolder : oldDayHolder).getYearAdapter();
            DatePickerAdapter monthAdapter = (mPager.getCurrentItem() == 0 ? newDayHolder : oldDayHolder).getMonthAdapter();
            DatePickerAdapter dayAdapter = (mPager.getCurrentItem() == 0 ? newDayHolder : oldDayHolder).getDayAdapter();
            // Three extra values from the holder, passed on as the last three listener arguments.
            String[] other = (mPager.getCurrentItem() == 0 ? newDayHolder : oldDayHolder).getOtherTime();

            boolean selectLeapMonth = false;

            String year = "-1";
            //年可见时取选中的年份
            if (yearView.getVisibility() == View.VISIBLE) {
                year = String.valueOf(yearAdapter.getItem(yearView.getCurrentItem()).getYear());
            }
            // Lunar leap months carry a negative month value in the adapter. The sign is kept in
            // month and dropped only for the conversion below.
            if (monthAdapter.getItem(monthView.getCurrentItem()).getMonth() < 0) {
                selectLeapMonth = true;
            }

            String month = String.valueOf(monthAdapter.getItem(monthView.getCurrentItem()).getMonth());
            String day = String.valueOf(dayAdapter.getItem(dayView.getCurrentItem()).getDay());

            // The display text is built from the calendar label, then the year plus 年 when the
            // year wheel is shown, then month and day; 月 and 日 are appended only on the solar
            // page.
            StringBuilder sb = new StringBuilder();
            if (mPager.getCurrentItem() == 0) {//gregorianCalendar
                sb.append(StringUtils.getString(R.string.personalInfo_birthday_gregorianCalendar));
            } else {
                sb.append(StringUtils.getString(R.string.personalInfo_birthday_lunarCalendar));
            }
            if (yearView.getVisibility() == View.VISIBLE) {
                sb.append(yearAdapter.getItem(yearView.getCurrentItem()).getStrValue());
                sb.append("年");
            }

            sb.append(monthAdapter.getItem(monthView.getCurrentItem()).getStrValue());

            if (mPager.getCurrentItem() == 0) {
                sb.append("月");
            }
            sb.append(dayAdapter.getItem(dayView.getCurrentItem()).getStrValue());

            if (mPager.getCurrentItem() == 0) {
                sb.append("日");
            }
            // When the holder hides the year, the listener gets "-1" for year and for the first
            // extra value, and no future-date check is made. Otherwise, with isEndToday set, a
            // date after now shows a toast and returns without calling the listener.
            if (holder.isShowYear()) {
                if (isEndToday) {
                    if ("0".equals(calendarType)) {
                        String lunarY = year;
                        String lunarM = month;
                        String lunarD = day;
                        // The lunar pick is converted to a solar date so it can be compared with
                        // now. The month goes in without its sign, and leapness is passed through
                        // setLeap.
                        Lunar lunar = new Lunar();
                        lunar.setLunarYear(com.calvovo.lib_qccommon.utils.StringUtils.getInteger(lunarY));
                        lunar.setLunarMonth(Math.abs(com.calvovo.lib_qccommon.utils.StringUtils.getInteger(lunarM)));
                        lunar.setLunarDay(com.calvovo.lib_qccommon.utils.StringUtils.getInteger(lunarD));
                        lunar.setLeap(selectLeapMonth);
                        Solar solar = LunarCalendarUtils.lunarToSolar(lunar);

                        LocalDateTime localDateTime2 = new LocalDateTime(solar.getSolarYear(), solar.getSolarMonth(), solar.getSolarDay(), 0, 0);
                        // Comparing the start of the chosen day with now lets today itself pass
                        // the check.
                        DateTime dateTime2 = localDateTime2.toLocalDate().toDateTimeAtStartOfDay();
                        if (dateTime2.isAfterNow()) {
                            ToastUtils.show(StringUtils.getString(R.string.android_cannotChooseFutureBirthdayDate));// "不可以选未来的日期"
                            return;
                        }

                    } else {
                        LocalDateTime localDateTime = new LocalDateTime(com.calvovo.lib_qccommon.utils.StringUtils.parseInt(year), com.calvovo.lib_qccommon.utils.StringUtils.parseInt(month), com.calvovo.lib_qccommon.utils.StringUtils.parseInt(day), 0, 0);
                        DateTime dateTime = localDateTime.toLocalDate().toDateTimeAtStartOfDay();
                        if (dateTime.isAfterNow()) {
                            ToastUtils.show(StringUtils.getString(R.string.android_cannotChooseFutureBirthdayDate));// "不可以选未来的日期"
                            return;
                        }
                    }
                }

                // The display string goes through UIAdapter.getDateFormat before it reaches the
                // listener.
                onTimeSelectListener.onTimeSelect(calendarType, year, month, day, selectLeapMonth, UIAdapter.getDateFormat(sb.toString()), other[0], other[1], other[2]);
            } else {
                onTimeSelectListener.onTimeSelect(calendarType, "-1", month, day, selectLeapMonth, UIAdapter.getDateFormat(sb.toString()), "-1", other[1], other[2]);
            }
        }
    }


    /**
     * Keeps the two pages in step: whenever a page is selected, the selection of the other page is
     * converted into this page's calendar and set on its wheels.
     */
    private void initListener() {
        mPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                if (isInitDialog) {
                    isInitDialog = false;
                    // The lunar page now shown is read, and its selection is copied onto the
                    // solar page.
                    String[] selectItem = getSelectTime(position);
                    int year = Integer.valueOf(selectItem[0]);
                    int month = Integer.valueOf(selectItem[1]);
                    int day = Integer.valueOf(selectItem[2]);
                    int[] date;
                    // A year that is not positive, as with the -1 of a hidden year wheel, is
                    // converted within the current year and leaves the solar year wheel where it
                    // is.
                    if (year > 0) {
                        if (month < 0) {
                            // A negative month is a leap month. It is converted as leap only if
                            // its absolute value matches the leap month of that lunar year.
                            date = LunarUtil.lunarToSolar(year, Math.abs(month), day, LunarCalendarUtils.leapMonth(year) == Math.abs(month));
                        } else {
                            date = LunarUtil.lunarToSolar(year, month, day, false);
                        }

                        // lunarToSolar returns year, month and day in date[0] to date[2]; the year
                        // goes to index date[0] - START_YEAR, e.g. 1990 to index 90 with
                        // START_YEAR 1900.
                        newDayHolder.setCurrentYearItem(date[0] - START_YEAR);
                    } else {
                        if (month < 0) {
                            date = LunarUtil.lunarToSolar(DateTime.now().getYear(), Math.abs(month), day, LunarCalendarUtils.leapMonth(DateTime.now().getYear()) == Math.abs(month));
                        } else {
                            date = LunarUtil.lunarToSolar(DateTime.now().getYear(), month, day, false);
                        }

                    }

                    newDayHolder.setCurrentMonthItem(date[1] - 1);
                    newDayHolder.setCurrentDayItem(date[2] - 1);
                    return;
                }

                // On an ordinary switch, the page being left holds the user's choice, so position
                // 0 reads page 1 and position 1 reads page 0.
                String[] selectItem = getSelectTime(position == 0 ? 1 : 0);
                int year = Integer.valueOf(selectItem[0]);
                int month = Integer.valueOf(selectItem[1]);
                int day = Integer.valueOf(selectItem[2]);
                if (position == 1) {//阳历切换到农历
                    int[] date;
                    if (year > 0) {
                        // solarToLunar yields lunar year, month and day in date[0] to date[2], and
                        // date[3] is tested below together with the year's leap month.
                        date = LunarUtil.solarToLunar(year, month, day);
                        oldDayHolder.setCurrentYearItem(date[0] - START_YEAR);
                    } else {
                        // With no year shown, the day is converted within the current year and the
                        // lunar year wheel stays where it is.
                        date = LunarUtil.solarToLunar(DateTime.now().getYear(), month, day);
                    }
                    int leapMonth = ChinaDate.leapMonth(date[0]);
                    // When the lunar year has a leap month, the leap month and the months after
                    // it are placed one slot later. With leap month 4, lunar month 2 goes to index
                    // 1, leap month 4 to index 4 and lunar month 5 to index 5.
                    if (leapMonth == 0 || date[1] <= leapMonth && date[3] != 1) {
                        oldDayHolder.setCurrentMonthItem(date[1] - 1);
                    } else {
                        oldDayHolder.setCurrentMonthItem(date[1]);
                    }
                    oldDayHolder.setCurrentDayItem(date[2] - 1);
                } else {//农历到阳历
                    int[] date;
                    if (year > 0) {
                        if (month < 0) {
                            date = LunarUtil.lunarToSolar(year, Math.abs(month), day, LunarCalendarUtils.leapMonth(year) == Math.abs(month));
                        } else {
                            date = LunarUtil.lunarToSolar(year, month, day, false);
                        }

                        newDayHolder.setCurrentYearItem(date[0] - START_YEAR);
                    } else {
                        if (month < 0) {
                            date = LunarUtil.lunarToSolar(DateTime.now().getYear(), Math.abs(month), day, LunarCalendarUtils.leapMonth(DateTime.now().getYear()) == Math.abs(month));
                        } else {
                            date = LunarUtil.lunarToSolar(DateTime.now().getYear(), month, day, false);
                        }

                    }

                    // Solar wheels are 0-based, so a converted month 7 and day 15 select indices 6
                    // and 14.
                    newDayHolder.setCurrentMonthItem(date[1] - 1);
                    newDayHolder.setCurrentDayItem(date[2] - 1);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }


    /**
     * Returns a page's choice as {year, month, day, leap}. Year is "-1" when the year wheel is
     * hidden, month is negative for a lunar leap month, and the last entry is "1" for a leap month
     * and "0" otherwise.
     */
    private String[] getSelectTime(int position) {
        WheelView yearView = (position == 0 ? newDayHolder : oldDayHolder).getYearPicker();
        WheelView monthView = (position == 0 ? newDayHolder : oldDayHolder).getMonthPicker();
        WheelView dayView = (position == 0 ? newDayHolder : oldDayHolder).getDayPicker();
        DatePickerAdapter yearAdapter = (position == 0 ? newDayHolder : oldDayHolder).getYearAdapter();
        DatePickerAdapter monthAdapter = (position == 0 ? newDayHolder : oldDayHolder).getMonthAdapter();
        DatePickerAdapter dayAdapter = (position == 0 ? newDayHolder : oldDayHolder).getDayAdapter();
        (position == 0 ? newDayHolder : oldDayHolder).getBottomText();

        boolean selectleapmonth = false;

        String newyear = "-1";
        //年可见时取选中的年份
        if (yearView.getVisibility() == View.VISIBLE) {
            newyear = String.valueOf(yearAdapter.getItem(yearView.getCurrentItem()).getYear());
        }
        if (monthAdapter.getItem(monthView.getCurrentItem()).getMonth() < 0) {
            selectleapmonth = true;
        }
        return new String[]{newyear, String.valueOf(monthAdapter.getItem(monthView.getCurrentItem()).getMonth()), String.valueOf(dayAdapter.getItem(dayView.getCurrentItem()).getDay()), selectleapmonth ? "1" : "0"};
    }


    /**
     * Moves the solar page to selectDateTime, or to dateTime when it is null. When selectDateTime
     * is given, the lunar page gets its solar-to-lunar conversion.
     */
    public void setDefaultShowItem(DateTime selectDateTime) {
        newDayHolder.setCurrentYearItem((selectDateTime == null ? dateTime.getYear() : selectDateTime.getYear()) - START_YEAR);
        newDayHolder.setCurrentMonthItem((selectDateTime == null ? dateTime.getMonthOfYear() : selectDateTime.getMonthOfYear()) - 1);
        newDayHolder.setCurrentDayItem((selectDateTime == null ? dateTime.getDayOfMonth() : selectDateTime.getDayOfMonth()) - 1);
        int[] date;
        if (selectDateTime != null) {
            date = LunarUtil.solarToLunar(selectDateTime.getYear(), selectDateTime.getMonthOfYear(), selectDateTime.getDayOfMonth());
            oldDayHolder.setCurrentYearItem(date[0] - START_YEAR);
            oldDayHolder.setCurrentMonthItem(date[1] - 1);
            oldDayHolder.setCurrentDayItem(date[2] - 1);
        } else {
            oldDayHolder.setCurrentYearItem(dateTime.getYear() - START_YEAR);
            oldDayHolder.setCurrentMonthItem(dateTime.getMonthOfYear() - 1);
            oldDayHolder.setCurrentDayItem(dateTime.getDayOfMonth() - 1);
        }
    }

    /**
     * Only the tab bar is hidden; the pager still has both pages.
     */
    public void setJustShowSolarPicker(boolean justShowSolar) {
        this.justShowSolar = justShowSolar;
        if (justShowSolar) {
            mpagerIndex.setVisibility(View.GONE);
        } else {
            mpagerIndex.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Both branches leave the tab bar visible. When the date is not full and the birthday has no
     * year, the bottom views of both holders are removed from layout.
     */
    public void setIsFullDate(boolean isFullDate) {
        this.isFullDate = isFullDate;
        if (isFullDate) {
            mpagerIndex.setVisibility(View.VISIBLE);
        } else {
            //不是大于0的
            if (birthday != null && birthday.getYear() == -1) {
                newDayHolder.setBottomViewVisibility(View.GONE);
                oldDayHolder.setBottomViewVisibility(View.GONE);
            }
            mpagerIndex.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Applied on the next initData run, for example through setDefaultData.
     */
    public void setIgnoreDay(boolean ignoreDay) {
        this.ignoreDay = ignoreDay;
    }

    public boolean isEnd2NextYear() {
        return isEnd2NextYear;
    }

    /**
     * Read by initData when it loads the holders, so it affects only later initData runs.
     */
    public void setEnd2NextYear(boolean end2NextYear) {
        isEnd2NextYear = end2NextYear;
    }

    public void setOnTimeSelectListener(OnTimeSelectListener listener) {
        this.onTimeSelectListener = listener;
    }

    /**
     * Read each time getResult runs; the holders keep the value they got when they were built.
     */
    public void setEndToday(boolean isEndToday) {
        this.isEndToday = isEndToday;
    }

    /**
     * With false nothing changes, so the colors set in initRes stay.
     */
    public void setLitPgSkin(boolean isLitPgType) {
        if (isLitPgType)
            mpagerIndex.setItemTextColor(getContext().getResources().getColor(R.color.lit_pg_theme_operation_color), getContext().getResources().getColor(R.color.lit_pg_text_color));
    }

    /**
     * 根据类型设置视图
     *
     * @param isLitPgType 视图类型
     */
    public void setLitPgView(int isLitPgType) {
        // Month-and-day mode shows the tab bar and hides the year wheels and their dividers on
        // both pages; the divider variant below keeps the dividers.
        if (LIT_PG_TYPE_MONTH_AND_DAY == isLitPgType) {
            mpagerIndex.setVisibility(View.VISIBLE);
            newDayHolder.setYearPickerVisibility(View.GONE);
            oldDayHolder.setYearPickerVisibility(View.GONE);
            newDayHolder.setDividerVisibility(View.GONE);
            oldDayHolder.setDividerVisibility(View.GONE);
            newDayHolder.setLitPgView(isLitPgType);
            oldDayHolder.setLitPgView(isLitPgType);
        } else if (LIT_PG_TYPE_COMMON == isLitPgType) {
            newDayHolder.setLitPgView(isLitPgType);
            oldDayHolder.setLitPgView(isLitPgType);
        } else if (LIT_PG_TYPE_MONTH_AND_DAY_DIVIDER == isLitPgType) {//只显示月日，容许显示分隔符
            mpagerIndex.setVisibility(View.VISIBLE);
            newDayHolder.setYearPickerVisibility(View.GONE);
            oldDayHolder.setYearPickerVisibility(View.GONE);
            newDayHolder.setLitPgView(isLitPgType);
            oldDayHolder.setLitPgView(isLitPgType);
        }

    }

    /**
     * 设置默认数据
     */
    public void setDefaultData(Birthday birthday) {
        // Reloads both pages from the new birthday; initData may post a page switch that reaches
        // the page listener afterwards.
        this.birthday = birthday;
        initData();
    }

    ////点击回调实体
    public interface OnTimeSelectListener {
        /**
         * calendarType is "1" for solar and "0" for lunar, and year is "-1" when unknown. month is
         * negative for a lunar leap month, format is the display text, and the last three are the
         * holder's extra values.
         */
        void onTimeSelect(String calendarType, String year, String month, String day, boolean selectleapmonth, String format, String houre, String minutue, String amOrPm);
    }

    /**
     * Serves exactly two pages: position 0 is the solar holder's view and position 1 the lunar
     * holder's view. The holders keep their views, so a destroyed page is later re-added as the
     * same view object.
     */
    private static class YearMonthDayAdapter extends PagerAdapter {

        private BirthTimeView dialog;

        public YearMonthDayAdapter(BirthTimeView dialog) {
            WeakReference<BirthTimeView> weakRefrence = new WeakReference<BirthTimeView>(dialog);
            this.dialog = weakRefrence.get();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            // instantiateItem returns the view itself as the page key, so each page matches its
            // own view.
            return view.equals(object);
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            View view = null;
            if (position == 0) {
                view = dialog.newDayHolder.getView();
            } else if (position == 1) {
                view = dialog.oldDayHolder.getView();
            }
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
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

}
