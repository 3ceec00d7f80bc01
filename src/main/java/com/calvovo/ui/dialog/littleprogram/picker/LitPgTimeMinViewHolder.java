/*
 * Shows a wheel of minute values followed by a fixed minute label. The wheel is filled only by
 * setViewDate; setCurrentIndexByValue then moves it to a matching value, and getCurResult reports
 * the current entry as a one-element list of ParseData.
 */
package com.calvovo.ui.dialog.littleprogram.picker;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dourong.ui.R;
import com.calvovo.library.utils.StringUtils;
import com.calvovo.ui.dialog.api.IDialogViewArrayApi;
import com.calvovo.ui.dialog.base.holder.BaseDialogViewHolder;
import com.calvovo.ui.dialog.time.bean.ParseData;
import com.calvovo.widget.picker.PickerView;

import java.util.ArrayList;
import java.util.List;

/**
 * A wheel of minute counts embedded in a page (e.g. the length of a focus session).
 */
public class LitPgTimeMinViewHolder extends BaseDialogViewHolder<Object> implements IDialogViewArrayApi {
    private PickerView mPickerView;
    /**
     * Copy of the last list given to setViewDate; null before that.
     */
    private List<String> mValues;

    public LitPgTimeMinViewHolder(Context context) {
        super(context);
    }

    @Override
    protected View initView() {
        LinearLayout row = new LinearLayout(mContext);
        row.setGravity(Gravity.CENTER_VERTICAL);
        mPickerView = new PickerView(mContext);
        row.addView(mPickerView, new LinearLayout.LayoutParams(0, dp(200), 1));
        TextView unit = new TextView(mContext);
        unit.setText(StringUtils.getString(R.string.ui_minute2));
        unit.setTextSize(16);
        unit.setTextColor(Color.parseColor("#29282B"));
        unit.setPadding(0, 0, dp(40), 0);
        row.addView(unit);
        return row;
    }

    @Override
    protected void resetView() {
    }

    @Override
    protected void initData() {
    }

    @Override
    public void updateView() {
    }

    @Override
    public void reset() {
    }

    @Override
    public void setViewDate(List<String> values, int index) {
        // Copied so that later changes to the caller's list do not change what
        // setCurrentIndexByValue searches.
        mValues = new ArrayList<>(values);
        mPickerView.setDataList(mValues);
        mPickerView.setSelected(index);
    }

    @Override
    public void setCurrentIndexByValue(String value) {
        // Does nothing until setViewDate has supplied values.
        if (mValues == null) {
            return;
        }
        for (int i = 0; i < mValues.size(); i++) {
            // Values are compared after ParseData.str2int, not as strings. The first match is
            // selected, and with no match the wheel keeps its position.
            if (ParseData.str2int(mValues.get(i)) == ParseData.str2int(value)) {
                mPickerView.setSelected(i);
                return;
            }
        }
    }

    @Override
    public List<ParseData> getCurResult() {
        // The name keeps the wheel's text and num keeps its ParseData.str2int result; the list
        // always has exactly one entry.
        ParseData data = new ParseData();
        data.setName(mPickerView.getSelect());
        data.setNum(ParseData.str2int(mPickerView.getSelect()));
        List<ParseData> list = new ArrayList<>();
        list.add(data);
        return list;
    }
}
