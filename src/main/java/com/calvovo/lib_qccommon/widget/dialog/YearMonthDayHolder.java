/*
 * Builds a three-wheel year/month/day picker that can run in Gregorian or lunar mode and keeps the
 * wheels consistent as the user scrolls. The constructor inflates the layout and configures the
 * wheels; the caller then picks a mode with setNewDate or setOldDate, which fill the three
 * adapters from DateUtils lists and install selection listeners. Changing the year rebuilds the
 * months and then the days, changing the month rebuilds the days, and every path ends in
 * updateBottom. updateBottom converts the selected date to the other calendar and writes it to the
 * bottom label and to otherTime. The adapters, the isOldDay flag and isShowYear are shared state
 * that later calls such as setLitPgView and setShowYear read.
 */
package com.calvovo.lib_qccommon.widget.dialog;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bigkoo.pickerview.lib.WheelView;
import com.bigkoo.pickerview.listener.OnItemSelectedListener;
import com.bigkoo.pickerview.utils.ChinaDate;
import com.calvovo.lib_qccommon.R;
import com.calvovo.lib_qccommon.model.DatePickerBean;
import com.calvovo.lib_qccommon.utils.DateUtils;
import com.calvovo.lib_qccommon.utils.LunarCalendarUtils;
import com.calvovo.library.base.BaseApplication;
import com.calvovo.library.utils.DpPxConvertUtil;
import com.calvovo.widget.calendarview.core.LunarUtil;

import java.lang.reflect.Field;
import java.util.ArrayList;

import org.joda.time.DateTime;

/**
 * Describe:年月日选择器
 */
public class YearMonthDayHolder {

    private View mRoot;
    private WheelView wvYearPicker;
    private WheelView wvMonthPicker;
    private WheelView wvDayPicker;
    private TextView mQcVYearMonth;
    private TextView mQcVMonthDay;
    private Context mContext;

    /**
     * Set only by setNewDate (false) and setOldDate (true), so it stays false until one of them
     * runs.
     */
    private boolean isOldDay; // 是否是阴历
    private boolean isEndToday; // 截止日是否是今天
    private boolean isStartToday;
    /**
     * Decides whether the month and day lists are built for a concrete year; when false,
     * updateBottom does nothing and the day lists do not depend on the year.
     */
    private boolean isShowYear;
    private LinearLayout mBottomLayout;
    private ImageView mBottomIv;
    private TextView mBottomTV;
    /**
     * Records that style 100 was requested, so setBottomViewVisibility may toggle the bottom bar
     * even if it was hidden when the style was applied.
     */
    private boolean bottomVisibility = false;
    /**
     * The three adapters are replaced, not mutated, whenever a list is rebuilt, so callers must
     * fetch them again through the getters after any wheel change.
     */
    private DatePickerAdapter yearAdapter;
    private DatePickerAdapter monthAdapter;
    private DatePickerAdapter dayAdapter;

    /**
     * initView must run before initData, because initData writes a field on the wheel instances
     * that initView looks up.
     */
    public YearMonthDayHolder(Context context, boolean isEndToday, boolean isShowYear, boolean isStartToday) {
        this.mContext = context;
        this.isEndToday = isEndToday;
        this.isShowYear = isShowYear;
        this.isStartToday = isStartToday;

        initView();
        initData();
    }

    private void initView() {
        // Inflating with a null parent means the root's own layout_ attributes are not applied
        // until the caller attaches getView() to a container.
        mRoot = LayoutInflater.from(mContext).inflate(R.layout.view_ymd, null);
        wvYearPicker = mRoot.findViewById(R.id.wv_choose_year);
        wvMonthPicker = mRoot.findViewById(R.id.wv_choose_month);
        wvDayPicker = mRoot.findViewById(R.id.wv_choose_day);
        mQcVYearMonth = mRoot.findViewById(R.id.qc_v_year_month);
        mQcVMonthDay = mRoot.findViewById(R.id.qc_v_month_day);
        mBottomLayout = mRoot.findViewById(R.id.bottom_ly);
        mBottomIv = mRoot.findViewById(R.id.bottom_iv);
        mBottomTV = mRoot.findViewById(R.id.bottom_tv);
        wvYearPicker.setCyclic(true);
        wvMonthPicker.setCyclic(true);
        wvDayPicker.setCyclic(true);

        wvYearPicker.setShowLine(false);
        wvMonthPicker.setShowLine(false);
        wvDayPicker.setShowLine(false);


        wvYearPicker.setWheelView(false);
        wvMonthPicker.setWheelView(false);
        wvDayPicker.setWheelView(false);

    }

