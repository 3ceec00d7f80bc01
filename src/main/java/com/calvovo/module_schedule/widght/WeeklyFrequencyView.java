/*
 * A seven-column grid of weekday toggles whose rows are DatePickerBean objects with weekday values
 * 1 to 7. The constructor inflates the layout, fills the adapter with seven rows with today's
 * weekday preselected, then installs the tap listener. Each tap flips one row, gathers the
 * selected rows into responseDatas and passes them to the registered callback. The getters always
 * recompute the selection from the adapter's data, so they also reflect rows supplied through
 * setUpWeekBasicData or initalizeDatasNoSelect. The callback is only reached if it was registered
 * before the change happens.
 */
package com.calvovo.module_schedule.widght;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.calvovo.library.utils.TimeStrUtils;
import com.calvovo.lib_qccommon.model.DatePickerBean;
import com.calvovo.library.utils.StringUtils;
import com.calvovo.module_schedule.R;
import com.calvovo.module_schedule.ui.repeat.add.WeeklyPlanItemForRepeateAdapter;

import java.util.ArrayList;
import java.util.List;

import org.joda.time.DateTime;

public class WeeklyFrequencyView extends FrameLayout {
    private RecyclerView rvWeekly;
    private WeeklyPlanItemForRepeateAdapter weeklyPlanItemAdapter;
    private List<DatePickerBean> responseDatas=new ArrayList<>();
    private WeeklyFrequencyCallback callback;

    public WeeklyFrequencyView(Context context) {
        this(context,null);
    }

    public WeeklyFrequencyView(Context context, AttributeSet attrs) {
        this(context,attrs,0);
    }

