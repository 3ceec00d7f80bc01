/*
 * Shows a filter dialog where the user ticks item types from a list and picks a year and month in
 * a MonthWithYearHolder placed in the footer. onShow parses the incoming time string into
 * parseData, checks its format and shows the dialog. setSelect then pushes the parsed dates into
 * the delegate and ticks each type named in the parsed value. initSelect later packs the ticked
 * type values and the picker's year and month into one ValueData in selectedValueDataList.
 */
package com.calvovo.ui.dialog.filter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dourong.ui.R;
import com.calvovo.library.utils.StringUtils;
import com.calvovo.ui.bottompopupmenu.util.BottomPopupMenuUtil;
import com.calvovo.ui.dialog.DialogType;
import com.calvovo.ui.dialog.base.delegate.DialogDelegate;
import com.calvovo.ui.dialog.base.dialog.DefaultFilterTypeDialog;
import com.calvovo.ui.dialog.filter.bean.ValueData;
import com.calvovo.ui.dialog.time.bean.ParseData;
import com.calvovo.ui.dialog.time.holder.MonthWithYearHolder;
import com.calvovo.ui.dialog.time.util.ParseUtil;
import com.calvovo.ui.dialog.util.TimeSelectUtils;
import com.calvovo.ui.pickerdialog.weekly.DatePickerBean;

import java.util.ArrayList;
import java.util.List;

public class MonthWithYearFilterDialog extends DefaultFilterTypeDialog {
    /**
     * Position of the most recently clicked filter item, written by onitemClick.
     */
    private int curPosition;
    private TextView pickerviewTips;
    protected MonthWithYearHolder monthWithYearHolder;
    protected List<ValueData> filterValueData;
    /**
     * Set only by onShow for a non-empty, non-point-type string. It is not cleared when a later
     * show passes an empty string or a point type, so the previous parse stays in effect.
     */
    protected ParseData parseData;

    public MonthWithYearFilterDialog(Context context,DialogDelegate delegate) {
        super(context,delegate);
    }

    @Override
    protected void initView() {
        super.initView();
        getContentGroup().setBackgroundDrawable(getContext().getResources().getDrawable(R.drawable.cv_shape_time_select_background_no_corner));
        getHeaderHolder().setTitle(StringUtils.getString(R.string.ui_select_time));
        setTipsVisibility(View.VISIBLE);
        setAtLeastChooseErrorTxt(StringUtils.getString(R.string.ui_you_must_select_a_type));
        setTips(StringUtils.getString(R.string.ui_filter_view));
    }

    @Override
    protected void initData() {
        super.initData();
        // The at-least limit of 1 pairs with the error text set in initView.
        setSelectLimit(-1);
        setAtLeastLimit(1);
        initFilterData();
        setValueDataList(filterValueData);
    }



    private void initFilterData() {
        filterValueData = new ArrayList<>();
        String[] times = new String[]{StringUtils.getString(R.string.comm_applet_schedule)
                , StringUtils.getString(R.string.comm_applet_repeat)
                ,StringUtils.getString(R.string.ui_practical_function)};

        // Paired with times by index; both arrays must keep the same length because the loop reads
        // values[i] for every index of times.
        String[] values = {"todo","plan","app"};

        for (int i = 0; i < times.length; i++) {
            ValueData valueData = new ValueData();
            valueData.name = times[i];
            valueData.value = values[i];
            filterValueData.add(valueData);
        }

        // Routes list clicks to onitemClick so curPosition follows the user's last tap.
        mItemClickListener = new OnItemClickListener() {
            @Override
            public void onItemClick(int position, ValueData curValueData) {
                onitemClick(position,curValueData);
            }
        };

    }

    private void onitemClick(int position, ValueData curValueData) {
        this.curPosition = position;

    }

    @Override
    protected void addFootView(ViewGroup mFootGroup) {
        super.addFootView(mFootGroup);
        // The holder is reset before its view is attached, so the footer starts from its own
        // default state.
        monthWithYearHolder = new MonthWithYearHolder(getContext(),mDelegate);
        monthWithYearHolder.reset();
        mFootGroup.addView(monthWithYearHolder.getView());
        // Fixes the footer at 180dp converted to pixels, whatever the picker would measure to on
        // its own.
        heightFixed(getFootGroup(), (int) BottomPopupMenuUtil.dp2px(180.0F));
        getFootGroup().setBackgroundDrawable(getContext().getResources().getDrawable(R.drawable.cv_shape_time_select_background_no_corner));
    }


    public MonthWithYearHolder getMonthWithYearHolder() {
        return monthWithYearHolder;
    }