    /**
     * Both branches set the same colours on all three wheels and differ only in the two trailing
     * size arguments; the two separator labels are set to white at 18sp in either case.
     */
    public void setTransparentTheme(boolean isDayPage) {
        if (isDayPage) {
            wvYearPicker.setTextColor(Color.parseColor("#FFFFFF"), Color.parseColor("#80ffffff"), Color.parseColor("#33ffffff"), Color.WHITE, 22, 16);
            wvMonthPicker.setTextColor(Color.parseColor("#FFFFFF"), Color.parseColor("#80ffffff"), Color.parseColor("#33ffffff"), Color.WHITE, 22, 16);
            wvDayPicker.setTextColor(Color.parseColor("#FFFFFF"), Color.parseColor("#80ffffff"), Color.parseColor("#33ffffff"), Color.WHITE, 22, 16);
        } else {
            wvYearPicker.setTextColor(Color.parseColor("#FFFFFF"), Color.parseColor("#80ffffff"), Color.parseColor("#33ffffff"), Color.WHITE, 30, 20);
            wvMonthPicker.setTextColor(Color.parseColor("#FFFFFF"), Color.parseColor("#80ffffff"), Color.parseColor("#33ffffff"), Color.WHITE, 30, 20);
            wvDayPicker.setTextColor(Color.parseColor("#FFFFFF"), Color.parseColor("#80ffffff"), Color.parseColor("#33ffffff"), Color.WHITE, 30, 20);
        }

        mQcVYearMonth.setTextColor(Color.WHITE);
        mQcVYearMonth.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        mQcVMonthDay.setTextColor(Color.WHITE);
        mQcVMonthDay.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
    }

