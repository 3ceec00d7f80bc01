/*
 * Narrows the remind choices to short before-class offsets: 5, 10 and 30 minutes, and 1 and 2
 * hours, given in seconds. It keeps the parent's one-to-three selection limits. onShow takes the
 * previously chosen offsets as strings and rebuilds the ticked state and count from them before
 * redrawing.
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
public class RemindTimeFilterLitPgCourseDialog extends RemindTimeFilterDialog implements IDialogObjectApi<List<String>, OnOperationBtnClickListener> {
    public RemindTimeFilterLitPgCourseDialog(Context context, DialogDelegate dialogDelegate) {
        super(context,dialogDelegate);
    }


    @Override
    protected void initFilterData() {
        filterValueData = new ArrayList<>();
        String[] times = new String[]{StringUtils.getString(R.string.ui__minutes_before_class)
                , StringUtils.getString(R.string.ui__minutes_before_class_1)
                ,StringUtils.getString(R.string.ui__minutes_before_class_2)
                ,StringUtils.getString(R.string.ui__hour_before_class)
                ,StringUtils.getString(R.string.ui__hours_before_class)};


        // The items' values are boxed ints, so onShow matches them against strings such as "300"
        // or "7200".
        int[] values = {5 * 60 //提前5分钟
                ,10 * 60 //提前10分钟
                ,30 * 60 //提前30分钟
                ,3600 //提前1小时
                ,3600 * 2 //提前2小时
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
        // Only null aborts. An empty list still shows the dialog with every item cleared.
        if (data == null) return;
        // The count, the last position and the selected list are all reset before re-ticking, so
        // nothing from an earlier show survives.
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
        // Skipped when mHeaderHolder is null, so this can be called before the header exists.
        if(mHeaderHolder!=null)mHeaderHolder.setTitleColor(color);
    }
}