    /**
     * 需要在进行数据初始化 在show之前，
     *
     * @param newPointTypeTime 该台历日期
     */
    @Override
    public void onShow(String newPointTypeTime) {
        // Parsing happens before the empty-string default is substituted, so a generated default
        // never fills parseData.
        if (!TextUtils.isEmpty(newPointTypeTime) && !TimeSelectUtils.isPointType(newPointTypeTime)) {
            parseData = ParseUtil.parse(DialogType.FILTER_MONTH_WITH_YEAR, newPointTypeTime);
        }

        if (TextUtils.isEmpty(newPointTypeTime)){ //时间
            newPointTypeTime = TimeSelectUtils.createDefaultPointTypeTime();
        }

        if (!TextUtils.isEmpty(newPointTypeTime)) { //时间
            // A non-empty string that fails the format check leaves the dialog hidden and the
            // selection untouched.
            if (!TimeSelectUtils.isFormat(newPointTypeTime)) { //时间格式错误
                return;
            }
        } else { //全天
            mDelegate.setDefaultTime();
        }
        // show() runs before setSelect, so the selection is applied to the dialog as it appears.
        show();

        setSelect(newPointTypeTime);
    }

    /**
     * 数据初始化
     *
     * @param mPointTypeTime 点tag  或者 时间日期
     */
    protected void setSelect(String mPointTypeTime) {
        // A point-type string stores the tag on the delegate and resets the picker. A formatted
        // date seeds the calendars from parseData, and start and end calendars only when their
        // year is above zero.
        mDelegate.setOnShowType("allDay");
        if (TimeSelectUtils.isPointType(mPointTypeTime)) {
            mDelegate.mPointTypeTime =mPointTypeTime;
            mDelegate.initAllDayType();
            monthWithYearHolder.reset();
        } else if (TimeSelectUtils.isFormat(mPointTypeTime)) { //开始结束的日历是当前时间天
            if (parseData != null) {
                mDelegate.initCalendar(parseData.getYear(), parseData.getMonth(), parseData.getDay());
                if (parseData.getStartYear() > 0)
                    mDelegate.initStartCalendar(parseData.getStartYear(), parseData.getStartMonth(), parseData.getStartDay());
                if (parseData.getEndYear() > 0)
                    mDelegate.initEndCalendar(parseData.getEndYear(), parseData.getEndMonth(), parseData.getEndDay());
                monthWithYearHolder.reset();
            }

        }

        //设置选中
        for (int i = 0; i < filterValueData.size(); i++) {
            ValueData valueData = filterValueData.get(i);
            if(parseData != null && isContains(parseData.getValue().toString(),filterValueData.get(i).value.toString())){
                valueData.isSelected = true;
            }else{
                valueData.isSelected = false;

            }
        }
        notifyAdapter();
        updateSelectedCount(filterValueData);
    }

    /**
     * Splits source on the literal pipe (escaped because split takes a regex) and looks for an
     * exact, case-sensitive match. An empty or null source counts as containing every value.
     * Example: ("plan|app","app") is true, ("plan","pla") is false.
     */
    public static boolean isContains(String source,String value){
        if(TextUtils.isEmpty(source)) return true;
        String[] split = source.split("\\|");
        for (int i = 0; i < split.length; i++) {
            String s = split[i];
            if(s.equals(value)){
                return true;
            }
        }
        return false;
    }

    @Override
    protected void initSelect() {
        // Cleared first, so the list always ends with exactly one entry.
        selectedValueDataList.clear();
        DatePickerBean datePickerBean = new DatePickerBean();
        ValueData valueData = new ValueData();
        StringBuilder stringBuilder = new StringBuilder();
        try {
            for (ValueData valueData1 : filterValueData) {
                if(valueData1.isSelected){
                    stringBuilder.append(valueData1.value.toString());
                    stringBuilder.append("|");
                }
            }

            // Takes the first picker result for year and month. Any exception here is printed and
            // leaves the bean without a year and month, but the type string built so far is still
            // stored.
            ParseData data = monthWithYearHolder.getCurResult().get(0);
            if(data != null){
                datePickerBean.setYear(data.getYear());
                datePickerBean.setMonth(data.getMonth());
            }


        } catch (Exception e) {
            e.printStackTrace();
        }


        valueData.name = stringBuilder.toString() ;
        // The single entry carries the type string as its name and the DatePickerBean as its
        // value.
        valueData.value = datePickerBean;
        selectedValueDataList.add(valueData);

    }

    /**
     * Needs the view to already have LayoutParams, because getLayoutParams is dereferenced
     * directly.
     */
    public  void heightFixed(View view, int heightPX){
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        lp.height = heightPX;
        view.setLayoutParams(lp);
    }



}