    private void initData() {
        try {
            // Writes false into WheelView's private customTextSize field on each wheel through
            // reflection; if the field is absent or inaccessible, the exception is only printed
            // and the wheels keep their defaults.
            Field field = WheelView.class.getDeclaredField("customTextSize");
            field.setAccessible(true);
            field.set(wvYearPicker, false);
            field.set(wvMonthPicker, false);
            field.set(wvDayPicker, false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public View getView() {
        return mRoot;
    }

    public boolean isHideYearPicker() {
        // Only GONE counts as hidden; a wheel set to INVISIBLE still reports false here.
        return wvYearPicker.getVisibility() == View.GONE;
    }

    /**
     * Sets up Gregorian mode and leaves no wheel positioned, so the caller has to set the current
     * items afterwards.
     */
    public void setNewDate(DateTime dateTime, boolean isHasToday) {
        isOldDay = false;
        ArrayList<DatePickerBean> yearStartEndList;
        // The checks run in order, so isEndToday wins over isHasToday, which wins over
        // isStartToday; only one of the three flags reaches the year list generator.
        if (isEndToday) {
            yearStartEndList = DateUtils.generateSolarYearListDataV2(dateTime, true, false, BirthTimeDialog.START_YEAR, false, false);
        } else if (isHasToday) {
            yearStartEndList = DateUtils.generateSolarYearListDataV2(dateTime, false, true, BirthTimeDialog.START_YEAR, false, false);
        } else if (isStartToday) {
            yearStartEndList = DateUtils.generateSolarYearListDataV2(dateTime, false, false, BirthTimeDialog.START_YEAR, false, true);
        } else {
            yearStartEndList = DateUtils.generateSolarYearListDataV2(dateTime, false, false, BirthTimeDialog.START_YEAR, false, false);
        }
        ArrayList<DatePickerBean> monthStartEndList = DateUtils.generateSolarMonthListData(dateTime.getYear(), true, false, isEndToday, isStartToday);
        ArrayList<DatePickerBean> dayStartEndList;
        // When the year wheel is visible, the days depend on the given year and month, so
        // February's length follows the year. Otherwise the year-independent list for that month
        // is used.
        if (wvYearPicker.getVisibility() == View.VISIBLE) {
            dayStartEndList = DateUtils.generateSolarDayListData(dateTime.getYear(), dateTime.getMonthOfYear(), true, false, isStartToday);
        } else {
            dayStartEndList = DateUtils.generateSolarDayIgnoreYearListData(dateTime.getMonthOfYear(), true, false);
        }

        yearAdapter = new DatePickerAdapter(yearStartEndList);
        monthAdapter = new DatePickerAdapter(monthStartEndList);
        dayAdapter = new DatePickerAdapter(dayStartEndList);

        wvYearPicker.setAdapter(yearAdapter);
        wvMonthPicker.setAdapter(monthAdapter);
        wvDayPicker.setAdapter(dayAdapter);

        // Year changes rebuild the months before the days, because updateDate reads the month
        // adapter that updateMonth has just replaced and reset to item 0.
        wvYearPicker.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                updateMonth();
                updateDate();
            }
        });

        wvMonthPicker.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                updateDate();
            }
        });

        wvDayPicker.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                updateBottom();
            }
        });
    }

    /**
     * Sets up lunar mode and replaces any Gregorian listeners with ones that rebuild lunar month
     * and day lists.
     */
    public void setOldDate(DateTime defaultValue, boolean isHasToday) {
        isOldDay = true;
        ArrayList<DatePickerBean> yearStartEndList;
        if (isEndToday) {
            yearStartEndList = DateUtils.generateLunarYearListData(defaultValue, true, false, BirthTimeDialog.START_YEAR, false, isStartToday);
        } else if (isHasToday) {
            yearStartEndList = DateUtils.generateLunarYearListData(defaultValue, false, true, BirthTimeDialog.START_YEAR, false, isStartToday);
        } else {
            yearStartEndList = DateUtils.generateLunarYearListData(defaultValue, false, false, BirthTimeDialog.START_YEAR, false, isStartToday);
        }
        // Picks the middle entry as the year for the initial month and day lists; for example, a
        // list of 9 years gives index 5. The year wheel itself is not moved to that entry.
        int position = (yearStartEndList.size() + 1) / 2;
        int defaultYear = yearStartEndList.get(position).getYear();

        ArrayList<DatePickerBean> monthStartEndList = DateUtils.generateLunarMonthListData(defaultYear, isEndToday, isShowYear, isStartToday);
        // The initial day list is for month 1 of that middle year, whatever month the month wheel
        // later shows.
        ArrayList<DatePickerBean> dayStartEndList = DateUtils.generateLunarDayListData(defaultYear, 1, false, isEndToday, isStartToday);

        yearAdapter = new DatePickerAdapter(yearStartEndList);
        monthAdapter = new DatePickerAdapter(monthStartEndList);
        dayAdapter = new DatePickerAdapter(dayStartEndList);

        wvYearPicker.setAdapter(yearAdapter);
        wvMonthPicker.setAdapter(monthAdapter);
        wvDayPicker.setAdapter(dayAdapter);

        wvYearPicker.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                // The month wheel is reset to its first item, so the day list built next always
                // matches that first lunar month of the chosen year.
                int year = yearAdapter.getItem(index).getYear();
                monthAdapter = new DatePickerAdapter(DateUtils.generateLunarMonthListData(year, isEndToday, isShowYear, isStartToday));
                wvMonthPicker.setAdapter(monthAdapter);
                wvMonthPicker.setCurrentItem(0);

                dayAdapter = new DatePickerAdapter(DateUtils.generateLunarDayListData(year, monthAdapter.getItem(wvMonthPicker.getCurrentItem()).getMonth(), false, isEndToday, isStartToday));
                wvDayPicker.setAdapter(dayAdapter);
                updateBottom();
            }
        });

        wvMonthPicker.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                // If the year is shown, a negative month value is passed with true as the third
                // argument and other months with false. If not, the year-independent lunar day
                // list is used.
                if (isShowYear) {
                    int year = yearAdapter.getItem(wvYearPicker.getCurrentItem()).getYear();
                    int month = monthAdapter.getItem(index).getMonth();
                    if (isShowYear) {
                        if (month < 0) {
                            dayAdapter = new DatePickerAdapter(DateUtils.generateLunarDayListData(year, month, true, isEndToday, isStartToday));
                        } else {
                            dayAdapter = new DatePickerAdapter(DateUtils.generateLunarDayListData(year, month, false, isEndToday, isStartToday));
                        }
                    } else {
                        dayAdapter = new DatePickerAdapter(DateUtils.generateLunarDayListData(year, month, false, isEndToday, isStartToday));
                    }
                } else {
                    dayAdapter = new DatePickerAdapter(DateUtils.generateLunarDayListData());
                }
                wvDayPicker.setAdapter(dayAdapter);
                updateBottom();
            }
        });

        wvDayPicker.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                updateBottom();
            }
        });
    }

    public WheelView getYearPicker() {
        return wvYearPicker;
    }

    public WheelView getMonthPicker() {
        return wvMonthPicker;
    }

    public WheelView getDayPicker() {
        return wvDayPicker;
    }

    private void updateDate() {
        // Builds the day list for the selected year and month, or only for the month when the year
        // is hidden. isEndToday switches to the generator that ends the list at today; otherwise
        // isStartToday is passed through.
        if (isShowYear) {
            int yearIndex = wvYearPicker.getCurrentItem();
            int monthIndex = wvMonthPicker.getCurrentItem();
            ArrayList<DatePickerBean> listData;
            if (isEndToday) {
                listData = DateUtils.generateSolarDayListDataEndToday(yearAdapter.getItem(yearIndex).getYear(), monthAdapter.getItem(monthIndex).getMonth(), true, false);
            } else {
                listData = DateUtils.generateSolarDayListData(yearAdapter.getItem(yearIndex).getYear(), monthAdapter.getItem(monthIndex).getMonth(), true, false, isStartToday);
            }
            dayAdapter = new DatePickerAdapter(listData);
        } else {
            int monthIndex = wvMonthPicker.getCurrentItem();
            int month = monthAdapter.getItem(monthIndex).getMonth();
            dayAdapter = new DatePickerAdapter(DateUtils.generateSolarDayIgnoreYearListData(month, true, false));
        }

        // Setting a new adapter does not move the day wheel here, so its current index is whatever
        // the wheel keeps after the swap.
        wvDayPicker.setAdapter(dayAdapter);
        updateBottom();
    }

    /**
     * Called only from the Gregorian year listener. It rebuilds the months for the selected year
     * with the same flags setNewDate used and resets the wheel to the first month.
     */
    private void updateMonth() {
        int yearIndex = wvYearPicker.getCurrentItem();
        ArrayList<DatePickerBean> listData = DateUtils.generateSolarMonthListData(yearAdapter.getItem(yearIndex).getYear(), true, false, isEndToday, isStartToday);
        monthAdapter = new DatePickerAdapter(listData);
        wvMonthPicker.setAdapter(monthAdapter);
        wvMonthPicker.setCurrentItem(0);
    }

    /**
     * These setters move a wheel without passing through the selection listeners here, so
     * dependent wheels and the bottom text are not rebuilt by these calls.
     */
    public void setCurrentYearItem(int index) {
        wvYearPicker.setCurrentItem(index);
    }

    public void setCurrentMonthItem(int index) {
        wvMonthPicker.setCurrentItem(index);
    }

    public void setCurrentDayItem(int index) {
        wvDayPicker.setCurrentItem(index);
    }

    public void setYearPickerVisibility(int visibility) {
        // The year/month separator label shares the year wheel's visibility; setDividerVisibility
        // sets the same label, so whichever is called last wins.
        wvYearPicker.setVisibility(visibility);
        mQcVYearMonth.setVisibility(visibility);
    }

    public void setDayPickerVisibility(int visibility) {
        wvDayPicker.setVisibility(visibility);
        mQcVMonthDay.setVisibility(visibility);
    }

    public void setDividerVisibility(int visibility) {
        mQcVYearMonth.setVisibility(visibility);
        mQcVMonthDay.setVisibility(visibility);
    }

    /**
     * Call after setNewDate or setOldDate, since the icon depends on isOldDay at the moment of the
     * call.
     */
    public void setLitPgView(int style) {
        if (style == 101) {
            // fixed-width month and day wheels
            widthFixed(wvMonthPicker, DpPxConvertUtil.dip2px(mContext, 60));
            widthFixed(wvDayPicker, DpPxConvertUtil.dip2px(mContext, 60));
        } else if (style == 100) {
            // show the converted-date bar below the wheels
            if (wvYearPicker.getVisibility() == View.VISIBLE) {
                mBottomLayout.setVisibility(View.VISIBLE);
            }
            bottomVisibility = true;
            if (isOldDay) {
                mBottomIv.setImageResource(R.drawable.icon_birth_biggl_2);
            } else {
                mBottomIv.setImageResource(R.drawable.icon_birth_biggl_1);
            }
        }
    }

    /**
     * Rebuilds the month list, and in lunar mode with the year hidden also the day list, for the
     * new isShowYear value. Any exception is printed and the wheels keep whatever state they
     * reached.
     */
    public void setShowYear(boolean showYear) {
        try {
            this.isShowYear = showYear;
            // This treats the wheel index as an offset from START_YEAR; for example, index 3 gives
            // START_YEAR + 3. An index of 0 falls back to the middle entry of the year adapter, as
            // setOldDate does.
            int defaultYear = wvYearPicker.getCurrentItem() + BirthTimeDialog.START_YEAR;
            if (wvYearPicker.getCurrentItem() == 0) {
                DatePickerAdapter midAdapter = (DatePickerAdapter) wvYearPicker.getAdapter();
                int position = (midAdapter.getItemsCount() + 1) / 2;
                defaultYear = midAdapter.getItem(position).getYear();
            }
            if (isOldDay) {
                if (showYear) {
                    monthAdapter = new DatePickerAdapter(DateUtils.generateLunarMonthListData(defaultYear, isEndToday, isShowYear, isStartToday));
                } else {
                    // With the year hidden, isEndToday is forced to false so the month list is not
                    // cut at the current month. The days switch to the year-independent list and
                    // the day wheel returns to item 0.
                    monthAdapter = new DatePickerAdapter(DateUtils.generateLunarMonthListData(defaultYear, false, isShowYear, isStartToday));
                    dayAdapter = new DatePickerAdapter(DateUtils.generateLunarDayListData());
                    wvDayPicker.setAdapter(dayAdapter);
                    wvDayPicker.setCurrentItem(0);
                }
            } else {
                if (showYear) {
                    monthAdapter = new DatePickerAdapter(DateUtils.generateSolarMonthListData(defaultYear, true, false, isEndToday, isStartToday));
                } else {
                    // Same as above for Gregorian months. Here the day wheel is left unchanged
                    // until the next month selection calls updateDate.
                    monthAdapter = new DatePickerAdapter(DateUtils.generateSolarMonthListData(defaultYear, true, false, false, isStartToday));
                }
            }
            wvMonthPicker.setAdapter(monthAdapter);
            wvMonthPicker.setCurrentItem(0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setBottomViewVisibility(int visibility) {
        // Has no effect unless setLitPgView(100) ran earlier.
        if (bottomVisibility) {
            mBottomLayout.setVisibility(visibility);
        }
    }

    public boolean isShowYear() {
        return isShowYear;
    }

    /**
     * Runs only while the year is shown, since both conversions need a full date. It reads all
     * three adapters at their current indices, so they must be in step with the wheels.
     */
    private void updateBottom() {
        if (isShowYear) {
            DatePickerBean yearBean = yearAdapter.getItem(wvYearPicker.getCurrentItem());
            DatePickerBean monthBean = monthAdapter.getItem(wvMonthPicker.getCurrentItem());
            DatePickerBean dayBean = dayAdapter.getItem(wvDayPicker.getCurrentItem());

            int year = yearBean.getYear();
            int month = monthBean.getMonth();
            int day = dayBean.getDay();


            try {
                if (isOldDay) {
                    int[] date;
                    // A negative month is taken by its absolute value and treated as leap when it
                    // equals that year's leap month. For example, -4 in a year whose leap month is
                    // 4 converts as leap month 4, and -4 in another year as ordinary month 4.
                    if (month < 0) {
                        date = LunarUtil.lunarToSolar(year, Math.abs(month), day, LunarCalendarUtils.leapMonth(year) == Math.abs(month));
                    } else {
                        date = LunarUtil.lunarToSolar(year, month, day, false);
                    }
                    // Writes the converted date with the month and day zero-padded through
                    // getFormatNumber, and puts the same three numbers, without padding, into
                    // otherTime.
                    mBottomTV.setText(date[0] + BaseApplication.getStr(R.string.editRepetition_personalized_year) + getFormatNumber(date[1]) + BaseApplication.getStr(R.string.editRepetition_personalized_month) + getFormatNumber(date[2]) + BaseApplication.getStr(R.string.editRepetition_everyWeek_sun));
                    otherTime[0] = date[0] + "";
                    otherTime[1] = date[1] + "";
                    otherTime[2] = date[2] + "";
                } else {
                    int[] date = LunarUtil.solarToLunar(year, month, day);
                    // Outside START_YEAR..END_YEAR the label and otherTime keep their previous
                    // contents instead of being cleared.
                    if (year >= BirthTimeDialog.START_YEAR && year <= BirthTimeDialog.END_YEAR) {
                        // The lunar month number is used as an index into ChinaDate.nStr1, and the
                        // lunar day is rendered by ChinaDate.getChinaDate.
                        mBottomTV.setText(ChinaDate.getGanZhiYear(year, month, day) + " " + ChinaDate.nStr1[date[1]] + BaseApplication.getStr(R.string.editRepetition_personalized_month) + ChinaDate.getChinaDate(date[2]));
                        otherTime[0] = ChinaDate.getGanZhiYear(year, month, day);
                        otherTime[1] = ChinaDate.nStr1[date[1]];
                        otherTime[2] = ChinaDate.getChinaDate(date[2]) + "";
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Pads single-digit values to two characters: 5 becomes "05", 0 becomes "00", and 12 stays
     * "12".
     */
    public String getFormatNumber(int number) {
        if (number > 9) {
            return String.valueOf(number);
        }
        return "0" + number;
    }

    public DatePickerAdapter getYearAdapter() {
        return yearAdapter;
    }

    public DatePickerAdapter getMonthAdapter() {
        return monthAdapter;
    }

    public DatePickerAdapter getDayAdapter() {
        return dayAdapter;
    }

    public String getBottomText() {
        return mBottomTV.getText().toString();
    }

    /**
     * Holds the three parts of the last converted date as strings. The entries are null until
     * updateBottom first succeeds.
     */
    String[] otherTime = new String[3];

    public String[] getOtherTime() {
        // Returns the shared array itself, so later wheel changes overwrite what a caller is still
        // holding.
        return otherTime;
    }

    public void widthFixed(View view, int width) {
        // A fresh LinearLayout.LayoutParams replaces the view's existing params, so any previous
        // weight or margins are dropped; the width is in pixels and the height matches the parent.
        ViewGroup.LayoutParams lp = new LinearLayout.LayoutParams(width, ViewGroup.LayoutParams.MATCH_PARENT);
        view.setLayoutParams(lp);
    }
}
