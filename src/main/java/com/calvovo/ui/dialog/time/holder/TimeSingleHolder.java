/*
 * Shows one wheel of the names of the entries given to setDatas and returns the picked entry;
 * setCurIndex sets the position reset selects, 0 unless set.
 */
package com.calvovo.ui.dialog.time.holder;

import android.content.Context;

import com.calvovo.ui.dialog.base.delegate.DialogDelegate;
import com.calvovo.ui.dialog.time.bean.ParseData;
import com.calvovo.ui.dialog.time.bean.ScrollValueData;
import com.calvovo.widget.picker.PickerView;

import java.util.ArrayList;
import java.util.List;

/**
 * One wheel of named entries (ScrollValueData). The result holds the picked entry's name, value
 * and position (num, curIndex).
 */
public class TimeSingleHolder extends BaseTimeViewHolder {
    private PickerView mPicker;
    private List<ScrollValueData> mDatas;
    private int mCurIndex;

    public TimeSingleHolder(Context context, DialogDelegate delegate) {
        super(context, delegate);
    }

    @Override
    protected void resetView() {
        mPicker = addPicker();
    }

    @Override
    public void setDatas(List datas) {
        mDatas = new ArrayList<>();
        for (Object o : datas) {
            mDatas.add((ScrollValueData) o);
        }
    }

    @Override
    public void setCurIndex(int index) {
        mCurIndex = index;
    }

    @Override
    public void reset() {
        List<String> names = new ArrayList<>();
        // Without data the wheel is filled with an empty list.
        if (mDatas != null) {
            for (ScrollValueData data : mDatas) {
                names.add(data.name);
            }
        }
        mPicker.setDataList(names);
        mPicker.setSelected(mCurIndex);
    }

    @Override
    public List<ParseData> getCurResult() {
        ParseData data = new ParseData();
        int position = mPicker.getSelectPosition();
        // num and curIndex both get the wheel position. name and value are filled only while that
        // position lies inside the data, so without data only the position is returned.
        data.setNum(position);
        data.setCurIndex(position);
        if (mDatas != null && position < mDatas.size()) {
            data.setName(mDatas.get(position).name);
            data.setValue(mDatas.get(position).value);
        }
        return single(data);
    }
}
