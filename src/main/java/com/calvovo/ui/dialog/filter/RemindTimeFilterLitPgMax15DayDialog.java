/*
 * Adds a same-day option, value 0, ahead of the parent's day-based offsets, giving eight choices
 * up to 30 days in seconds under the one-to-three selection limits. onShow takes earlier choices
 * as offset strings, clears all selection state and re-ticks the matching items before redrawing.
 * Unlike its siblings, it does not override setRightVisibility, so the parent's handling applies.
 */
package com.calvovo.ui.dialog.filter;

import android.content.Context;

import com.dourong.ui.R;
import com.calvovo.library.utils.StringUtils;
import com.calvovo.ui.dialog.api.IDialogObjectApi;
import com.calvovo.ui.dialog.base.delegate.DialogDelegate;
import com.calvovo.ui.dialog.filter.bean.ValueData;
import com.calvovo.ui.dialog.listener.OnOperationBtnClickListener;

import java.util.ArrayList;
import java.util.List;

public class RemindTimeFilterLitPgMax15DayDialog extends RemindTimeFilterDialog implements IDialogObjectApi<List<String>, OnOperationBtnClickListener> {
    public RemindTimeFilterLitPgMax15DayDialog(Context context, DialogDelegate dialogDelegate) {
        super(context,dialogDelegate);
    }
    @Override
    protected void initFilterData() {
        filterValueData = new ArrayList<>();
        String[] times = new String[]{StringUtils.getString(R.string.ui_same_day)
                ,StringUtils.getString(R.string.ui__day_in_advance)
                , StringUtils.getString(R.string.ui__days_in_advance)
                , StringUtils.getString(R.string.ui__days_in_advance_1)
                ,StringUtils.getString(R.string.ui__days_in_advance_2)
                ,StringUtils.getString(R.string.ui__days_in_advance_3),
                StringUtils.getString(R.string.ui__days_in_advance_4)
                ,StringUtils.getString(R.string.ui__days_in_advance_5)};

        // A value of 0 means no advance notice and maps to the same-day label. The 15-day entry is
        // 86400 + 1209600 = 1296000.
        int[] values = {0,24 * 3600
                ,48 * 3600
                ,72 * 3600
                ,5 * 24 * 3600
                ,7 * 24 * 3600
                ,24 * 3600 + 7 * 24 * 3600 * 2
                ,30 * 24 * 3600
        };

        for (int i = 0; i < times.length; i++) {
            ValueData valueData = new ValueData();
            valueData.name = times[i];
            valueData.value = values[i];
            filterValueData.add(valueData);
        }

    }



    @Override
    public void onShow(List<String> data) {
        // Null or empty input leaves the dialog hidden.
        if (data == null || data.isEmpty()) return;
        // The counter, last position, selected list and item flags are reset so the restored state
        // reflects only data.
        mCurrentSelectedCount = 0;
        show();
        oldPositon = -1;
        selectedValueDataList.clear();
        for (ValueData valueData : valueDataList){
            valueData.isSelected = false;
        }
        for (int i = 0;i < data.size(); i++) {
            String s = data.get(i);
        //设置选中
            for (int j = 0; j < valueDataList.size(); j++) {
                ValueData valueData = valueDataList.get(j);
                if(valueData.value.toString().equals(s)){
                    valueData.isSelected = true;
                    selectedValueDataList.add(valueData);
                    mCurrentSelectedCount++;
                    break;
                }
            }

        }
        notifyAdapter();
    }



    @Override
    public void setTitleColor(int color) {
        // Has no effect while mHeaderHolder is null.
        if(mHeaderHolder!=null)mHeaderHolder.setTitleColor(color);
    }
}
