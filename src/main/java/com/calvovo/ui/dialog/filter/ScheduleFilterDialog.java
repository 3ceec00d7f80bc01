/*
 * Builds a filter of six item types, each pairing a translated label with a string type code, and
 * hands the list to the base dialog. initView hides the tips and sets the error text for choosing
 * nothing, and initData sets the selection bounds before filling the list.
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
 * 代办类型筛选
 */
public class ScheduleFilterDialog extends DefaultFilterTypeDialog {

    private List<ValueData> filterValueData;

    public ScheduleFilterDialog(Context context, DialogDelegate delegate) {
        super(context, delegate);
    }

    @Override
    protected void initView() {
        super.initView();
        getHeaderHolder().setTitle(StringUtils.getString(R.string.ui_filter_view));
        setTipsVisibility(View.GONE);
        setAtLeastChooseErrorTxt(StringUtils.getString(R.string.ui_you_must_select_a_type));
    }

    @Override
    protected void initData() {
        super.initData();
        // Passes -1 as the selection limit, where the end-time dialogs pass 1, together with a
        // minimum of one choice, which is what the error text from initView refers to.
        setSelectLimit(-1);
        setAtLeastLimit(1);
        initFilterData();
        setValueDataList(filterValueData);
    }

    /**
     * 初始话筛选数据
     */
    private void initFilterData() {
        filterValueData = new ArrayList<ValueData>();

        String[] namges = new String[]{getContext().getString(R.string.comm_applet_schedule), getContext().getString(R.string.comm_applet_repeat), getContext().getString(R.string.comm_applet_count_down), getContext().getString(R.string.comm_applet_birthday), getContext().getString(R.string.comm_applet_anniversary), getContext().getString(R.string.comm_applet_festival)};

        // Codes pair with the labels above by position and are not in numeric order, so reordering
        // only one of the two arrays would mislabel a type.
        String[] types = new String[]{"1", "2", "13", "4", "12", "5"};

        for (int i = 0; i < namges.length; i++) {
            ValueData valueData = new ValueData();
            valueData.name = namges[i];
            valueData.value = types[i];
            filterValueData.add(valueData);
        }
    }
}
