/*
 * Shows the same seven day-based remind offsets as the parent, from 1 day up to 30 days in
 * seconds, under the parent's one-to-three selection limits. onShow restores the ticked items from
 * a list of offset strings before redrawing, and the header's title color can be set from outside.
 * Unlike the course variant, an empty list leaves the dialog unshown.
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

/**
 * 获取时间
 */
public class RemindTimeFilterLitPgDialog extends RemindTimeFilterDialog implements IDialogObjectApi<List<String>, OnOperationBtnClickListener> {
    public RemindTimeFilterLitPgDialog(Context context, DialogDelegate dialogDelegate) {
        super(context,dialogDelegate);
    }
    @Override
    protected void initFilterData() {
        filterValueData = new ArrayList<>();
        String[] times = new String[]{StringUtils.getString(R.string.ui__day_in_advance)
                , StringUtils.getString(R.string.ui__days_in_advance)
                ,StringUtils.getString(R.string.ui__days_in_advance_1)
                ,StringUtils.getString(R.string.ui__days_in_advance_2)
                ,StringUtils.getString(R.string.ui__days_in_advance_3),
                StringUtils.getString(R.string.ui__days_in_advance_4)
                ,StringUtils.getString(R.string.ui__days_in_advance_5)};

        // Offsets in seconds, by index: 86400, 172800, 259200, 432000 and 604800, then 1296000 (15
        // days) and 2592000 (30 days).
        int[] values = {24 * 3600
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
        // Both null and empty input return before show(), so the dialog only opens with at least
        // one prior choice.
        if (data == null || data.isEmpty()) return;
        // Selection state is rebuilt from scratch on every show: the count, the last position, the
        // selected list and each item's flag.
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
    public void setRightVisibility(int visibility) {

    }

    @Override
    public void setTitleColor(int color) {
        // Ignored until mHeaderHolder exists.
        if(mHeaderHolder!=null)mHeaderHolder.setTitleColor(color);
    }
}
