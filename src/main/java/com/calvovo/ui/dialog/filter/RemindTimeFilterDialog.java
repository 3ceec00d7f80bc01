/*
 * Offers a fixed set of remind-in-advance choices as a multi-select list that needs at least one
 * and allows at most three picks. Each choice pairs a label string with an offset in seconds.
 * Subclasses replace initFilterData to supply other choices while keeping these limits and texts.
 */
package com.calvovo.ui.dialog.filter;

import android.content.Context;
import android.view.View;

import com.dourong.ui.R;
import com.calvovo.library.utils.StringUtils;
import com.calvovo.ui.dialog.base.delegate.DialogDelegate;
import com.calvovo.ui.dialog.base.dialog.DefaultFilterTypeDialog;
import com.calvovo.ui.dialog.filter.bean.ValueData;

import java.util.ArrayList;
import java.util.List;

/**
 * 获取时间
 */
public class RemindTimeFilterDialog extends DefaultFilterTypeDialog {
    /**
     * Built by initFilterData and handed to the base list through setValueDataList in initData.
     */
    protected List<ValueData> filterValueData;
    public RemindTimeFilterDialog(Context context, DialogDelegate dialogDelegate) {
        super(context,dialogDelegate);
    }
    @Override
    protected void initView() {
        super.initView();
        getHeaderHolder().setTitle(StringUtils.getString(R.string.ui_please_select_a_reminder_date));
        setTipsVisibility(View.VISIBLE);
        setTips(StringUtils.getString(R.string.ui_select_up_to_at));
        setOverChooseErrorTxt(StringUtils.getString(R.string.ui_select_up_to_at));
        setAtLeastChooseErrorTxt(StringUtils.getString(R.string.ui_select_at_least_one));
    }

    @Override
    protected void initData() {
        super.initData();
        // The limits match the tip and error texts set in initView: at least one and at most three
        // selections.
        setAtLeastLimit(1);
        setSelectLimit(3);
        // Runs after super.initData, so a subclass override of initFilterData decides the list
        // contents.
        initFilterData();
        setValueDataList(filterValueData);
    }

    protected void initFilterData() {
        filterValueData = new ArrayList<>();
        String[] times = new String[]{StringUtils.getString(R.string.ui__day_in_advance)
                , StringUtils.getString(R.string.ui__days_in_advance)
                ,StringUtils.getString(R.string.ui__days_in_advance_1)
                ,StringUtils.getString(R.string.ui__days_in_advance_2)
                ,StringUtils.getString(R.string.ui__days_in_advance_3),
                StringUtils.getString(R.string.ui__days_in_advance_4)
                ,StringUtils.getString(R.string.ui__days_in_advance_5)};

        // Offsets in seconds, matched to times by index. The sixth is 86400 + 2×604800 = 1296000,
        // which is 15 days, and the last is 2592000, which is 30 days.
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

}
