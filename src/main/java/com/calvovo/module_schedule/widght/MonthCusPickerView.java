/*
 * Monthly repeat picker with two modes held in `selectPosition`: 0 picks days of the month in a
 * `MonthlyFrequencyViewForAdd` grid, and 1 picks an "nth weekday" from two PickerViews. The picker
 * rows map by index to the `num` and `week` bean lists, and selections are cached in `numDateBean`
 * and `WeekDateBean`. Tab clicks, picker selections, grid changes and `setBasicData` all fire the
 * argument-free `MonthCusCallback`. The host then reads the result through `getStringNotice` or
 * `getSelectMonthStringData`. The callback must be registered before `setBasicData` for that call
 * to notify.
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
import com.calvovo.library.utils.StringUtils;
import com.calvovo.module_schedule.R;
import com.calvovo.widget.picker.PickerView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import org.joda.time.DateTime;

public class MonthCusPickerView extends FrameLayout {

    private TextView qcTvMonth;
    private TextView qcTvWeekNum;
    private MonthlyFrequencyViewForAdd mfSettingMonthly;
    private LinearLayout llWeekNo;
    private PickerView picNum;
    private PickerView picWeek;
    //选择的位置
    private int selectPosition = 0;

    /**
     * Last list delivered by the day grid's callback; null until the grid reports, and
     * `setBasicData` does not set it.
     */
    private List<DatePickerBean> mResponseDatas;
    private MonthCusCallback callback;
    /**
     * Must stay in the same order as `getUniteData`, since a picker index is used directly as an
     * index here.
     */
    private ArrayList<DatePickerBean> num;
    /**
     * Must stay in the same order as `getUniteDataNoYear` for the same index lookup.
     */
    private ArrayList<DatePickerBean> week;
    private DatePickerBean numDateBean;
    private DatePickerBean WeekDateBean;

    public MonthCusPickerView(Context context) {
        this(context, null);
    }

    public MonthCusPickerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MonthCusPickerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initalizeRes();
        initalizeDatas();
    }

    /**
     * Appends, without clearing, six beans with units "1" to "6" in the same order as `num`, unit
     * 6 carrying the "last" label.
     */
    public static void addDatePickerBean(List<DatePickerBean> mList) {
        mList.add(new DatePickerBean("1", TimeStrUtils.getString(R.string.editRepetition_personalized_theFirst)));
        mList.add(new DatePickerBean("2", TimeStrUtils.getString(R.string.editRepetition_personalized_theSecond)));
        mList.add(new DatePickerBean("3", TimeStrUtils.getString(R.string.editRepetition_personalized_theThird)));
        mList.add(new DatePickerBean("4", TimeStrUtils.getString(R.string.editRepetition_personalized_theFourth)));
        mList.add(new DatePickerBean("5", TimeStrUtils.getString(R.string.editRepetition_personalized_theFifth)));
        mList.add(new DatePickerBean("6", TimeStrUtils.getString(R.string.editRepetition_personalized_theLast)));
    }

    /**
     * Appends seven beans where unit i takes label `weeks2[i - 1]`, mirroring `week`.
     */
    public static void addWeekDatePickerBean(List<DatePickerBean> mList) {
        for (int i = 1; i <= 7; i++) {
            mList.add(new DatePickerBean(String.valueOf(i), TimeStrUtils.weeks2[i - 1]));
        }
    }

    private void initalizeRes() {
        // Inflating with this view as the root is what lets the `findViewById` calls below find
        // the children.
        inflate(getContext(), R.layout.layout_month_cus_picker, this);
        qcTvMonth = (TextView) findViewById(R.id.qc_tv_month);
        qcTvWeekNum = (TextView) findViewById(R.id.qc_tv_weekNum);
        mfSettingMonthly = (MonthlyFrequencyViewForAdd) findViewById(R.id.mf_setting_monthly);
        llWeekNo = (LinearLayout) findViewById(R.id.ll_weekNo);
        picNum = (PickerView) findViewById(R.id.pic_num);
        picWeek = (PickerView) findViewById(R.id.pic_week);
        num = new ArrayList<>();
        // Labels here must line up index for index with `getUniteData`, which feeds the picker
        // rows.
        num.add(new DatePickerBean("1", getContext().getString(R.string.editRepetition_personalized_theFirst)));
        num.add(new DatePickerBean("2", getContext().getString(R.string.editRepetition_personalized_theSecond)));
        num.add(new DatePickerBean("3", getContext().getString(R.string.editRepetition_personalized_theThird)));
        num.add(new DatePickerBean("4", getContext().getString(R.string.editRepetition_personalized_theFourth)));
        num.add(new DatePickerBean("5", getContext().getString(R.string.editRepetition_personalized_theFifth)));
        num.add(new DatePickerBean("6", getContext().getString(R.string.editRepetition_personalized_theLast)));

        week = new ArrayList<>();
        for (int i = 1; i <= 7; i++) {
            // Unit "1" gets `weeks2[0]`, up to unit "7" with `weeks2[6]`.
            week.add(new DatePickerBean(String.valueOf(i), TimeStrUtils.weeks2[i - 1]));
        }
        picNum.setCanScrollLoop(false); //禁止循环滚动
        picWeek.setCanScrollLoop(false); //禁止循环滚动
        // Clears any old rows before the new list is set.
        picNum.clearDateList();

        picNum.setDataList(getUniteData());
        Calendar calendar = WeekUtils.createCalendar();
        // Preselect which occurrence of today's weekday this is in the month (1 to 5). A value with no
        // unit selects nothing and leaves numDateBean null, so getStringNotice returns
        // "" until the user picks.
        int weekNumOfMonth = calendar.get(Calendar.DAY_OF_WEEK_IN_MONTH);
        // On the 15th, DAY_OF_WEEK_IN_MONTH is 3, so index 2 is selected; unit "6" is never
        // preselected.
        for (int i = 0; i < num.size(); i++) {
            DatePickerBean sQuarterBean = num.get(i);
            if (String.valueOf(weekNumOfMonth).equals(sQuarterBean.getUnit())) {
                picNum.setSelected(i);
                numDateBean = sQuarterBean;
                break;
            }
        }
        DateTime now = DateTime.now();
        // Joda numbers ISO weekdays from 1 (Monday) to 7, matched to `week` units, so a Wednesday
        // selects unit "3" at index 2.
        int dayOfWeek = now.getDayOfWeek();
        picWeek.clearDateList();
        picWeek.setDataList(getUniteDataNoYear());
        for (int i = 0; i < week.size(); i++) {
            DatePickerBean sQuarterBean = week.get(i);
            if (String.valueOf(dayOfWeek).equals(sQuarterBean.getUnit())) {
                picWeek.setSelected(i);
                WeekDateBean = sQuarterBean;
                break;
            }
        }
        // Hides the grid's preview area inside this picker.
        mfSettingMonthly.setUpPreViewVisibility(false);
    }

    /**
     * Linear lookup of a `num` label by unit; a null or unknown unit yields "".
     */
    public String getnumString(String unit) {
        for (DatePickerBean datePickerBean : num) {
            if (unit != null && unit.equals(datePickerBean.getUnit())) {
                return datePickerBean.getStrValue();
            }

        }
        return "";
    }

    /**
     * Same lookup over `week`; for example, unit "7" returns `weeks2[6]`.
     */
    public String getWeekString(String unit) {
        for (DatePickerBean datePickerBean : week) {
            if (unit != null && unit.equals(datePickerBean.getUnit())) {
                return datePickerBean.getStrValue();
            }

        }
        return "";
    }

    /**
     * Runs after `initalizeRes` in the constructor because it uses the views found there.
     */
    private void initalizeDatas() {
        qcTvMonth.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clicking the tab already shown does nothing and sends no callback; neither tab
                // is marked selected until the first click or `setBasicData`.
                if (qcTvMonth.isSelected()) {
                    return;
                }
                // The field is assigned before `setUpSelectPosition`, which only restyles and
                // never stores the mode.
                selectPosition = 0;
                setUpSelectPosition(selectPosition);
                if (callback != null) {
                    callback.monthlyCallback();
                }
            }
        });
        qcTvWeekNum.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (qcTvWeekNum.isSelected()) {
                    return;
                }
                selectPosition = 1;
                setUpSelectPosition(selectPosition);
                if (callback != null) {
                    callback.monthlyCallback();
                }
            }
        });

        mfSettingMonthly.setMonthlyFrequencyCallback(new MonthlyFrequencyViewForAdd.MonthlyFrequencyCallback() {

            @Override
            public void monthlyCallback(List<DatePickerBean> mResponseDatas) {
                // Caches the grid's list before notifying, so the listener can read it back
                // through `getmResponseDatas`.
                MonthCusPickerView.this.mResponseDatas = mResponseDatas;
                if (callback != null) {
                    callback.monthlyCallback();
                }
            }
        });

        picNum.setOnSelectListener(new PickerView.OnSelectListener() {
            @Override
            public void onSelect(View v, String selectVal) {
                // The bean comes from the picker's index rather than `selectVal`, relying on `num`
                // matching the picker rows.
                int position = picNum.getSelectPosition();
                numDateBean = num.get(position);
                if (callback != null) {
                    callback.monthlyCallback();
                }
            }
        });

        picWeek.setOnSelectListener(new PickerView.OnSelectListener() {
            @Override
            public void onSelect(View v, String selectVal) {
                int position = picWeek.getSelectPosition();
                // Same index lookup, relying on `week` matching `getUniteDataNoYear`.
                WeekDateBean = week.get(position);
                if (callback != null) {
                    callback.monthlyCallback();
                }
            }
        });


    }


    /**
     * Mode 0 delegates to the grid; mode 1 joins the two labels with `spaceOtherLanguage()` and
     * returns "" if either bean is still null.
     */
    public String getStringNotice() {
        if (selectPosition == 0) {
            return mfSettingMonthly.getNoticeString();
        } else {
            if (numDateBean != null && WeekDateBean != null) {
                return numDateBean.getStrValue() + StringUtils.spaceOtherLanguage() + WeekDateBean.getStrValue();
            }
            return "";
        }
    }

    /**
     * Mode 1 returns the units joined by a comma, for example num "2" and week "7" give "2,7", the
     * same shape `setBasicData` reads back.
     */
    public String getSelectMonthStringData() {
        if (selectPosition == 0) {
            return mfSettingMonthly.getNoticeStringData();
        } else {
            if (numDateBean != null && WeekDateBean != null) {
                return numDateBean.getUnit()+"," +WeekDateBean.getUnit();
            }
            return "";
        }
    }

    public DatePickerBean getNumDateBean() {
        return numDateBean;
    }

    public DatePickerBean getWeekDateBean() {
        return WeekDateBean;
    }

    public List<DatePickerBean> getmResponseDatas() {
        return mResponseDatas;
    }

    public int getSelectPosition() {
        return selectPosition;
    }

    /**
     * Toggles the selected flag, text colour and background of the two tabs and shows one panel;
     * values other than 0 or 1 change nothing.
     */
    public void setUpSelectPosition(int selectPosition) {
        switch (selectPosition) {
            case 0:
                qcTvMonth.setSelected(true);
                qcTvWeekNum.setSelected(false);
                qcTvMonth.setTextColor(getResources().getColor(R.color.white));
                qcTvMonth.setBackgroundResource(R.drawable.shape_drawer_schedule_select_bg);
                qcTvWeekNum.setTextColor(getResources().getColor(R.color.qc_littleprogram_title_color));
                qcTvWeekNum.setBackground(null);
                mfSettingMonthly.setVisibility(VISIBLE);
                llWeekNo.setVisibility(GONE);
                break;
            case 1:
                qcTvMonth.setSelected(false);
                qcTvWeekNum.setSelected(true);
                qcTvWeekNum.setTextColor(getResources().getColor(R.color.white));
                qcTvWeekNum.setBackgroundResource(R.drawable.shape_drawer_schedule_select_bg);
                qcTvMonth.setTextColor(getResources().getColor(R.color.qc_littleprogram_title_color));
                qcTvMonth.setBackground(null);
                mfSettingMonthly.setVisibility(GONE);
                llWeekNo.setVisibility(VISIBLE);
                break;
        }
    }

    /**
     * The type "day" selects mode 0, and any other type, including null, selects mode 1; a
     * callback fires at the end in both cases.
     */
    public void setBasicData(String type, String[] data) {
        if ("day".equals(type)) {
            selectPosition = 0;
            setUpSelectPosition(selectPosition);
            // A null or empty array switches the tab but leaves the grid's days unchanged.
            if (data != null && data.length > 0) {
                List<String> d = Arrays.asList(data);
                ArrayList<DatePickerBean> monthBeans = new ArrayList<>();
                // Builds 32 entries: days 1 to 31 get the day suffix, and 32 is the "last day"
                // entry.
                for (int i = 1; i <= 32; i++) {
                    DatePickerBean bean = new DatePickerBean();
                    bean.setDay(i);
                    bean.setIntValue(i);
                    if (i == 32) {
                        bean.setStrValue(TimeStrUtils.getString(R.string.editRepetition_everyMonth_theLastDay));
                    } else {
                        bean.setStrValue(i + StringUtils.getDay());
                    }
                    bean.setHour(-1);
                    bean.setMinute(-1);
                    // Plain string match, so data {"1", "32"} marks the first day and the last-day
                    // entry, while "01" matches nothing.
                    if (d.contains(String.valueOf(i))) {
                        bean.setSelected(true);
                    }
                    monthBeans.add(bean);
                }
                mfSettingMonthly.setMonthViewBasicData(monthBeans);
            }

        } else {
            selectPosition = 1;
            setUpSelectPosition(selectPosition);
            // Expects exactly {num unit, week unit}, such as {"2", "7"}; any other length keeps
            // the previous picker choices.
            if (data != null && data.length == 2) {
                String unitNum = data[0];
                for (int i = 0; i < num.size(); i++) {
                    DatePickerBean datePickerBean = num.get(i);
                    // A unit with no match leaves `numDateBean` and the picker at their earlier
                    // values.
                    if (unitNum != null && unitNum.equals(datePickerBean.getUnit())) {
                        picNum.setSelected(i);
                        numDateBean = datePickerBean;
                    }
                }
                String unitWeek = data[1];
                for (int i = 0; i < week.size(); i++) {
                    DatePickerBean datePickerBean = week.get(i);
                    if (unitWeek != null && unitWeek.equals(datePickerBean.getUnit())) {
                        picWeek.setSelected(i);
                        WeekDateBean = datePickerBean;
                    }
                }

            }
        }
        // Notifies even when nothing matched, so the listener sees the tab switch.
        if (callback != null) {
            callback.monthlyCallback();
        }
    }


    /**
     * Six picker labels in the same order as `num`.
     */
    public  static ArrayList<String> getUniteData() {

        ArrayList<String> lists = new ArrayList<>();
        lists.add(TimeStrUtils.getString(R.string.editRepetition_personalized_theFirst));
        lists.add(TimeStrUtils.getString(R.string.editRepetition_personalized_theSecond));
        lists.add(TimeStrUtils.getString(R.string.editRepetition_personalized_theThird));
        lists.add(TimeStrUtils.getString(R.string.editRepetition_personalized_theFourth));
        lists.add(TimeStrUtils.getString(R.string.editRepetition_personalized_theFifth));
        lists.add(TimeStrUtils.getString(R.string.editRepetition_personalized_theLast));
        return lists;
    }

    /**
     * Seven picker labels, `weeks2[0]` to `weeks2[6]`, in the same order as `week`.
     */
    public  static ArrayList<String> getUniteDataNoYear() {

        ArrayList<String> lists = new ArrayList<>();
        lists.add(TimeStrUtils.weeks2[0]);
        lists.add(TimeStrUtils.weeks2[1]);
        lists.add(TimeStrUtils.weeks2[2]);
        lists.add(TimeStrUtils.weeks2[3]);
        lists.add(TimeStrUtils.weeks2[4]);
        lists.add(TimeStrUtils.weeks2[5]);
        lists.add(TimeStrUtils.weeks2[6]);
        return lists;
    }


    /**
     * Holds a single listener, replacing any earlier one; null is allowed since every call site
     * checks for it.
     */
    public void setMonthlyFrequencyCallback(MonthCusCallback callback) {
        this.callback = callback;
    }

    /**
     * Carries no data; the listener reads the state it needs through this view's getters.
     */
    public interface MonthCusCallback {
        void monthlyCallback();
    }


}
