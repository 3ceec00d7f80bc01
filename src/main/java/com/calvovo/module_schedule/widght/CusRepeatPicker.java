/*
 * Lets a user pick a repeat interval as a count plus a unit code (fd, fw, fm or fy) on two wheels,
 * and reports wheel selections to a listener as that pair of strings. The constructor inflates the
 * layout, fills the count wheel with 1 to 5 and selects the week unit. Picking a unit rebuilds the
 * count list for that unit and resets the count to its first entry. setPicerNoYear redoes this
 * setup with three unit labels and a shorter day list, and setDefaultItem moves both wheels to a
 * saved pair. numeric and unit hold the current choice, which getNumberWheelSelect and
 * getNuniteWheelSelect read back.
 */
package com.calvovo.module_schedule.widght;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.contrarywind.adapter.WheelAdapter;
import com.calvovo.library.utils.TimeStrUtils;
import com.calvovo.lib_qccommon.model.DatePickerBean;
import com.calvovo.module_schedule.R;
import com.calvovo.widget.picker.PickerView;

import java.util.ArrayList;
import java.util.List;

public class CusRepeatPicker extends FrameLayout {
    /**
     * Count wheel; its entries are set from numericDatas each time that list is rebuilt.
     */
    private PickerView wvChooseNumeric;
    private PickerView wvChooseUnit;
    private TextView  data_tv;
    /**
     * Count labels the count wheel currently shows; after a unit change numeric is taken from
     * entry 0 of this list.
     */
    private ArrayList<String> numericDatas;
    /**
     * Unit codes with their labels, in the same order as the unit wheel entries, so a wheel
     * position indexes this list. In no-year mode the wheel shows only the first three labels, so
     * the fy entry cannot be reached from the wheel.
     */
    private ArrayList<DatePickerBean> unitDatas;
    /**选中的数字*/
    private String numeric = "1";
    /**选中的单位*/
    private String unit;
    private PickerChangedListener listener;
    /**
     * Upper bound for the day lists: inclusive in getDayNumberScheduleList, exclusive in
     * getDayNumberList.
     */
    private int maxDayNum = 31;//长周期默认是31天
    /** Set by setPicerNoYear, whose day unit uses getDayNumberList. */
    private boolean noYear;

    public CusRepeatPicker(Context context) {
        this(context,null);
    }