    public WeeklyFrequencyView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initalizeRes();
        initalizeDatas();
        initalizeListener();
    }

    private void initalizeRes() {
        inflate(getContext(), R.layout.layout_weekly_frequency,this);
        rvWeekly = findViewById(R.id.rv_weekly);
        rvWeekly.setLayoutManager(new GridLayoutManager(getContext(),7));
        weeklyPlanItemAdapter = new WeeklyPlanItemForRepeateAdapter(null);
        rvWeekly.setAdapter(weeklyPlanItemAdapter);
    }

    private void initalizeDatas() {
        List<DatePickerBean> weeklyDatas=new ArrayList<>();
        int dayOfWeek = DateTime.now().getDayOfWeek();
        for (int i=1;i<=7;i++){
            DatePickerBean datePickerBean=new DatePickerBean();
            datePickerBean.setWeekday(i);
            // Joda's getDayOfWeek runs from 1 (Monday) to 7 (Sunday), so this comparison is the
            // same as dayOfWeek == i. On a Wednesday the value is 3, so the third cell starts
            // selected.
            if (String.valueOf(dayOfWeek).equals(i+"")) {
                datePickerBean.setSelected(true);
            }
            weeklyDatas.add(datePickerBean);


        }
        // Edits the adapter's own data list in place and then redraws, so the grid always shows
        // the new seven rows.
        weeklyPlanItemAdapter.getData().clear();
        weeklyPlanItemAdapter.getData().addAll(weeklyDatas);
        weeklyPlanItemAdapter.notifyDataSetChanged();

    }
    /**
     * Same seven weekday rows as initalizeDatas, but none of them start selected.
     */
    public void initalizeDatasNoSelect() {
        List<DatePickerBean> weeklyDatas=new ArrayList<>();
        DateTime.now().getDayOfWeek();
        for (int i=1;i<=7;i++){
            DatePickerBean datePickerBean=new DatePickerBean();
            datePickerBean.setWeekday(i);
            weeklyDatas.add(datePickerBean);


        }
        weeklyPlanItemAdapter.getData().clear();
        weeklyPlanItemAdapter.getData().addAll(weeklyDatas);
        weeklyPlanItemAdapter.notifyDataSetChanged();

    }
    /**
     * The selected flags already set on the caller's beans become the starting selection. The
     * callback receives the selected rows of this new data.
     */
    public void setUpWeekBasicData(List<DatePickerBean> datePickerBeans){
        weeklyPlanItemAdapter.setNewData(datePickerBeans);
        if (callback!=null){
            callback.weeklyCallback(getResponseDatas());
        }
    }

    private void initalizeListener() {
        weeklyPlanItemAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view,final int position) {
                // The selected flag on the bean is the only selection state. responseDatas is
                // rebuilt from scratch in grid order after every toggle, and the same list
                // instance is handed to the callback each time.
                List<DatePickerBean> data = weeklyPlanItemAdapter.getData();
                DatePickerBean datePickerBean = data.get(position);
                datePickerBean.setSelected(!datePickerBean.isSelected());
                weeklyPlanItemAdapter.notifyDataSetChanged();
                responseDatas.clear();
                for (int i=0;i<data.size();i++){
                    DatePickerBean datePickerBean1 = data.get(i);
                    if (datePickerBean1.isSelected()){
                        responseDatas.add(datePickerBean1);
                    }
                }
                if (callback!=null){
                    callback.weeklyCallback(responseDatas);
                }
            }
        });
    }

    /**
     * Returns null when there are no rows, and an empty list when there are rows but none is
     * selected. Otherwise it returns a new list of the selected beans in grid order.
     */
    public List<DatePickerBean> getResponseDatas() {
        if (weeklyPlanItemAdapter==null||weeklyPlanItemAdapter.getData().size()==0){
            return null;
        }
        List<DatePickerBean> dataDatas=new ArrayList<>();
        for (DatePickerBean datePickerBean :weeklyPlanItemAdapter.getData()) {
            if (datePickerBean.isSelected()){
                dataDatas.add(datePickerBean);
            }
        }
        return dataDatas;
    }

    /**
     * 根据已保存的数据获取字符串
     * @return
     */
    public String getSelectWeekString(){
        // Weekday 1 to 7 maps to weeks2 index 0 to 6. For weekdays 1 and 3 this appends weeks2[0],
        // separator, weeks2[2], separator, then drops the last character.
        List<DatePickerBean> datePickerBeans = getResponseDatas();
        if (datePickerBeans==null||datePickerBeans.size()==0){
            return "";
        }
        StringBuilder stringBuilder=new StringBuilder();
        for (DatePickerBean datePickerBean:datePickerBeans){
            stringBuilder.append(TimeStrUtils.weeks2[datePickerBean.getWeekday()-1]);
            stringBuilder.append(StringUtils.getSpecialStr());
        }
        if (!TextUtils.isEmpty(stringBuilder.toString())){
            stringBuilder.deleteCharAt(stringBuilder.toString().length()-1);
        }
        return stringBuilder.toString();
    }
/**
 * 获取选中数据
 * @return
 */
public String getSelectWeekStringData(){
    // For selected weekdays 2, 5 and 7 the builder holds "2,5,7,", and the trailing comma is
    // removed to give "2,5,7". It returns "" when nothing is selected or there are no rows.
    List<DatePickerBean> datePickerBeans = getResponseDatas();
    if (datePickerBeans==null||datePickerBeans.size()==0){
        return "";
    }
    StringBuilder stringBuilder=new StringBuilder();
    for (DatePickerBean datePickerBean:datePickerBeans){
        stringBuilder.append(datePickerBean.getWeekday());
        stringBuilder.append(",");
    }
    if (!TextUtils.isEmpty(stringBuilder.toString())){
        stringBuilder.deleteCharAt(stringBuilder.toString().length()-1);
    }
    return stringBuilder.toString();
}
    public void setWeeklyFrequencyCallback(WeeklyFrequencyCallback callback){
        this.callback=callback;
    }
    /**
     * Receives the currently selected weekday beans after a tap or setUpWeekBasicData.
     */
    public interface WeeklyFrequencyCallback{
        void weeklyCallback(List<DatePickerBean> weeklyDatas);
    }
}
