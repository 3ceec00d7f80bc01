/*
 * Presents a single-choice list of five preset durations plus a custom date and turns the choice
 * into an end date counted from the delegate's start calendar. addFootView builds the footer,
 * which holds a tip panel and a TimeDateNormalHolder date picker. initData then fills the options
 * and routes clicks to onitemClick, which reads the tip panel's views, so the footer must exist
 * first. onShow parses the incoming time string, shows the dialog and calls setSelect to seed the
 * delegate calendars and mark the matching option. initSelect packs the chosen end into one
 * DatePickerBean inside selectedValueDataList.
 */
package com.calvovo.ui.dialog.filter;

import android.content.Context;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dourong.ui.R;
import com.calvovo.library.utils.StringUtils;
import com.calvovo.library.utils.TimeUtils;
import com.calvovo.ui.dialog.DialogType;
import com.calvovo.ui.dialog.base.delegate.DialogDelegate;
import com.calvovo.ui.dialog.base.dialog.DefaultFilterTypeDialog;
import com.calvovo.ui.dialog.filter.bean.ValueData;
import com.calvovo.ui.dialog.time.bean.ParseData;
import com.calvovo.ui.dialog.time.holder.TimeDateNormalHolder;
import com.calvovo.ui.dialog.time.util.ParseUtil;
import com.calvovo.ui.dialog.util.TimeSelectUtils;
import com.calvovo.ui.pickerdialog.weekly.DatePickerBean;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class TargetRepeatedlyFilterDialog extends DefaultFilterTypeDialog {
    /**
     * Six options built in initFilterData, where each option's index equals its value minus one.
     */
    private List<ValueData> filterValueData;
    private View tipContentHolder;
    /**
     * Result of parsing the string given to onShow; it is null when that string was empty or point
     * type, and then no option is preselected.
     */
    private ParseData parseData;


    public TargetRepeatedlyFilterDialog(Context context, DialogDelegate delegate) {
        super(context, delegate);
    }


    @Override
    protected void initView() {
        super.initView();
        getContentGroup().setBackgroundDrawable(getContext().getResources().getDrawable(R.drawable.cv_shape_time_select_background_no_corner));
        getHeaderHolder().setTitle(StringUtils.getString(R.string.ui_select_end_time));
    }


    @Override
    protected void initData() {
        super.initData();
        // A limit of 1 keeps the list single-choice, so one position drives both the footer and
        // the result.
        setSelectLimit(1);
        initFilterData();
        setValueDataList(filterValueData);
    }


    /**
     * 初始话筛选数据
     */
    private void initFilterData() {
        filterValueData = new ArrayList<ValueData>();

        String[] namges = new String[]{StringUtils.getString(R.string.ui_a_week), StringUtils.getString(R.string.ui_january), StringUtils.getString(R.string.ui_one_quarter), StringUtils.getString(R.string.ui_half_a_year), StringUtils.getString(R.string.ui_a_year), StringUtils.getString(R.string.ui_select_date)};

        // Values follow the array order, so indexes 0 to 4 are fixed durations and index 5 opens
        // the date picker.
        int[] types = new int[]{1, 2, 3, 4, 5, 6};

        for (int i = 0; i < namges.length; i++) {
            ValueData valueData = new ValueData();
            valueData.name = namges[i];
            valueData.value = types[i];
            filterValueData.add(valueData);
        }

        // tipContentHolder is only assigned in addFootView, so these lookups need the footer to be
        // added before initData runs.
        longtimeTv = tipContentHolder.findViewById(R.id.long_time_tv);
        dateView = (TextView) tipContentHolder.findViewById(R.id.date_tv);

        mItemClickListener = new OnItemClickListener() {
            @Override
            public void onItemClick(int curPosition, ValueData valueData) {
                onitemClick(curPosition,valueData);
            }
        };
    }

    /**
     * adapter 点击被调用 设置日期
     */
    private void onitemClick(int curPosition, ValueData valueData) {
        this.curPosition = curPosition;
        // Index 5 swaps the tip panel for the date picker; any other index, including -1 when
        // nothing is selected, shows the tip panel with a computed date.
        if (curPosition == 5) {
            timeDateNormalHolder.getView().setVisibility(View.VISIBLE);
            tipContentHolder.setVisibility(View.GONE);
        } else {
            timeDateNormalHolder.getView().setVisibility(View.GONE);
            tipContentHolder.setVisibility(View.VISIBLE);
            // Every preset here has a computed end date, so the long-term text stays hidden.
            dateView.setVisibility(View.VISIBLE);
            longtimeTv.setVisibility(View.GONE);
            Calendar calendar = setDateTips(curPosition);
            // Calendar.MONTH is zero-based, hence the +1; the end label sits in a grey font tag so
            // that Html.fromHtml renders it lighter than the date.
            Spanned spanned = Html.fromHtml(calendar.get(Calendar.YEAR) + "/" + TimeUtils.getTimeFormatString(calendar.get(Calendar.MONTH) + 1)
                    + "/" + TimeUtils.getTimeFormatString(calendar.get(Calendar.DATE)) + "<font color=\"#B8BFCD\">" + StringUtils.getString(R.string.ui_jie_shu) + "</font>");
            dateView.setText(spanned);

        }
    }

    /**
     * Last end date computed by setDateTips; initSelect reads it for every position except 5.
     */
    Calendar selectCalendar;
    /**
     * 设置日期
     */
    private Calendar setDateTips(int position) {
        // Cloning leaves the delegate's start calendar unchanged. Position 0 adds 6 days and
        // positions 1 to 4 add 1, 3, 6 or 12 months; any other position, such as -1, returns the
        // start date itself. Calendar.add clamps the day, so a start on the 31st plus three months
        // can land on the 30th.
        selectCalendar = (Calendar) mDelegate.mStartCalendar.clone();
        switch (position)
        {
            case 0:
                selectCalendar.add(Calendar.DAY_OF_MONTH,6);
                break;
            case 1:
                selectCalendar.add(Calendar.MONTH,1);
                break;
            case 2:
                selectCalendar.add(Calendar.MONTH,3);
                break;
            case 3:
                selectCalendar.add(Calendar.MONTH,6);
                break;
            case 4:
                selectCalendar.add(Calendar.MONTH,12);
                break;
        }
        return selectCalendar;
    }

    private TextView dateView;

    @Override
    protected void addContentView(ViewGroup contentGroup) {
        super.addContentView(contentGroup);
        getContentGroup().setBackgroundDrawable(getContext().getResources().getDrawable(R.drawable.cv_shape_time_select_background_no_corner));
    }

    private TimeDateNormalHolder timeDateNormalHolder;

    @Override
    protected void addFootView(ViewGroup footGroup) {
        super.addFootView(footGroup);
        // The tip panel is created here and read later by initFilterData; the date picker starts
        // hidden until index 5 is picked.
        tipContentHolder = LayoutInflater.from(getContext()).inflate(R.layout.dialog_filter_foot_content, null);
        timeDateNormalHolder = new TimeDateNormalHolder(getContext(), mDelegate);
        timeDateNormalHolder.setDelegate(mDelegate);
        timeDateNormalHolder.getView().setVisibility(View.GONE);
        footGroup.addView(tipContentHolder);
        footGroup.addView(timeDateNormalHolder.getView());
        getFootGroup().setBackgroundDrawable(getContext().getResources().getDrawable(R.drawable.cv_shape_time_select_background_no_corner));
    }

    @Override
    public void onShow(String times) {
        // Only non-point-type strings are parsed. Otherwise parseData and the choice are cleared.
        if (!TextUtils.isEmpty(times) && !TimeSelectUtils.isPointType(times)) {
            parseData = ParseUtil.parse(DialogType.FILTER_REPEATEDLY, times);
        } else {
            parseData = null;
            oldPositon = -1;
        }

        // Empty input falls back to a default point-type time. If that is also empty, the delegate
        // resets to its default time, while a non-empty string that fails isFormat returns without
        // showing the dialog.
        if (TextUtils.isEmpty(times)) {
            times = TimeSelectUtils.createDefaultPointTypeTime();
        }

        if (TextUtils.isEmpty(times)) {
            mDelegate.setDefaultTime();
        } else if (!TimeSelectUtils.isFormat(times)) {
            return;
        }
        show();
        setSelect(times);
    }


    private void setSelect(String time) {
        // Point-type strings go through the delegate's all-day setup. Formatted strings seed the
        // main calendar, and also the start and end calendars where their parsed years are above
        // zero. Either way, the date picker is reset to the new delegate state.
        mDelegate.setOnShowType("allDay");
        if (TimeSelectUtils.isPointType(time)) {
            mDelegate.mPointTypeTime = time;
            mDelegate.initAllDayType();
            timeDateNormalHolder.reset();
        } else if (TimeSelectUtils.isFormat(time) && parseData != null) {
            mDelegate.initCalendar(parseData.getYear(), parseData.getMonth(), parseData.getDay());
            // Start and end calendars are only replaced when the parsed year is positive;
            // otherwise they keep their previous values.
            if (parseData.getStartYear() > 0) {
                mDelegate.initStartCalendar(parseData.getStartYear(), parseData.getStartMonth(), parseData.getStartDay());
            }
            if (parseData.getEndYear() > 0) {
                mDelegate.initEndCalendar(parseData.getEndYear(), parseData.getEndMonth(), parseData.getEndDay());
            }
            timeDateNormalHolder.reset();
        }

        // Marks only the option whose index equals parseData's current index and records it in
        // oldPositon. Without parseData, every option is cleared and oldPositon keeps its earlier
        // value, which is -1 after onShow cleared it.
        for (int i = 0; filterValueData != null && i < filterValueData.size(); i++) {
            ValueData valueData = filterValueData.get(i);
            if (parseData != null && parseData.getCurIndex() == i) {
                valueData.isSelected = true;
                oldPositon = i;
            } else {
                valueData.isSelected = false;
            }
        }
        notifyAdapter();
        // Replays the click handler for the stored position so the footer matches the
        // preselection; -1 shows the tip panel with the start date.
        onitemClick(oldPositon,null);
    }

    private View longtimeTv;
    private int curPosition;

    @Override
    protected void initSelect() {
        // The result always holds exactly one ValueData, whose value is a DatePickerBean.
        selectedValueDataList.clear();
        ValueData valueData = new ValueData();
        DatePickerBean datePickerBean = new DatePickerBean();

        // Index 5 takes the first result from the date picker and leaves the bean unset if that
        // result is null or reading it throws. Every other index copies selectCalendar and turns
        // its zero-based month into 1 to 12.
        if (oldPositon == 5) {
            try {
                //选择日期
                ParseData endData = timeDateNormalHolder.getCurResult().get(0);
                if (endData != null) {
                    datePickerBean.setYear(endData.getYear());
                    datePickerBean.setMonth(endData.getMonth());
                    datePickerBean.setDay(endData.getDay());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }else{
            datePickerBean.setYear(selectCalendar.get(Calendar.YEAR));
            datePickerBean.setMonth(selectCalendar.get(Calendar.MONTH) + 1);
            datePickerBean.setDay(selectCalendar.get(Calendar.DAY_OF_MONTH));
        }
        valueData.value = datePickerBean;
        selectedValueDataList.add(valueData);
    }
}