    public CusRepeatPicker(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    /**
     * The other constructors chain here, so the wheels are built and wired before any setter can
     * run.
     */
    public CusRepeatPicker(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initalizeRes();
    }


    /**
     * Inflates the two wheels into this layout and wires their listeners; setPicerNoYear and
     * setDefaultItem rely on the wheel fields set here.
     */
    private void initalizeRes() {
        inflate(getContext(), R.layout.layout_cus_repeattype_picker, this);
        wvChooseNumeric = (PickerView) findViewById(R.id.num_pv);
        wvChooseUnit = (PickerView) findViewById(R.id.unit_pv);
        data_tv =  findViewById(R.id.data_tv);
        wvChooseNumeric.setCanScrollLoop(false);
        wvChooseUnit.setCanScrollLoop(false);
        numericDatas = getWeekNumberList();
        wvChooseNumeric.clearDateList();
        wvChooseNumeric.setDataList(numericDatas);
        wvChooseNumeric.setSelected(0);
        // Keeps numeric in step with the wheel's first entry, so a getter called before any scroll
        // reads 1.
        numeric = numericDatas.get(0);
        wvChooseNumeric.setOnSelectListener(new PickerView.OnSelectListener() {
            @Override
            public void onSelect(View view, String selected) {
                numeric = selected;
                if(listener != null){
                    listener.onChanged(numeric,unit);
                }
            }
        });
        // The order must match getUniteData, since the unit listener maps the wheel position
        // straight into this list.
        unitDatas = new ArrayList<>();
        unitDatas.add(new DatePickerBean("fd", TimeStrUtils.getString(R.string.editRepetition_personalized_day)));
        unitDatas.add(new DatePickerBean("fw",TimeStrUtils.getString(R.string.editRepetition_personalized_week)));
        unitDatas.add(new DatePickerBean("fm",TimeStrUtils.getString(R.string.editRepetition_personalized_month)));
        unitDatas.add(new DatePickerBean("fy",TimeStrUtils.getString(R.string.editRepetition_personalized_year)));
        wvChooseUnit.clearDateList();
        wvChooseUnit.setDataList(getUniteData());
        // Starts on the week unit at index 1, matching the week counts loaded above.
        wvChooseUnit.setSelected(1);
        unit = unitDatas.get(1).getUnit();
        wvChooseUnit.setOnSelectListener(new PickerView.OnSelectListener() {

            @Override
            public void onSelect(View view, String selected) {
                // Uses the wheel position rather than the selected label, so the code is found
                // without depending on translated text.
                int position = wvChooseUnit.getSelectPosition();
                if(unitDatas.size()>position){
                    unit = unitDatas.get(position).getUnit();
                    // Each unit rebuilds the count list and moves the wheel to its first entry.
                    // numeric is then set to that first entry, so the listener gets the count the
                    // wheel shows.
                    switch (unit) {
                        case "fd":
                            numericDatas = getDayNumberScheduleList();
                            wvChooseNumeric.clearDateList();
                            wvChooseNumeric.setDataList(numericDatas);
                            wvChooseNumeric.setSelected(0);
                            break;
                        case "fw":
                            numericDatas = getWeekNumberList();
                            wvChooseNumeric.clearDateList();
                            wvChooseNumeric.setDataList(numericDatas);
                            wvChooseNumeric.setSelected(0);
                            break;

                        case "fm":
                            numericDatas = getMonthNumberList();
                            wvChooseNumeric.clearDateList();
                            wvChooseNumeric.setDataList(numericDatas);
                            wvChooseNumeric.setSelected(0);
                            break;

                        case "fy":
                            numericDatas = getYearhNumberList();
                            wvChooseNumeric.clearDateList();
                            wvChooseNumeric.setDataList(numericDatas);
                            wvChooseNumeric.setSelected(0);
                            break;
                        default:
                            break;
                    }
                    numeric = numericDatas.get(0);
                    if(listener != null){
                        listener.onChanged(numeric,unit);
                    }

                }
            }
        });

    }

    /**
     * Rebuilds both wheels and their listeners for a mode without a year unit, replacing what
     * initalizeRes set. It resets the selection to week and 1, so call it before setDefaultItem or
     * the saved pair is lost.
     */
    public void setPicerNoYear(){
        noYear = true;
        numericDatas = getWeekNumberList();
        wvChooseNumeric.clearDateList();
        wvChooseNumeric.setDataList(numericDatas);
        wvChooseNumeric.setSelected(0);
        numeric = numericDatas.get(0);
        wvChooseNumeric.setOnSelectListener(new PickerView.OnSelectListener() {
            @Override
            public void onSelect(View view, String selected) {
                numeric = selected;
                if(listener != null){
                    listener.onChanged(numeric,unit);
                }
            }
        });
        unitDatas = new ArrayList<>();
        unitDatas.add(new DatePickerBean("fd", TimeStrUtils.getString(R.string.editRepetition_personalized_day)));
        unitDatas.add(new DatePickerBean("fw",TimeStrUtils.getString(R.string.editRepetition_personalized_week)));
        unitDatas.add(new DatePickerBean("fm",TimeStrUtils.getString(R.string.editRepetition_personalized_month)));
        unitDatas.add(new DatePickerBean("fy",TimeStrUtils.getString(R.string.editRepetition_personalized_year)));
        wvChooseUnit.clearDateList();
        // The wheel gets three labels while unitDatas keeps four entries; positions 0 to 2 still
        // map to fd, fw and fm.
        wvChooseUnit.setDataList(getUniteDataNoYear());
        wvChooseUnit.setSelected(1);
        unit = unitDatas.get(1).getUnit();
        wvChooseUnit.setOnSelectListener(new PickerView.OnSelectListener() {

            @Override
            public void onSelect(View view, String selected) {
                int position = wvChooseUnit.getSelectPosition();
                if(unitDatas.size()>position){
                    unit = unitDatas.get(position).getUnit();
                    switch (unit) {
                        case "fd":
                            // In this mode the day list stops below maxDayNum and has no longer
                            // steps: with the default 31 it holds 1 to 30.
                            numericDatas = getDayNumberList();
                            wvChooseNumeric.clearDateList();
                            wvChooseNumeric.setDataList(numericDatas);
                            wvChooseNumeric.setSelected(0);
                            break;
                        case "fw":
                            numericDatas = getWeekNumberList();
                            wvChooseNumeric.clearDateList();
                            wvChooseNumeric.setDataList(numericDatas);
                            wvChooseNumeric.setSelected(0);
                            break;

                        case "fm":
                            numericDatas = getMonthNumberList();
                            wvChooseNumeric.clearDateList();
                            wvChooseNumeric.setDataList(numericDatas);
                            wvChooseNumeric.setSelected(0);
                            break;

                        case "fy":
                            numericDatas = getYearhNumberList();
                            wvChooseNumeric.clearDateList();
                            wvChooseNumeric.setDataList(numericDatas);
                            wvChooseNumeric.setSelected(0);
                            break;
                        default:
                            break;
                    }
                    numeric = numericDatas.get(0);
                    if(listener != null){
                        listener.onChanged(numeric,unit);
                    }

                }
            }
        });

    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    /**
     * 数字单位的滑轮选中对象
     */
    public DatePickerBean getNumberWheelSelect() {
        // Only the int value is filled; Integer.parseInt throws NumberFormatException if numeric
        // is not a whole number, as could follow setDefaultItem with such a value.
        DatePickerBean bean = new DatePickerBean();
        bean.setIntValue(Integer.parseInt(numeric));
        return bean;
    }

    /**
     * 单位滑轮选中的对象
     */
    public DatePickerBean getNuniteWheelSelect() {
        // Only the unit code is set: the last wheel choice or whatever setDefaultItem stored.
        DatePickerBean bean = new DatePickerBean();
        bean.setUnit(unit);
        return bean;
    }

    /**
     *
     * @param maxDayNum 设置月份天的上限值
     */
    public void setUpDayMaxNum(int maxDayNum){
        // Takes effect the next time a day list is built, on a unit change or in setDefaultItem;
        // the list already on the wheel is not rebuilt.
        this.maxDayNum = maxDayNum;
    }

    /**
     * Stores the pair as the current choice, then moves each wheel only when its value is found,
     * so an unknown unit code leaves the unit wheel where it was.
     */
    public void setDefaultItem(String defNumber, String defUnite){
        this.numeric = defNumber;
        this.unit = defUnite;
        if(!TextUtils.isEmpty(defUnite)){
            int selectIndex = uniteSelectPosition(defUnite);
            if(selectIndex != -1){
                wvChooseUnit.setSelected(selectIndex);
            }
        }
        switch (defUnite) {
            case "fd":
                // Picks the day list for the current mode; both start at 1, so counts below
                // maxDayNum land on the same index in either.
                numericDatas = noYear ? getDayNumberList() : getDayNumberScheduleList();
                wvChooseNumeric.clearDateList();
                wvChooseNumeric.setDataList(numericDatas);
                if(!TextUtils.isEmpty(numeric)){
                    // Looks the count up in the day list, since its steps past maxDayNum do not
                    // follow the n−1 mapping used for the other units.
                    int selectIndex = numericDatas.indexOf(String.valueOf(Integer.parseInt(numeric)));
                    // With maxDayNum 31 the list is 1 to 31 followed by 35, 40 up to 300, so a
                    // saved "035" becomes "35" and is found at index 31.
                    if(selectIndex != -1)
                        wvChooseNumeric.setSelected(selectIndex);
                }
                break;
            case "fw":
                numericDatas = getWeekNumberList();
                wvChooseNumeric.clearDateList();
                wvChooseNumeric.setDataList(numericDatas);
                if(!TextUtils.isEmpty(numeric)){
                    // Counts start at 1, so count n sits at index n − 1: a saved "3" selects index
                    // 2 of 1 to 5. A count past the list, such as "7" for weeks, makes no
                    // selection though numeric still holds it.
                    int selectIndex = Integer.parseInt(numeric) - 1;
                    if(selectIndex<numericDatas.size())
                        wvChooseNumeric.setSelected(selectIndex);
                }
                break;

            case "fm":
                numericDatas = getMonthNumberList();
                wvChooseNumeric.clearDateList();
                wvChooseNumeric.setDataList(numericDatas);
                if(!TextUtils.isEmpty(numeric)){
                    // Months run 1 to 12, so a saved "12" selects index 11.
                    int selectIndex = Integer.parseInt(numeric) - 1;
                    if(selectIndex<numericDatas.size())
                        wvChooseNumeric.setSelected(selectIndex);
                }
                break;

            case "fy":
                numericDatas = getYearhNumberList();
                wvChooseNumeric.clearDateList();
                wvChooseNumeric.setDataList(numericDatas);
                if(!TextUtils.isEmpty(numeric)){
                    // Years run 1 to 5, the same mapping as weeks.
                    int selectIndex = Integer.parseInt(numeric) - 1;
                    if(selectIndex<numericDatas.size())
                        wvChooseNumeric.setSelected(selectIndex);
                }

                break;
            default:
                break;
        }
    }

    /**
     * Counts 1 up to maxDayNum − 1; with the default 31 that is 30 entries.
     */
    private  ArrayList<String> getDayNumberList(){
        ArrayList<String> numberLists = new ArrayList<>();
        for (int i = 1; i < maxDayNum; i++) {
            numberLists.add(i + "");
        }
        return numberLists;
    }

    /**
     * Every count from 1 to maxDayNum, then steps of 5 from 35 to 300; with the default 31 that is
     * 31 + 54 = 85 entries.
     */
    private  ArrayList<String> getDayNumberScheduleList(){
        ArrayList<String> numberLists = new ArrayList<>();
        for (int i = 1; i <= maxDayNum; i++) {
            numberLists.add(i + "");
        }
        for (int i = 35; i <= 300; i = i + 5) {
            numberLists.add(i + "");
        }
        return numberLists;
    }

    /**
     * Five weekly counts, 1 to 5; also the list loaded at start and in setPicerNoYear.
     */
    private  ArrayList<String> getWeekNumberList() {
        ArrayList<String> numberLists = new ArrayList<>();
        for (int i = 1; i < 6; i++) {
            numberLists.add(String.valueOf(i));
        }
        return numberLists;
    }

    /**
     * Twelve monthly counts, 1 to 12.
     */
    private ArrayList<String> getMonthNumberList() {
        ArrayList<String> numberLists = new ArrayList<>();
        for (int i = 1; i < 13; i++) {
            numberLists.add(String.valueOf(i));
        }
        return numberLists;
    }

    /**
     * Five yearly counts, 1 to 5.
     */
    private  ArrayList<String> getYearhNumberList() {
        ArrayList<String> numberLists = new ArrayList<>();
        for (int i = 1; i < 6; i++) {
            numberLists.add(String.valueOf(i));
        }
        return numberLists;
    }

    /**
     * Labels in the same order as unitDatas, so wheel position and list index agree.
     */
    private  ArrayList<String> getUniteData() {
        ArrayList<String> numberLists = new ArrayList<>();
        numberLists.add(TimeStrUtils.getString(R.string.editRepetition_personalized_day));
        numberLists.add(TimeStrUtils.getString(R.string.editRepetition_personalized_week));
        numberLists.add(TimeStrUtils.getString(R.string.editRepetition_personalized_month));
        numberLists.add(TimeStrUtils.getString(R.string.editRepetition_personalized_year));
        return numberLists;
    }

    /**
     * Same labels without the year, for setPicerNoYear.
     */
    private  ArrayList<String> getUniteDataNoYear() {
        ArrayList<String> numberLists = new ArrayList<>();
        numberLists.add(TimeStrUtils.getString(R.string.editRepetition_personalized_day));
        numberLists.add(TimeStrUtils.getString(R.string.editRepetition_personalized_week));
        numberLists.add(TimeStrUtils.getString(R.string.editRepetition_personalized_month));
        return numberLists;
    }

    /**
     * 滑轮选中的单位
     * @param unite
     */
    public  int uniteSelectPosition(String unite){
        // Returns -1 rather than throwing, so setDefaultItem can skip moving the wheel for a code
        // it does not know.
        if(unitDatas == null || unitDatas.size() == 0 ){
            return -1;
        }
        if(TextUtils.isEmpty(unite)){
            return -1;
        }
        // Matches by code and the first match wins; the index equals the unit wheel position
        // because both lists share one order.
        for(int i = 0;i< unitDatas.size();i++){
            String itemUnite = unitDatas.get(i).getUnit();
            if(unite.equals(itemUnite)){
                return i;
            }
        }
        return -1;
    }
    /**
     * Exposes a list of DatePickerBean entries through the WheelAdapter interface; the list is
     * copied, so later adds or removes on the caller's list do not reach it.
     */
    class PickerAdapter implements WheelAdapter<DatePickerBean> {
        private List<DatePickerBean> datas = new ArrayList<>();
        PickerAdapter( List<DatePickerBean> list) {
            datas.clear();
            datas.addAll(list);
        }

        public List<DatePickerBean> getDatas(){
            return datas;
        }

        @Override
        public int getItemsCount() {
            return datas.size();
        }

        @Override
        public DatePickerBean getItem(int index) {
            return datas.get(index);
        }

        @Override
        public int indexOf(DatePickerBean o) {
            // Relies on DatePickerBean's equals, and gives -1 when no entry matches.
            return datas.indexOf(o);
        }
    }


    /**
     * Replaces any earlier listener; null stops the callbacks, since each call site checks for it.
     */
    public void setPickerChangedListener(PickerChangedListener listener){
        this.listener = listener;
    }

    /**
     * Receives the count string and the unit code after a wheel selection.
     */
    public interface PickerChangedListener{
        void onChanged(String numberStr,String uniteStr);
    }
}
