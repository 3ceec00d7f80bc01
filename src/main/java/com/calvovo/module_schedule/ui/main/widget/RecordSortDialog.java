/*
 * Shows a bottom sheet listing four record sort modes: by timeline, creation time, type and
 * priority. When the sheet is created, the mode stored in UserInfoPref is marked as selected.
 * Tapping a row moves the selection to that row, reports its id through OnSortSelectListener and
 * closes the sheet. The sheet does not store the chosen mode itself. Tapping the explain icon,
 * which only the timeline row shows by default, reports that row's id through
 * OnExplainClickListener instead. Lists passed to setDataList before the sheet is shown take the
 * place of the default four rows.
 */
package com.calvovo.module_schedule.ui.main.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.calvovo.library.utils.TimeStrUtils;
import com.calvovo.lib_qccommon.perf.UserInfoPref;
import com.calvovo.library.R;
import com.google.android.material.bottomsheet.BottomSheetBehavior;

import java.util.ArrayList;
import java.util.List;

public class RecordSortDialog extends Dialog {
    /**
     * These ids are compared with the stored sort type in initData and are handed back unchanged
     * through both listeners.
     */
    public static final int TYPE_TIME_SORT = 0;
    public static final int TYPE_DRAG_SORT = 1;
    public static final int TYPE_CLASSIFY_SORT = 2;
    public static final int TYPE_IMPORTANCCE_SORT = 3;

    /**
     * This field is declared but never assigned or read here.
     */
    private BottomSheetBehavior<FrameLayout> behavior;

    /**
     * Holds the row chosen by the most recent item click, and stays set across clicks.
     */
    private DaySortBean bean;
    private TextView cancelTv;
    private TextView confirmTv;
    private RecyclerView recyclerView;
    private DaySortSelectAdapter adapter;

    private OnSortSelectListener listener;
    private OnExplainClickListener onExplainClickListener;

    public RecordSortDialog(@NonNull Context context) {
        super(context, R.style.TransparentBottomSheetStyle);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.calvovo.module_schedule.R.layout.dialog_bottom_daysort_select);
        Window dialogWindow = this.getWindow();
        // Clearing the decor padding and using MATCH_PARENT width lets the sheet run edge to edge
        // instead of being inset like a normal dialog.
        dialogWindow.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        dialogWindow.setAttributes(lp);
        cancelTv = findViewById(com.calvovo.module_schedule.R.id.daysort_cancel_tv);
        confirmTv = findViewById(com.calvovo.module_schedule.R.id.daysort_confirm_tv);
        // There is no separate confirm step, because a row click both selects and closes.
        confirmTv.setVisibility(View.GONE);
        recyclerView = findViewById(com.calvovo.module_schedule.R.id.dialog_recycleView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        initData();
        initListener();
    }

    private void initData(){
        // The stored type decides which of the four rows starts out selected; a value outside 0 to
        // 3 leaves none selected.
        int type = UserInfoPref.getInstance().getAllRecordSortType();
        List<DaySortBean> list = new ArrayList<>();
        DaySortBean bean1 = new DaySortBean(TYPE_TIME_SORT,
                TimeStrUtils.getString(com.calvovo.module_schedule.R.string.matter_sortByTimeline),
                type == TYPE_TIME_SORT,true);
        DaySortBean bean2 = new DaySortBean(TYPE_DRAG_SORT,
                TimeStrUtils.getString(com.calvovo.module_schedule.R.string.matter_sortByCreationTime),
                type == TYPE_DRAG_SORT,false);
        DaySortBean bean3 = new DaySortBean(TYPE_CLASSIFY_SORT,
                TimeStrUtils.getString(com.calvovo.module_schedule.R.string.matter_sortByType),
                type == TYPE_CLASSIFY_SORT,false);
        DaySortBean bean4 = new DaySortBean(TYPE_IMPORTANCCE_SORT,
                TimeStrUtils.getString(com.calvovo.module_schedule.R.string.matter_sortByPriority),
                type == TYPE_IMPORTANCCE_SORT,false);
        list.add(bean1);
        list.add(bean2);
        list.add(bean3);
        list.add(bean4);
        // If setDataList ran before onCreate, the adapter already holds the caller's list, so the
        // four rows built above are dropped and only attached.
        if(adapter == null){
            adapter = new DaySortSelectAdapter(list);
        }
        recyclerView.setAdapter(adapter);
    }

    /**
     * After onCreate this replaces the rows in place and redraws them. Before onCreate it creates
     * the adapter, which initData later attaches, because recyclerView is still null then.
     */
    public void setDataList(List<DaySortBean> list){
        if(adapter != null){
            adapter.getData().clear();
            adapter.getData().addAll(list);
            adapter.notifyDataSetChanged();
        }else{
            adapter = new DaySortSelectAdapter(list);
            if(recyclerView != null){
                recyclerView.setAdapter(adapter);
            }
        }
    }

