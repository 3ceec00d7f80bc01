/*
 * Shows a dialog listing a schedule's child entries in a RecyclerView, with a title, an optional
 * time line, a close button and a button for all items. The list is kept sorted by
 * ScheduleSonEntityComparator both when it is set and when it is refreshed. Callers report item
 * clicks through OnChildCLickListenner, change entries themselves, and then call the notify
 * methods to redraw. isAllChildIsFinish scans the adapter data for any unfinished entry.
 */
package com.calvovo.lib_qccommon.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.calvovo.dros.nativepackage.entity.ScheduleEntity;
import com.calvovo.lib_qccommon.R;
import com.calvovo.lib_qccommon.adapter.TodoChildAdapter;
import com.calvovo.lib_qccommon.utils.ScheduleSonEntityComparator;
import com.calvovo.library.utils.DpPxConvertUtil;

import java.util.Collections;
import java.util.List;

/**
 * 待办子计划dialog
 */
public class TodoChildAllFinishDialog extends Dialog {
    private ImageView imageClose;
    private LinearLayout scheduleLinear;
    private TextView scheduleTitle;
    private TextView scheduleTime;
    private RecyclerView recycleChild;
    private TextView tvHuifuAll;
    private Context context;
    private TodoChildAdapter todoChildAdapter;
    private OnChildCLickListenner onChildCLickListenner;
    private ScheduleSonEntityComparator comparator = new ScheduleSonEntityComparator();

    public TodoChildAllFinishDialog(Context context) {
        super(context, R.style.loadDialog);
        this.context = context;
    }


    /**
     * Any exception thrown by Dialog.dismiss is caught and dropped, so callers, including the
     * close button, never see it.
     */
    @Override
    public void dismiss() {
        try {
            super.dismiss();
        }catch (Exception e){

        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_all_child_finish);
        imageClose = findViewById(R.id.image_close);
        scheduleLinear = findViewById(R.id.schedule_linear);
        scheduleTitle = findViewById(R.id.schedule_title);
        scheduleTime = findViewById(R.id.schedule_time);
        recycleChild = findViewById(R.id.recycle_child);
        tvHuifuAll = findViewById(R.id.tv_finish_all);

        imageClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        todoChildAdapter = new TodoChildAdapter();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        recycleChild.setLayoutManager(linearLayoutManager);
        recycleChild.setAdapter(todoChildAdapter);
        // The listener is looked up at click time, so it may be set before or after the dialog is
        // shown.
        todoChildAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if(onChildCLickListenner!=null){
                    onChildCLickListenner.onItemChildClick(adapter,view,position);
                }
            }
        });

        // Gives the list a 20dp vertical fading edge, converted to pixels for the current screen
        // density.
        recycleChild.setFadingEdgeLength(DpPxConvertUtil.dip2px(getContext(),20));
        recycleChild.setVerticalFadingEdgeEnabled(true);

    }

    /**
     * Attaches the caller's handler to the tv_finish_all button; this needs the view found in
     * onCreate.
     */
    public void setUpAllFinishCLick(View.OnClickListener onClickListener){
        tvHuifuAll.setOnClickListener(onClickListener);
    }

    public OnChildCLickListenner getOnChildCLickListenner() {
        return onChildCLickListenner;
    }

    public void setOnChildCLickListenner(OnChildCLickListenner onChildCLickListenner) {
        this.onChildCLickListenner = onChildCLickListenner;
    }

    /**
     * The position refers to the current sorted order. This call does not re-sort, so use
     * notifyDataSetChanged when a change can move an entry.
     */
    public void notifiItemChange(int positon){
         todoChildAdapter.notifyItemChanged(positon);
    }

    /**
     * 子计划是否全部完成
     */
    public boolean isAllChildIsFinish(){
        // An empty or null list gives false. Otherwise any entry whose finishstate is 0 counts as
        // unfinished, and every other value counts as finished: states 1 and 0 give false, while 1
        // and 2 give true.
        List<ScheduleEntity> allData = todoChildAdapter.getData();
        if(allData==null||allData.size()==0){
            return  false;
        }
        boolean allComplete = true;
        for(ScheduleEntity scheduleEntity:allData){
            if(scheduleEntity.getFinishstate()==0){
               allComplete = false;
            }
        }
        return allComplete;
    }

    /**
     * 获取child
     */
    public List<ScheduleEntity> getRecycleViewData(){
        return todoChildAdapter.getData();
    }

    public void setUpRecycleViewData(List<ScheduleEntity> data){
        // Sorts the caller's list in place before handing it to the adapter, so the caller's list
        // is reordered too.
        Collections.sort(data,comparator);
        todoChildAdapter.setNewData(data);
    }

    public void notifyDataSetChanged(){
        // Re-sorts the adapter's data in place before the full refresh, so entries whose state
        // changed move to their sorted place.
        Collections.sort(todoChildAdapter.getData(),comparator);
        todoChildAdapter.notifyDataSetChanged();
    }

    public void setUpTitleText(String title){
        scheduleTitle.setText(title);
    }
    public void setUpTimeText(String time){
        scheduleTime.setText(time);
    }

    public void setTimeVisibbility(int visibility){
        scheduleTime.setVisibility(visibility);
    }

    /**
     * 接口
     */
   public interface OnChildCLickListenner {
            void onItemChildClick(BaseQuickAdapter adapter, View view, int position);
    }
}
