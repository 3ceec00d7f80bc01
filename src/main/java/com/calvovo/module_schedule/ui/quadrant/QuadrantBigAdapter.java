/*
 * Binds a two-type list for the large quadrant view. Type 1 rows are ScheduleModel tasks, rebuilt
 * into a RecordFunBean for display. Type 2 rows are RecordFunBean child items, shown under an
 * expanded master task. Expanding a master task inserts its children into the adapter data right
 * after it, and collapsing removes them; the expanded flag lives on the task's default entity. The
 * isEdit flag, set through setEdit, swaps each task's completion mark for a selection icon, and
 * changes what taps do. Taps and long presses reach the shared OnClickListener through onItemClick
 * and onItemLongCllick, and completing a task goes through ScheduleUtils.signSchedule and then the
 * subclass's refreshData.
 */
package com.calvovo.module_schedule.ui.quadrant;

import android.text.TextUtils;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.calvovo.lib_qccommon.manager.CacheScheduleManager;
import com.calvovo.lib_qccommon.model.schedule.ScheduleModel;
import com.calvovo.lib_qccommon.perf.UserInfoPref;
import com.calvovo.lib_qccommon.utils.ScheduleEntityUtils;
import com.calvovo.lib_qccommon.utils.TextViewAppearanceUtil;
import com.calvovo.lib_skinsupport.content.res.SkinCompatResources;
import com.calvovo.library.base.BaseApplication;
import com.calvovo.module_record.bean.RecordFunBean;
import com.calvovo.module_schedule.R;
import com.calvovo.module_schedule.utils.ScheduleUtils;
import com.calvovo.ui.expandlist.bean.ExpandBeanImpl;
import com.calvovo.ui.expandlist.bean.ExpandStyleBean;
import com.calvovo.ui.util.AnimatorUtils;
import com.calvovo.ui.util.ScreenUtils;
import com.calvovo.ui.util.ViewUtil;
import com.calvovo.widget.drawmark.view.DrawMarkView;
import com.calvovo.widget.toast.ToastUtils;

import java.util.List;

/**
 * des: 四象限视图大图模式适配器
 */
public abstract class QuadrantBigAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {
    private int importantIndex;
    /**
     * Read both when a row is bound and inside the click handlers at click time, so a change
     * applies to taps at once but to row visuals only after a rebind.
     */
    private boolean isEdit;//编辑模式

    private QuadrantListAdapter.OnScheduleSelectListener onScheduleSelectListener;
    /**
     * Receives every tap and long press forwarded by onItemClick and onItemLongCllick; when it is
     * null those forwards do nothing.
     */
    private QuadrantListAdapter.OnClickListener onClickListener;
    private OnitemClickListener onitemClickListener;

