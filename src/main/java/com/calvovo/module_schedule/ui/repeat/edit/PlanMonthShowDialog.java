/*
 * Shows a read-only month grid of which days a repeating plan fires on and at what time. The
 * dialog inflates its layout in onCreate, builds an empty adapter on a seven-column grid, and
 * wires the close icon to dismiss. Callers fill it afterwards through either setMonthData
 * overload. The List<PlanDateBlock> overload turns plan blocks into 32 day cells, and the
 * ArrayList<DatePickerBean> overload passes an already-built list straight to the adapter. Both
 * overloads use planMonthShowAdapter, which exists only once onCreate has run, so data must be set
 * after the dialog is shown.
 */
package com.calvovo.module_schedule.ui.repeat.edit;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.calvovo.library.utils.TimeStrUtils;
import com.calvovo.lib_qccommon.model.DatePickerBean;
import com.calvovo.library.utils.StringUtils;
import com.calvovo.module_schedule.R;
import com.calvovo.module_schedule.bean.PlanDateBlock;

import java.util.ArrayList;
import java.util.List;

public class PlanMonthShowDialog extends Dialog {
    private Context context;
    private RecyclerView rcMonthShow;
    private PlanMonthShowAdapter planMonthShowAdapter;
    private ImageView imClosedialog;

    public PlanMonthShowDialog(Context context) {
        super(context, R.style.loadDialog);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_plan_edit_month_show);
        imClosedialog = findViewById(R.id.im_closedialog);
        rcMonthShow = findViewById(R.id.rc_month_show);

        // The adapter starts with no data; the grid stays empty until a setMonthData call replaces
        // the list.
        planMonthShowAdapter = new PlanMonthShowAdapter(null);
        rcMonthShow.setLayoutManager(new GridLayoutManager(context, 7));
        rcMonthShow.setAdapter(planMonthShowAdapter);

        planMonthShowAdapter.setSpanSizeLookup(new BaseQuickAdapter.SpanSizeLookup() {
            @Override
            public int getSpanSize(GridLayoutManager gridLayoutManager, int i) {
                // Only the item at index 31 (the 32nd cell, the "last day" entry) exceeds 30, so
                // it takes two of the seven columns while every day cell takes one.
                if (i > 30) {
                    return 2;
                }
                return 1;
            }
        });

        imClosedialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PlanMonthShowDialog.this.dismiss();
            }
        });

    }

    public void setMonthData(List<PlanDateBlock> planDateBlockArrayList) {
        ArrayList<DatePickerBean> monthDataList = new ArrayList<>();
        // Builds cells 1 to 31 labelled with the number plus StringUtils.getDay(), and a 32nd cell
        // labelled with the "last day" string. Each cell starts unselected with an empty time.
        for (int i = 1; i <= 32; i++) {
            DatePickerBean weekDatePicker = new DatePickerBean();
            weekDatePicker.setDay(i);
            weekDatePicker.setIntValue(i);
            weekDatePicker.setSelected(false);
            weekDatePicker.setTimeStr("");
            weekDatePicker.setStrValue(i == 32 ? TimeStrUtils.getString(R.string.editRepetition_everyMonth_theLastDay) : i + StringUtils.getDay());
            monthDataList.add(weekDatePicker);
        }
        if (planDateBlockArrayList != null && planDateBlockArrayList.size() > 0) {
            for (PlanDateBlock planDateBlock : planDateBlockArrayList) {
                String todoDate = planDateBlock.getTododate();
                if (!TextUtils.isEmpty(todoDate)) {
                    int todoDateIndex = Integer.parseInt(todoDate);
                    if (todoDateIndex <= 32) {
                        DatePickerBean datePickerBean = monthDataList.get(todoDateIndex - 1);
                        datePickerBean.setSelected(true);
                        // If two blocks name the same day, the later block's parsed time replaces
                        // the earlier one on that cell.
                        datePickerBean.setTimeStr(com.calvovo.lib_qccommon.utils.StringUtils.parserTime(planDateBlock.getTodotime()));
                    }

                }
            }
        }
        planMonthShowAdapter.setNewData(monthDataList);
    }

    public void setMonthData(ArrayList<DatePickerBean> monthDataList) {
        planMonthShowAdapter.setNewData(monthDataList);
    }
}
