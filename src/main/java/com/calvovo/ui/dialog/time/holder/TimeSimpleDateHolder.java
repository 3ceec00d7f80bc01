/*
 * Shows a number wheel, with an optional unit wheel and two optional texts, and returns the picked
 * number and unit. setDatas gives one ScrollValueData per unit, and mUnitIndex chooses which
 * unit's list the number wheel shows. reset shows the unit wheel only when there are two or more
 * units. The wanted number is kept either as text (mCurValue) or as a position (mCurIndex), set by
 * the setCurIndex overloads or by picks. reset applies whichever is set after refilling the
 * wheels. Picking a unit jumps to that unit's first number.
 */
package com.calvovo.ui.dialog.time.holder;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.calvovo.ui.dialog.base.delegate.DialogDelegate;
import com.calvovo.ui.dialog.time.bean.ParseData;
import com.calvovo.ui.dialog.time.bean.ScrollValueData;
import com.calvovo.widget.picker.PickerView;

import java.util.ArrayList;
import java.util.List;

/**
 * A number wheel between a left and a right text. The wheels are given as ScrollValueData whose
 * name is a unit and whose value is the list of numbers; with more than one, a unit wheel picks
 * which list the number wheel shows. The result holds the number (num, name) and the unit (value).
 */
public class TimeSimpleDateHolder extends BaseTimeViewHolder {
    private TextView mLeftTv;
    private TextView mRightTv;
    private PickerView mNumPicker;
    private PickerView mUnitPicker;
    private List<ScrollValueData> mDatas;
    /**
     * Index into mDatas of the unit whose numbers are shown; 0 by default.
     */
    private int mUnitIndex;
    /**
     * When not null this wins over mCurIndex in reset.
     */
    private String mCurValue;
    /**
     * -1 means no position is wanted; with a null mCurValue as well, reset leaves the selection to
     * the wheel.
     */
    private int mCurIndex = -1;

    public TimeSimpleDateHolder(Context context, DialogDelegate delegate) {
        super(context, delegate);
    }

    @Override
    protected void resetView() {
        mLeftTv = addLabel("");
        mNumPicker = addPicker();
        mUnitPicker = addPicker();
        mRightTv = addLabel("");
        mLeftTv.setVisibility(View.GONE);
        mRightTv.setVisibility(View.GONE);
        mUnitPicker.setVisibility(View.GONE);
        mNumPicker.setOnSelectListener(new PickerView.OnSelectListener() {
            @Override
            public void onSelect(View view, String selected) {
                mCurValue = selected;
                mCurIndex = -1;
            }
        });
        mUnitPicker.setOnSelectListener(new PickerView.OnSelectListener() {
            @Override
            public void onSelect(View view, String selected) {
                mUnitIndex = mUnitPicker.getSelectPosition();
                mCurValue = null;
                // A new unit has its own list, so the old number is dropped and the first entry is
                // selected.
                mCurIndex = 0;
                reset();
            }
        });
    }

    /** Shows the unit wheel only for FILTER_TIME_DATE_SIMPLE-like data with several units. */
    public void updateView(int type) {
        // The type is not read; reset decides the unit wheel from the data count.
        reset();
    }

    public void setLeftText(String text) {
        showLabel(mLeftTv, text);
    }

    public void setRightText(String text) {
        showLabel(mRightTv, text);
    }

    @Override
    public void setDatas(List datas) {
        mDatas = new ArrayList<>();
        for (Object o : datas) {
            mDatas.add((ScrollValueData) o);
        }
        // Keeps the unit index valid when the new list is shorter, e.g. index 2 with two units
        // becomes 0.
        if (mUnitIndex >= mDatas.size()) {
            mUnitIndex = 0;
        }
    }

    /** Selects the unit by its name, or by its position given as text. */
    public void setCurUnitsValue(String unit) {
        if (mDatas == null || unit == null) {
            return;
        }
        for (int i = 0; i < mDatas.size(); i++) {
            if (unit.equals(mDatas.get(i).name)) {
                mUnitIndex = i;
                return;
            }
        }
        // No name matched, so the text is tried as a position, e.g. "1" picks the second unit; an
        // unusable text leaves the unit unchanged.
        int index = ParseData.str2int(unit);
        if (index >= 0 && index < mDatas.size()) {
            mUnitIndex = index;
        }
    }

    @Override
    public void setCurIndex(int index) {
        mCurIndex = index;
        mCurValue = null;
    }

    @Override
    public void setCurIndex(String value) {
        mCurValue = value;
        mCurIndex = -1;
    }

    @SuppressWarnings("unchecked")
    private List<String> numbers() {
        // Gives an empty wheel when there is no data or the unit's value is not a list; list
        // elements are taken as strings.
        if (mDatas == null || mDatas.isEmpty() || !(mDatas.get(mUnitIndex).value instanceof List)) {
            return new ArrayList<>();
        }
        return (List<String>) mDatas.get(mUnitIndex).value;
    }

    @Override
    public void reset() {
        boolean units = mDatas != null && mDatas.size() > 1;
        mUnitPicker.setVisibility(units ? View.VISIBLE : View.GONE);
        if (units) {
            List<String> names = new ArrayList<>();
            for (ScrollValueData data : mDatas) {
                names.add(data.name);
            }
            mUnitPicker.setDataList(names);
            mUnitPicker.setSelected(mUnitIndex);
        }
        mNumPicker.setDataList(numbers());
        if (mCurValue != null) {
            mNumPicker.scrollToValue(mCurValue);
        } else if (mCurIndex >= 0) {
            mNumPicker.setSelected(mCurIndex);
        }
    }

    @Override
    public List<ParseData> getCurResult() {
        ParseData data = new ParseData();
        // name keeps the picked text, num its number, curIndex its position and value the unit
        // name, e.g. "3" under "days" gives num 3 and value "days".
        data.setName(mNumPicker.getSelect());
        data.setNum(ParseData.str2int(mNumPicker.getSelect()));
        data.setCurIndex(mNumPicker.getSelectPosition());
        if (mDatas != null && !mDatas.isEmpty()) {
            data.setValue(mDatas.get(mUnitIndex).name);
        }
        return single(data);
    }
}