    public QuadrantBigAdapter(List<MultiItemEntity> data, int index, QuadrantListAdapter.OnScheduleSelectListener selectListener
            ,QuadrantListAdapter.OnClickListener onClickListener,OnitemClickListener onitemClickListener) {
        // The parent starts with no list of its own, and the rows are appended by addData below,
        // after both item types are registered.
        super(null);
        importantIndex=index;
        onScheduleSelectListener=selectListener;
        this.onClickListener=onClickListener;
        this.onitemClickListener=onitemClickListener;
        // 绑定 layout 对应的 type。视其子类而定~
         addItemType(1, R.layout.item_schedule_widget);
         addItemType(2, R.layout.item_schedule_quadrant_child);
        addData(data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MultiItemEntity item) {
        switch (item.getItemType()) {
            case 1:
                if(item instanceof ScheduleModel){
                    final ScheduleModel scheduleModel = (ScheduleModel) item;
                    // A fresh RecordFunBean is built on every bind, carrying the local, uploading
                    // and selection flags, so that title, style, status and child items all come
                    // from one object.
                    RecordFunBean entity=new RecordFunBean(scheduleModel.getDefaultEntity(),"");
                    entity.setLocal(scheduleModel.isLocal());
                    entity.setUploading(scheduleModel.isUploading());
                    entity.setSelect(scheduleModel.isSelect);
                    TextView title = helper.getView(R.id.tv_title);
                    TextView subTitle = helper.getView(R.id.tv_subtitle);
                    TextView typeTv = helper.getView(R.id.tv_type);
                    DrawMarkView markView = helper.getView(R.id.status);
                    FrameLayout standardCheck = helper.getView(R.id.fl_status);
                    ImageView selectIv=helper.getView(R.id.quadrant_select_iv);
                    ImageView ivLocalStatus=helper.getView(R.id.iv_local_status);
                    ExpandStyleBean style = entity.getStyleBean();
                    // The view is null-checked before use. The icon is visible only for local
                    // tasks; its image and rotation follow the uploading flag, and its touch area
                    // grows by 10dp converted to pixels.
                    if (ivLocalStatus != null) {
                        ivLocalStatus.setVisibility(entity.isLocal() ? View.VISIBLE : View.GONE);
                        ivLocalStatus.setImageResource(entity.isUploading() ? R.drawable.memo_icon_upload_uploading : R.drawable.memo_icon_upload_warn);
                        AnimatorUtils.rotation(ivLocalStatus, entity.isUploading());
                        ViewUtil.expandTouchArea(ivLocalStatus, ScreenUtils.dip2px(BaseApplication.getInstance(), 10));
                        ivLocalStatus.setOnClickListener(v -> {
                            // Taps during an upload are ignored; otherwise a sync is requested,
                            // keyed by the entity's creation time.
                            if (!entity.isUploading()) {
                                CacheScheduleManager.INSTANCE.clickToSyn(entity.getEntity().getCreatetime());
                            }
                        });
                    }
                    // In edit mode a local task cannot be selected, so its selection is cleared
                    // and its content dimmed to half alpha. Every other case resets alpha to 1,
                    // because a recycled holder may still be dimmed from an earlier row.
                    if(isEdit&&scheduleModel.isLocal()){
                        scheduleModel.isSelect=false;
                        helper.getView(R.id.ll_content).setAlpha(0.5f);
                    }else {
                        helper.getView(R.id.ll_content).setAlpha(1f);
                    }
                    // 设置标题
                    if (!TextUtils.isEmpty(entity.getTitle())) {
                        title.setText(entity.getTitle());
                    } else if (!TextUtils.isEmpty(entity.getColorTitle())) {
                        title.setText(entity.getColorTitle());
                    } else {
                        title.setText("");
                    }

                    // 是否展开子item
                    if (scheduleModel.getDefaultEntity().isMasterTask()&&entity.getItems() != null && entity.getItems().size() > 0) {
                        helper.setVisible(R.id.expand_child_item_iv, true);
                        if(scheduleModel.getDefaultEntity().isExpanded()){
                            helper.setImageResource(R.id.expand_child_item_iv, R.drawable.common_btn_pullup_black);
                        }else{
                            helper.setImageResource(R.id.expand_child_item_iv, R.drawable.common_btn_pulldown_black);
                        }
                    } else {
                        helper.setGone(R.id.expand_child_item_iv, false);
                    }
                    // The listener is set even when the arrow is hidden.
                    helper.getView(R.id.expand_child_item_iv).setOnClickListener(v->{
                        // Collapse clears the flag, removes every element equal to a child item
                        // from mData, then notifies this row changed and a range removed after it.
                        // Positions subtract the header count: with one header, a task at holder
                        // position 3 and 4 children, the notified range starts at 3 with a count
                        // of 4.
                        if(scheduleModel.getDefaultEntity().isExpanded()){
                            scheduleModel.getDefaultEntity().setExpanded(false);
                            helper.setImageResource(R.id.expand_child_item_iv, R.drawable.common_btn_pulldown_black);
                            List<ExpandBeanImpl> childData = entity.getItems();
                            mData.removeAll(entity.getItems());
                            notifyItemChanged(helper.getPosition()-getHeaderLayoutCount());
                            notifyItemRangeRemoved(helper.getPosition()+1-getHeaderLayoutCount(), childData.size());
                        }else{
                            //添加子item
                            helper.setImageResource(R.id.expand_child_item_iv, R.drawable.common_btn_pullup_black);
                            scheduleModel.getDefaultEntity().setExpanded(true);
                            List<ExpandBeanImpl> childData = entity.getItems();
                            notifyItemChanged(helper.getPosition()-getHeaderLayoutCount());
                            addData(helper.getPosition()+1-getHeaderLayoutCount(), childData);
                        }
                    });

                    typeTv.setText(entity.getAllTabType());
                    String subTitleStr = entity.getSubTitle();
                    // A null or empty subtitle hides the view rather than leaving it blank.
                    if (subTitleStr == null || subTitleStr.isEmpty()) {
                        subTitle.setVisibility(View.GONE);
                    } else {
                        subTitle.setText(subTitleStr);
                        subTitle.setVisibility(View.VISIBLE);
                    }
                    // -1 means no colour is given, so the view keeps its current text colour.
                    if (style != null) {
                        if (style.getTitleColor() != -1) {
                            title.setTextColor(SkinCompatResources.getColor(mContext, style.getTitleColor()));
                        }
                        if (style.getSubTitleColor() != -1) {
                            subTitle.setTextColor(SkinCompatResources.getColor(mContext, style.getSubTitleColor()));
                        }
                    }
                    // A finishstate of 1 strikes through the title only when the user's preference
                    // enables it; any other state always clears the strike.
                    if (scheduleModel.getDefaultEntity().getFinishstate() == 1) {
                        TextViewAppearanceUtil.textViewDeleteLine(title, UserInfoPref.getInstance().getIsScheduleDeleteLineEnable());
                    } else {
                        TextViewAppearanceUtil.textViewDeleteLine(title, false);
                    }

                    // In edit mode the selection icon replaces the completion mark.
                    if(isEdit){
                        markView.setVisibility(View.GONE);
                        selectIv.setVisibility(View.VISIBLE);
                    }else{
                        selectIv.setVisibility(View.GONE);
                        markView.setVisibility(View.VISIBLE);
                    }

                    selectIv.setSelected(scheduleModel.isSelect);

                    // When a finish image is set (not -1), that resource is passed to the mark;
                    // otherwise the mark gets whether the status type equals 2.
                    if (entity.getStatus() != null) {
                        if (entity.getStatus().getFinishImg() != -1) {
                            markView.setCurrentStateAndColor(entity.getStatus().getUnfinishColor(), entity.getStatus().getFinishColor(), true, entity.getStatus().getFinishPercent(), entity.getStatus().getFinishImg());
                        } else {
                            markView.setCurrentStateAndColor(entity.getStatus().getUnfinishColor(), entity.getStatus().getFinishColor(), true, entity.getStatus().getFinishPercent(), entity.getStatus().getType() == 2);
                        }
                    }
                    // In edit mode, a tap on the status area toggles selection for non-local
                    // tasks, refreshes the row and forwards it as a click. Outside edit mode, a
                    // local task only shows a toast, and any other task is signed and then
                    // refreshData runs.
                    standardCheck.setOnClickListener(v -> {
                        if(isEdit){
                            if (scheduleModel.isLocal()) {
                                return;
                            }
                            scheduleModel.isSelect=!scheduleModel.isSelect;
                            selectIv.setSelected(scheduleModel.isSelect);
                            notifyItemChanged(helper.getAdapterPosition());
                            onItemClick(helper,scheduleModel,QuadrantBigAdapter.this);
                            return;
                        }
                        if (entity.isLocal()) {
                            ToastUtils.showCenter(R.string.android_unuploadedCannotCompleted);
                        }else {
                            ScheduleUtils.signSchedule(mContext, entity.getEntity(), (i, scheduleEntity) -> {
                                refreshData();
                            });
                        }
                    });
                    // A new detector is built on each bind and fed by the touch listener below. On
                    // a single tap in edit mode it toggles selection for non-local tasks before
                    // forwarding the click; a local task in edit mode forwards nothing. Long
                    // presses are ignored in edit mode.
                    GestureDetector mGestureDetector=new GestureDetector(BaseApplication.getInstance(),new GestureDetector.SimpleOnGestureListener(){
                        @Override
                        public boolean onSingleTapUp(MotionEvent e) {
                            if(isEdit){
                                if (scheduleModel.isLocal()) {
                                    return false;
                                }
                                scheduleModel.isSelect=!scheduleModel.isSelect;
                                selectIv.setSelected(scheduleModel.isSelect);
                                notifyItemChanged(helper.getAdapterPosition());
                            }
                            onItemClick(helper,scheduleModel,QuadrantBigAdapter.this);
                            return false;
                        }
                        @Override
                        public void onLongPress(MotionEvent e) {
                            if(isEdit){
                                return;
                            }
                            onItemLongCllick(helper,scheduleModel);
                        }
                    });
                    // Returning true claims the whole gesture, so the detector sees the down and
                    // the up. Touches taken by clickable children, such as the status area or the
                    // arrow, never reach this listener.
                    helper.itemView.setOnTouchListener((v, event) -> {
                        mGestureDetector.onTouchEvent(event);
                        return true;
                    });
                }

                break;
            case 2:
                // A child record gets a ScheduleModel wrapped around its entity, used only to read
                // the finish state and to pass to the callbacks. Nothing here depends on isEdit: a
                // status tap always signs and refreshes, and taps and long presses are always
                // forwarded.
                if(item instanceof RecordFunBean){
                    final RecordFunBean record = (RecordFunBean) item;
                    ScheduleModel scheduleModel=new ScheduleModel(record.getEntity());
                    TextView title = helper.getView(R.id.tv_title);
                    TextView subTitle = helper.getView(R.id.tv_subtitle);
                    DrawMarkView markView = helper.getView(R.id.status);
                    FrameLayout standardCheck = helper.getView(R.id.fl_status);
                    ScheduleEntityUtils.setSubTitle(record.getEntity(), subTitle);
                    if (!TextUtils.isEmpty(record.getTitle())) {
                        title.setText(record.getTitle());
                    } else if (!TextUtils.isEmpty(record.getColorTitle())) {
                        title.setText(record.getColorTitle());
                    } else {
                        title.setText("");
                    }
                    if (scheduleModel.getDefaultEntity().getFinishstate() == 1) {
                        TextViewAppearanceUtil.textViewDeleteLine(title, UserInfoPref.getInstance().getIsScheduleDeleteLineEnable());
                    } else {
                        TextViewAppearanceUtil.textViewDeleteLine(title, false);
                    }
                    ExpandStyleBean style = record.getStyleBean();

                    if (style != null) {
                        if (style.getTitleColor() != -1) {
                            title.setTextColor(SkinCompatResources.getColor(mContext, style.getTitleColor()));
                        }
                    }
                    if (record.getStatus() != null) {
                        if (record.getStatus().getFinishImg() != -1) {
                            markView.setCurrentStateAndColor(record.getStatus().getUnfinishColor(), record.getStatus().getFinishColor(), true, record.getStatus().getFinishPercent(), record.getStatus().getFinishImg());
                        } else {
                            markView.setCurrentStateAndColor(record.getStatus().getUnfinishColor(), record.getStatus().getFinishColor(), true, record.getStatus().getFinishPercent(), record.getStatus().getType() == 2);
                        }
                    }
                    standardCheck.setOnClickListener(v -> {
                        ScheduleUtils.signSchedule(mContext, record.getEntity(), (index, scheduleEntity) -> {
                            refreshData();
                        });
                    });
                    GestureDetector mGestureDetector=new GestureDetector(BaseApplication.getInstance(),new GestureDetector.SimpleOnGestureListener(){
                        @Override
                        public boolean onSingleTapUp(MotionEvent e) {
                            onItemClick(helper,scheduleModel,QuadrantBigAdapter.this);
                            return false;
                        }
                        @Override
                        public void onLongPress(MotionEvent e) {
                            onItemLongCllick(helper,scheduleModel);
                        }

                    });
                    helper.itemView.setOnTouchListener((v, event) -> {
                        mGestureDetector.onTouchEvent(event);
                        return true;
                    });

                }
                break;

        }
    }

    /**
     * Called after a task or child record is signed, so the subclass can reload the list.
     */
    protected abstract void refreshData();

    /**
     * 点击回调
     * @param helper
     * @param scheduleModel
     * @param adapter
     */
    public void onItemClick(BaseViewHolder helper, ScheduleModel scheduleModel, BaseQuickAdapter adapter){
        if(onClickListener!=null){
            onClickListener.onClick(helper,scheduleModel,adapter);
        }
    }

    /**
     * 长按回调
     * @param helper
     * @param scheduleModel
     */
    public void onItemLongCllick(BaseViewHolder helper, ScheduleModel scheduleModel){
        if(onClickListener!=null){
            onClickListener.onLongClick(helper,scheduleModel);
        }
    }

    /**
     * 设置编辑模式
     * @param edit
     */
    public void setEdit(boolean edit) {
        // Stores the flag only. Rows already on screen show the new mode when they are rebound.
        isEdit = edit;
    }

    /**
     *  大图模式切换下来收回全部item
     */
    public void setData2Close(){
        // Clears the expanded flag of every ScheduleModel in mData. It does not remove child rows
        // already inserted, and it sends no change notification.
        for(int i = 0; i< mData.size(); i++){
            MultiItemEntity entity= mData.get(i);
            if(entity instanceof ScheduleModel){
                ScheduleModel scheduleModel = (ScheduleModel) entity;
                scheduleModel.getDefaultEntity().setExpanded(false);
            }
        }
    }

    /**
     * 四象限大图列表item点击回调
     */
    public interface OnitemClickListener{
        /**
         * Receives the adapter, the tapped model and an index.
         */
        void onClick(BaseMultiItemQuickAdapter adapter, ScheduleModel scheduleModel,int index);
    }

}
