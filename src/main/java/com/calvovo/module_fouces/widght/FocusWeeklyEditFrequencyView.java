/*
 * Shows a seven-column grid of weekday cells that the user toggles to choose repeat days. The grid
 * starts with weekdays 1 to 7 and can be replaced through setUpWeekBasicData. Each tap flips one
 * cell, rebuilds the selected list in grid order and passes it to the callback. getResponseDatas
 * works out the same selection again on demand.
 */
package com.calvovo.module_fouces.widght;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.calvovo.lib_qccommon.model.DatePickerBean;
import com.calvovo.module_fouces.R;

import java.util.ArrayList;
import java.util.List;

public class FocusWeeklyEditFrequencyView extends FrameLayout {
    /**
     * Reused on every tap: it is cleared, refilled and handed to the callback, so a caller that
     * keeps this reference sees it change on the next tap.
     */
    private List<DatePickerBean> responseDatas = new ArrayList<>();
    private RecyclerView rvWeekly;
    private WeeklyPlanItemAdapter weeklyPlanItemAdapter;
    private WeeklyFrequencyCallback callback;

    public FocusWeeklyEditFrequencyView(Context context) {
        this(context, null);
    }

    public FocusWeeklyEditFrequencyView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FocusWeeklyEditFrequencyView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initalizeRes();
        initalizeDatas();
        initalizeListener();
    }

    private void initalizeRes() {
        inflate(getContext(), R.layout.layout_weekly_frequency, this);
        rvWeekly = findViewById(R.id.rv_weekly);
        // Seven columns place a whole week on one row.
        rvWeekly.setLayoutManager(new GridLayoutManager(getContext(), 7));
        weeklyPlanItemAdapter = new WeeklyPlanItemAdapter(null);
        rvWeekly.setAdapter(weeklyPlanItemAdapter);
    }

    private void initalizeDatas() {
        List<DatePickerBean> adapterList = new ArrayList<>();
        // Default cells carry weekday numbers 1 through 7.
        for (int i = 1; i <= 7; i++) {
            DatePickerBean datePickerBean = new DatePickerBean();
            datePickerBean.setWeekday(i);
            adapterList.add(datePickerBean);
        }
        weeklyPlanItemAdapter.getData().clear();
        weeklyPlanItemAdapter.getData().addAll(adapterList);
        weeklyPlanItemAdapter.notifyDataSetChanged();
    }


    /**
     * Replaces the cells with the caller's list; later taps and getResponseDatas then work on that
     * list.
     */
    public void setUpWeekBasicData(List<DatePickerBean> datePickerBeans) {
        weeklyPlanItemAdapter.setNewData(datePickerBeans);
    }

    private void initalizeListener() {
        weeklyPlanItemAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                List<DatePickerBean> adapterList = weeklyPlanItemAdapter.getData();
                DatePickerBean datePickerBean = adapterList.get(position);
                datePickerBean.setSelected(!datePickerBean.isSelected());
                weeklyPlanItemAdapter.notifyDataSetChanged();

                // Example: after tapping the third cell and then the first, the list holds the
                // first and third beans in grid order, not in tap order.
                responseDatas.clear();
                for (int i = 0; i < adapterList.size(); i++) {
                    DatePickerBean mAdapterBean = adapterList.get(i);
                    if (mAdapterBean.isSelected()) {
                        responseDatas.add(mAdapterBean);
                    }
                }
                if (callback != null) {
                    callback.weeklyCallback(responseDatas);
                }
            }
        });
    }


    public List<DatePickerBean> getResponseDatas() {
        // Returns null only when there are no cells; if there are cells but none is selected, the
        // result is a new empty list, separate from responseDatas.
        if (weeklyPlanItemAdapter == null || weeklyPlanItemAdapter.getData().size() == 0) {
            return null;
        }
        List<DatePickerBean> repeatData = new ArrayList<>();
        for (DatePickerBean selectBean : weeklyPlanItemAdapter.getData()) {
            if (selectBean.isSelected()) {
                repeatData.add(selectBean);
            }
        }
        return repeatData;
    }

    public interface WeeklyFrequencyCallback {
        void weeklyCallback(List<DatePickerBean> selectFrequencylist);
    }

    public void setWeeklyFrequencyCallback(WeeklyFrequencyCallback callback) {
        this.callback = callback;
    }
}