    /**
     * Marks exactly the row at position as selected and clears the rest. An index at or past the
     * end changes nothing, and a negative index clears every row. The adapter must already exist,
     * so call this after onCreate or setDataList.
     */
    public void setSelectPosition(int position){
        if(position < adapter.getData().size()){
            List<DaySortBean> daySortBeans = adapter.getData();
            for(int i=0;i<daySortBeans.size();i++){
                DaySortBean daySortBean = daySortBeans.get(i);
                if(i == position){
                    daySortBean.isSelect = true;
                }else{
                    daySortBean.isSelect = false;
                }
            }
            adapter.notifyDataSetChanged();
        }
    }

    private void initListener() {
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Clearing every flag first keeps a single row selected, as the list is used like
                // a radio group.
                for (Object item : adapter.getData()) {
                    if (item instanceof DaySortBean) {
                        ((DaySortBean) item).isSelect = false;
                    }
                }
                Object o = adapter.getData().get(position);
                if (o instanceof DaySortBean) {
                    ((DaySortBean) o).isSelect = true;
                    bean = (DaySortBean) o;
                }

                // This is reached only if no DaySortBean was ever clicked, so a null bean never
                // reaches the listener.
                if (bean == null) {
                    return;
                }
                if(listener != null){
                    listener.onSelect(bean.id);
                }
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
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Only the explain icon is registered as a child click target in convert, but the
                // id is checked anyway.
                if(view.getId() == com.calvovo.module_schedule.R.id.iv_daysort_explain){
                    Object o = adapter.getData().get(position);
                    if (o instanceof DaySortBean) {
                        if(onExplainClickListener != null){
                            onExplainClickListener.onExplainClick(((DaySortBean) o).id);
                        }
                    }
                }
            }
        });
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
    }

    /**
     * Maps a sort id to the same label used for its row, e.g. 2 gives the "by type" string. Any
     * other value returns an empty string.
     */
    public String getNameByType(int type) {
        String content = "";
        if(type == TYPE_TIME_SORT){
            content = TimeStrUtils.getString(com.calvovo.module_schedule.R.string.matter_sortByTimeline);
        }else if(TYPE_DRAG_SORT == type){
            content = TimeStrUtils.getString(com.calvovo.module_schedule.R.string.matter_sortByCreationTime);
        }else if(TYPE_CLASSIFY_SORT == type){
            content = TimeStrUtils.getString(com.calvovo.module_schedule.R.string.matter_sortByType);
        }else if(TYPE_IMPORTANCCE_SORT == type){
            content = TimeStrUtils.getString(com.calvovo.module_schedule.R.string.matter_sortByPriority);
        }
        return content;
    }

    public void setOnSortSelectListener(OnSortSelectListener listener){
        this.listener = listener;
    }

    public void setOnExplainClickListener(OnExplainClickListener onExplainClickListener) {
        this.onExplainClickListener = onExplainClickListener;
    }

    public interface OnSortSelectListener{
        void onSelect(int type);
    }

    public interface OnExplainClickListener{
        void onExplainClick(int type);
    }

    /**
     * Row model. The id is one of the TYPE_ constants, isSelect drives the check icon, and
     * isShowExplain decides whether the explain icon appears.
     */
    public static class DaySortBean{
        public String title;
        public int id;
        public boolean isSelect;
        public boolean isShowExplain;

        public DaySortBean(int id,String title,boolean isSelect,boolean isShowExplain){
            this.id = id;
            this.title = title;
            this.isSelect = isSelect;
            this.isShowExplain = isShowExplain;
        }

    }

    private static class DaySortSelectAdapter extends BaseQuickAdapter<DaySortBean, BaseViewHolder> {
        public DaySortSelectAdapter(List<DaySortBean> data) {
            super(com.calvovo.module_schedule.R.layout.item_daysort_select_bottom, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, DaySortBean item) {
            helper.setText(com.calvovo.module_schedule.R.id.tv_daysort_tips,item.title);
            ImageView imageView = helper.getView(com.calvovo.module_schedule.R.id.imv_daysort_select);
            imageView.setSelected(item.isSelect);
            // Both branches are needed because recycled views keep the visibility set for the row
            // they showed before.
            if(item.isShowExplain){
                helper.setVisible(com.calvovo.module_schedule.R.id.iv_daysort_explain,true);
            }else{
                // With false the icon is set to GONE, so the row takes no space for it.
                helper.setGone(com.calvovo.module_schedule.R.id.iv_daysort_explain,false);
            }
            helper.addOnClickListener(com.calvovo.module_schedule.R.id.iv_daysort_explain);
        }
    }

}
