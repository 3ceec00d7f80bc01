/*
 * A bottom-anchored dialog that wraps a CustomFrequencyView so a caller can edit a set of selected
 * dates and read back what was deleted, inserted and selected. The caller passes an initial
 * selection to the constructor, and onCreate applies it 300 ms later through a Handler. The
 * calendar view is looked up only in onCreate. The interval setter, the save listener and the data
 * setters and getters therefore need the dialog created first, for example by show().
 */
package com.calvovo.module_schedule.ui.repeat.edit;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import com.calvovo.module_schedule.R;
import com.calvovo.module_schedule.widght.CustomFrequencyView;

import java.util.ArrayList;

import org.joda.time.DateTime;

public class PlanCustomEditDialog extends Dialog {

    private Context context;
    private TextView imClosedialog;
    private CustomFrequencyView cfSettingView;
    private TextView tvSave;
    /**
     * The initial selection from the constructor; when it is null, none is applied.
     */
    private ArrayList<String> selectList;

    public PlanCustomEditDialog(Context context,ArrayList<String> selectList) {
        super(context,R.style.loadDialog);
        this.context = context;
        this.selectList = selectList;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_plan_edit_cusom);
        // The window spans the screen width, sits at the bottom and uses the dialog animation
        // style.
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setWindowAnimations(R.style.dialog_anim_style);
        imClosedialog = findViewById(R.id.im_closedialog);
        cfSettingView = findViewById(R.id.cf_setting_view);
        tvSave = findViewById(R.id.tv_save);
        // The calendar view's notice tips are hidden in this dialog.
        cfSettingView.setUpNoticeTipsVisibility(View.GONE);
        imClosedialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // Any change on the calendar enables the save button.
        cfSettingView.setCustomFrequencyCalenderClick(new CustomFrequencyView.CustomFrequencyCalenderClick() {
            @Override
            public void calenderHashChange(boolean isChange) {
                tvSave.setEnabled(true);
            }
        });
        // The initial selection is applied in a delayed post rather than directly, so it runs
        // after onCreate has returned.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if(selectList != null){
                    setSelectData(selectList);
                }
            }
        },300);
    }



    public void setDateTimeInterval(DateTime startDate,DateTime endTime){
        // The view gets, in order, the first instant of startDate's month, the last millisecond of
        // the month eleven months after the current one, and the first instant of endTime's month.
        // With now in March, the middle value ends in February of next year.
        DateTime startDateTime = startDate.withDayOfMonth(1).withTimeAtStartOfDay();
        DateTime minTime = DateTime.now().withDayOfMonth(1).withTimeAtStartOfDay().plusMonths(12).plusMillis(-1);
        DateTime maxTime = endTime.withDayOfMonth(1).withTimeAtStartOfDay();
        cfSettingView.setDateTimeInterval(startDateTime,minTime,maxTime);
    }

    /**
     * The caller's listener does the saving; this dialog neither dismisses itself nor reads any
     * data on save.
     */
    public void setOnSaveClickLitenner(View.OnClickListener linear){
        tvSave.setOnClickListener(linear);
    }

    //原始Data 删除数据  增加数据
    public void setPointAndSelectData(ArrayList<String> startSelectTime ,ArrayList<String> selectDates){
        // Hands the starting dates and the current selection to the view, which the delete and
        // insert getters below read from.
        cfSettingView.setPointAndSelectData(startSelectTime,selectDates);
    }

    public void setSelectData(ArrayList<String> selectDates){
        cfSettingView.setSelectData(selectDates);
    }

    /**
     * These getters read the view's state at the moment they are called.
     */
    public ArrayList<String> getDeletes() {
        return cfSettingView.getDeleteDatas();
    }
    public ArrayList<String> getInserts() {
        return cfSettingView.getInsertDatas();
    }
    public ArrayList<String> getSelects() {
        return cfSettingView.getSelectList();
    }



}
