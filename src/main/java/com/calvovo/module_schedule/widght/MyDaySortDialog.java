/*
 * Shows a bottom dialog with two ways to order the day list: by timeline (id 1) and by creation
 * time (id 2). The saved drag-sort preference from UserInfoPref decides which one starts selected.
 * Tapping a row makes it the only selection, reports TYPE_DRAG_SORT for id 2 and TYPE_TIME_SORT
 * otherwise to the sort listener, asks the home-screen ScheduleAppWidget to refresh, and closes
 * the dialog. The confirm button is hidden, so the tap itself is the confirmation, and cancel just
 * closes the dialog. Tapping a row's explain icon sends that row's id to the explain listener
 * instead.
 */
package com.calvovo.module_schedule.widght;

import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.calvovo.library.utils.TimeStrUtils;
import com.calvovo.lib_qccommon.perf.UserInfoPref;
import com.calvovo.library.R;
import com.calvovo.library.base.BaseApplication;
import com.calvovo.module_appwidget.ScheduleAppWidget;
import com.google.android.material.bottomsheet.BottomSheetBehavior;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class MyDaySortDialog extends Dialog {

    //排序类型：0时间线排序 1自定义拖拽
    public static final int TYPE_TIME_SORT=0;
    public static final int TYPE_DRAG_SORT=1;

    private TextView cancelTv;

    private TextView confirmTv;

    private RecyclerView recyclerView;

    private DaySortSelectAdapter adapter;

    private OnSortSelectListener  listener;
    private BottomSheetBehavior<FrameLayout> behavior;
    /**
     * The last row chosen by a tap; it is kept between taps and decides which sort type is
     * reported.
     */
    private DaySortBean bean;
    private OnExplainClickListener onExplainClickListener;

    public MyDaySortDialog(@NonNull Context context) {
        super(context, R.style.TransparentBottomSheetStyle);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.calvovo.module_schedule.R.layout.dialog_bottom_daysort_select);

        //宽度占满屏幕
        Window window = getWindow();
        // Clearing the decor padding lets the MATCH_PARENT width below reach both screen edges.
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.width = ViewGroup.LayoutParams.MATCH_PARENT;
        window.setAttributes(attributes);

        cancelTv = findViewById(com.calvovo.module_schedule.R.id.daysort_cancel_tv);
        confirmTv = findViewById(com.calvovo.module_schedule.R.id.daysort_confirm_tv);
        // Hidden because tapping a row applies the choice directly.
        confirmTv.setVisibility(View.GONE);

        recyclerView = findViewById(com.calvovo.module_schedule.R.id.dialog_recycleView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

        initData();
        initListener();
    }


    private void initData(){
        // True selects the creation-time row and false the timeline row, so exactly one of the two
        // starts selected; neither row shows the explain icon.
        boolean myDayCanDragSort = UserInfoPref.getInstance().getMyDayCanDragSort();
        List<DaySortBean> list = new ArrayList<>();
        DaySortBean bean = new DaySortBean(1, TimeStrUtils.getString(com.calvovo.module_schedule.R.string.matter_sortByTimeline), !myDayCanDragSort, false);
        DaySortBean bean2 = new DaySortBean(2, TimeStrUtils.getString(com.calvovo.module_schedule.R.string.matter_sortByCreationTime), myDayCanDragSort, false);
        list.add(bean);
        list.add(bean2);

        // An adapter already built by setDataList is kept, so its rows take the place of these
        // defaults.
        if (adapter == null) {
            adapter = new DaySortSelectAdapter(list);
        }
        recyclerView.setAdapter(adapter);
    }

    /**
     * Called before onCreate, this only builds the adapter, which onCreate then attaches; called
     * later, it swaps the list in place and redraws.
     */
    public void setDataList(List<DaySortBean> list){
        if (adapter!=null){
            adapter.getData().clear();
            adapter.getData().addAll(list);
            adapter.notifyDataSetChanged();
        }else{
            adapter = new DaySortSelectAdapter(list);
            if (recyclerView != null) {
                recyclerView.setAdapter(adapter);
            }
        }
    }

    /**
     * Needs an existing adapter, meaning a prior setDataList or onCreate. An out-of-range position
     * changes nothing; otherwise that row becomes the only selected one.
     */
    public void setSelectPosition(int position){
        if (position<adapter.getData().size()){
            List<DaySortBean> data = adapter.getData();
            for (int i=0;i<data.size();i++){
                DaySortBean daySortBean = data.get(i);
                if (i==position){
                    daySortBean.isSelect=true;
                }else{
                    daySortBean.isSelect=false;
                }
            }
            adapter.notifyDataSetChanged();
        }
    }

    private void initListener(){
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Clears every row first so the tapped row ends up as the only selected one.
                Iterator iterator = adapter.getData().iterator();
                while (iterator.hasNext()){
                    Object next = iterator.next();
                    if (next instanceof DaySortBean){
                        ((DaySortBean) next).isSelect=false;
                    }
                }
                Object selectObject = adapter.getData().get(position);
                if (selectObject instanceof DaySortBean){
                    DaySortBean bean = (DaySortBean) selectObject;
                    bean.isSelect=true;
                    MyDaySortDialog.this.bean=bean;
                }
                // The field is still null only when the tapped item is not a DaySortBean and no
                // earlier tap set one.
                if (MyDaySortDialog.this.bean==null)return;
                if (listener != null) {
                  listener.onSelect(MyDaySortDialog.this.bean.id==2?TYPE_DRAG_SORT:TYPE_TIME_SORT);
                }
                // An explicit broadcast to ScheduleAppWidget so the widget redraws in the new
                // order.
                Intent intent = new Intent(ScheduleAppWidget.ACTION_UPDATE);
                intent.setComponent(new ComponentName(BaseApplication.getInstance().getApplicationContext(), ScheduleAppWidget.class));
                BaseApplication.getInstance().sendBroadcast(intent);
                dismiss();
            }
        });

        cancelTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                if (view.getId() == com.calvovo.module_schedule.R.id.iv_daysort_explain) {
                    Object next = adapter.getData().get(position);
                    if (next instanceof DaySortBean) {
                        if (onExplainClickListener != null) {
                            onExplainClickListener.onExplainClick(((DaySortBean) next).id);
                        }
                    }
                }
            }
        });

    }

    @Override
    public void onStart() {
        super.onStart();
        // Set on every start so the dialog sits at the bottom of the screen.
        getWindow().setGravity(Gravity.BOTTOM);
    }

    public void setOnSortSelectListener(OnSortSelectListener listener) {
        this.listener = listener;
    }

    public void setOnExplainClickListener(OnExplainClickListener onExplainClickListener){
        this.onExplainClickListener = onExplainClickListener;
    }

    private static class DaySortSelectAdapter extends BaseQuickAdapter<DaySortBean, BaseViewHolder>{

        public DaySortSelectAdapter(@Nullable List<DaySortBean> data) {
            super(com.calvovo.module_schedule.R.layout.item_daysort_select_bottom, data);
        }

        @Override
        protected void convert(@NonNull BaseViewHolder helper, DaySortBean item) {
            helper.setText(com.calvovo.module_schedule.R.id.tv_daysort_tips,item.title);
            ImageView imageView = helper.getView(com.calvovo.module_schedule.R.id.imv_daysort_select);
            imageView.setSelected(item.isSelect);
            // Rows with isShowExplain false have their explain icon set to GONE.
            if (item.isShowExplain){
                helper.setVisible(com.calvovo.module_schedule.R.id.iv_daysort_explain, true);
            }else {
                helper.setGone(com.calvovo.module_schedule.R.id.iv_daysort_explain, false);
            }
            // Registers the icon for child clicks so onItemChildClick receives taps on it.
            helper.addOnClickListener(com.calvovo.module_schedule.R.id.iv_daysort_explain);
        }
    }

    /**
     * One selectable row; its id is what OnExplainClickListener receives, and id 2 maps to
     * TYPE_DRAG_SORT.
     */
    public static class DaySortBean{

        public int id;
        //标题
        public String title;

        public boolean isSelect;
        public boolean isShowExplain;

        public DaySortBean(int id, String title, boolean isSelect, boolean isShowExplain) {
            this.id = id;
            this.title = title;
            this.isSelect = isSelect;
            this.isShowExplain = isShowExplain;
        }
    }

    public interface OnSortSelectListener{
        /**
         * Receives TYPE_TIME_SORT or TYPE_DRAG_SORT, not the row id.
         */
        void onSelect(int id);
    }

    public interface OnExplainClickListener{
        void onExplainClick(int id);
    }

}
