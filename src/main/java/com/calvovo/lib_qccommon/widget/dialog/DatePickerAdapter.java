/*
 * Wheel adapter over a list of DatePickerBean that tolerates bad indices and can find the position
 * of a bean, a full date, a year or a month. Each lookup scans from the start and returns the
 * first match, falling back to 0 (or -1 for getItemIndex) when nothing matches.
 */
package com.calvovo.lib_qccommon.widget.dialog;

import com.bigkoo.pickerview.adapter.ArrayWheelAdapter;
import com.calvovo.lib_qccommon.model.DatePickerBean;

import java.util.List;

import org.joda.time.DateTime;

public class DatePickerAdapter extends ArrayWheelAdapter<DatePickerBean> {

    private List<DatePickerBean> items;

    public DatePickerAdapter(List<DatePickerBean> items) {
        super(items);
        this.items = items;
    }

    @Override
    public DatePickerBean getItem(int index) {
        // A null or empty list yields a fresh empty bean, and an out-of-range index yields the
        // first item, so the wheel gets neither null nor an exception here.
        if(items == null || items.isEmpty()){
            return new DatePickerBean();
        }
        if(items.size() <= index || index < 0){
            return items.get(0);
        }else{
            return items.get(index);
        }
    }

    @Override
    public int getItemsCount() {
        return super.getItemsCount();
    }

    @Override
    public int indexOf(Object o) {
        return super.indexOf(o);
    }

    public List<DatePickerBean> getData(){
        return items;
    }

    /**
     * Matches by getIntValue rather than by identity; returns -1 for null, a non-bean argument or
     * no match.
     */
    public int getItemIndex(Object object) {
        if(object == null || !(object instanceof DatePickerBean)){
            return -1;
        }

        DatePickerBean bean = (DatePickerBean) object;
        for(int i = 0; i< items.size(); i++){
            if(items.get(i).getIntValue() == bean.getIntValue()){
                return i;
            }
        }
        return -1;
    }

    public int getTimeIndex(DateTime dateTime) {
        if (items == null) {
            return 0;
        }

        for (int i = 0; i < items.size(); i++) {
            DatePickerBean bean = items.get(i);
            // Joins the year, the two-digit month and the two-digit day into one string, to
            // compare with the same pattern rendered from dateTime.
            String date = String.format("%d%02d%02d" , bean.getYear() , bean.getMonth() , bean.getDay());

            if (date.equals(dateTime.toString( "yyyyMMdd"))) {
                return i;
            }
        }
        return 0;
    }

    public int getYearIndex(DateTime dateTime) {
        if (items == null) {
            return 0;
        }
        for (int i = 0; i < items.size(); i++) {
            DatePickerBean bean = items.get(i);
            if (bean.getYear() == dateTime.getYear()) {
                return i;
            }
        }
        return 0;
    }

    public int getMonthIndex(DateTime dateTime) {
        if (items == null) {
            return 0;
        }
        for (int i = 0; i < items.size(); i++) {
            DatePickerBean bean = items.get(i);
            // Compares only the month, so when the list spans several years the first bean with
            // that month wins.
            if (String.format("%02d" , bean.getMonth()).equals(dateTime.toString("MM"))) {
                return i;
            }
        }
        return 0;
    }}
