package com.calvovo.ui.dialog.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * Input of the number picker: either a range (min to max by step) or a ready list of values, the
 * value to preselect, the text before the wheel and the unit after it.
 */
public class INumListBean {
    private float curNum;
    private float min;
    private float max;
    private float step;
    private List<String> list;
    private String start;
    private String unit;

    public INumListBean(float curNum, float min, float max, float step, String unit) {
        this.curNum = curNum;
        this.min = min;
        this.max = max;
        this.step = step;
        this.unit = unit;
    }

    public INumListBean(float curNum, List<String> list, String start, String unit) {
        this.curNum = curNum;
        this.list = list;
        this.start = start;
        this.unit = unit;
    }

    public float getCurNum() {
        return curNum;
    }

    public void setCurNum(float curNum) {
        this.curNum = curNum;
    }

    public String getStart() {
        return start;
    }

    public String getUnit() {
        return unit;
    }

    /** The values as shown: the given list, or min..max by step ("3.5", "4", "4.5" …). */
    public List<String> getValues() {
        if (list != null) {
            return list;
        }
        List<String> values = new ArrayList<>();
        if (step <= 0) {
            values.add(format(min));
            return values;
        }
        int count = Math.round((max - min) / step);
        for (int i = 0; i <= count; i++) {
            values.add(format(min + i * step));
        }
        return values;
    }

    /** The preselected value in the same text form as {@link #getValues()}. */
    public String getCurValue() {
        return format(curNum);
    }

    public static String format(float value) {
        if (value == (long) value) {
            return String.valueOf((long) value);
        }
        return String.valueOf(value);
    }
}
