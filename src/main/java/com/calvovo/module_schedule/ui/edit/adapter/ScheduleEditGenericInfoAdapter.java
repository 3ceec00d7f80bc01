/*
 * Supplies the single header item of a vlayout list on the schedule edit screen: the task title
 * editor, the importance icon, the more-settings button, and the repeat and progress row. setData
 * or updateData stores a ScheduleGenericPropertyInfoBean, and the adapter reports one item while
 * that bean is non-null. onBindViewHolder passes the bean to the holder's bindData. The holder
 * turns title edits, clicks and title long presses into calls on the OnGenericInfoChangedListener
 * given to the adapter's constructor, which every created holder shares.
 */
package com.calvovo.module_schedule.ui.edit.adapter;

import android.graphics.Color;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.calvovo.lib_qccommon.impl.TrackerProvider;
import com.calvovo.lib_qccommon.model.ClassifyList;
import com.calvovo.lib_qccommon.utils.ScheduleUtilsNew;
import com.calvovo.library.base.BaseApplication;
import com.calvovo.module_schedule.R;
import com.calvovo.module_schedule.bean.edit.ScheduleGenericPropertyInfoBean;
import com.calvovo.module_schedule.utils.ScheduleUtils;
import com.calvovo.module_schedule.widght.AddView;

/**
 *
 * Describe：任务的基本信息的vlayout适配器(标题、重要程度、重复设置、更多操作按钮)
 */
public class ScheduleEditGenericInfoAdapter extends DelegateAdapter.Adapter<ScheduleEditGenericInfoAdapter.EditScheduleGenericInfoViewHolder> {


    /**
     * Set only by the constructor and handed to every holder. If it is null, the holders drop all
     * events.
     */
    private OnGenericInfoChangedListener genericInfoChangedListener;

    /**
     * While this is null the adapter shows nothing.
     */
    private ScheduleGenericPropertyInfoBean genericPropertyInfoBean;

    public ScheduleEditGenericInfoAdapter(OnGenericInfoChangedListener genericInfoChangedListener) {

        this.genericInfoChangedListener = genericInfoChangedListener;
    }

    /**
     * 设置数据
     * @param genericPropertyInfoBean
     */
    public void setData(ScheduleGenericPropertyInfoBean genericPropertyInfoBean) {

        this.genericPropertyInfoBean = genericPropertyInfoBean;
        // A full refresh also covers the item count changing between 0 and 1.
        notifyDataSetChanged();
    }

    /**
     * 更新数据并刷新第一项
     * @param genericPropertyInfoBean
     */
    public void updateData(ScheduleGenericPropertyInfoBean genericPropertyInfoBean){
        this.genericPropertyInfoBean = genericPropertyInfoBean;

        // notifyItemChanged(0) announces a change, not an insertion, so it only refreshes an item
        // already shown. When the bean goes from null to non-null, setData's full refresh is what
        // adds the item.
        notifyItemChanged(0);
    }


    @Override
    public LayoutHelper onCreateLayoutHelper() {
        // Lays the single item out as a vertical linear section inside the delegate layout.
        return new LinearLayoutHelper();
    }

    @Override
    public EditScheduleGenericInfoViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.schedule_task_generic_property_edit_layout, parent, false);

        return new EditScheduleGenericInfoViewHolder(itemView, genericInfoChangedListener);
    }

    @Override
    public void onBindViewHolder(EditScheduleGenericInfoViewHolder holder, int position) {

        // The position is ignored because there is only one item.
        holder.bindData(genericPropertyInfoBean);
    }

    @Override
    public int getItemCount() {
        // At most one item, and none until a bean is set.
        return genericPropertyInfoBean==null?0:1;
    }

    @Override
    public int getItemViewType(int position) {
        // Every holder from this adapter has the same fixed type, so recycled holders are
        // interchangeable.
        return 2;
    }

    /**
     * 控制Schedule的属性操作
     *              标题、一级分类编辑
     */
    public @interface EditGenericPropertyActionType {

        /**
         * 具有子任务
         */
        int GENERIC_ADD_CHILD_TASK = 0;

        /**
         * 计划进度
         */
        int GENERIC_SET_PLAN = 1;

        /**
         * 设定打点位置
         */
        int GENERIC_SET_ADDRESS = 2;

        /**
         * 添加图片
         */
        int GENERIC_ADD_PICTURE = 3;
        /**
         * 开始专注
         */
        int GENERIC_START_FOCUS = 4;

        /**
         * 删除任务
         */
        int GENERIC_DELETE = 5;


        /**
         * 任务的重要程度
         */
        int GENERIC_TASK_IMPORTANCE = 6;
    }


    /**
     * Finds its views once and routes their clicks to itself. On each bind it swaps the title
     * watcher so that only user edits reach the listener.
     */
    public static class EditScheduleGenericInfoViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{

        private OnGenericInfoChangedListener onGenericInfoChangedListener;

        private ImageView ivImportanceLevel;

        private ImageView ivImportanceGuide;
        private ImageView ivMoreGuide;

        private RelativeLayout rlProgressContainer;
        private EditText edtTaskTitle;
        private AddView ivMoreSetting;

        private LinearLayout llProgressContainer;
        private TextView tvPlanFinishedProgress;

        private TextView repeatTypeText;

        /**
         * Watcher from the latest bind, kept so the next bind can remove it before changing the
         * title.
         */
        private TextWatcher titleWatcher;

        public EditScheduleGenericInfoViewHolder(View itemView, OnGenericInfoChangedListener onGenericInfoChangedListener) {
            super(itemView);

            this.onGenericInfoChangedListener = onGenericInfoChangedListener;
            initView(itemView);
        }

        private void initView(View itemView) {

            ivImportanceLevel = itemView.findViewById(R.id.imv_important_level);
            rlProgressContainer = itemView.findViewById(R.id.rl_progress_container);
            edtTaskTitle = itemView.findViewById(R.id.edt_title);
            //默认隐藏光标
            edtTaskTitle.setCursorVisible(false);
            ivMoreSetting = itemView.findViewById(R.id.imv_more_setting);
            llProgressContainer = itemView.findViewById(R.id.ll_plan_progress_container);
            tvPlanFinishedProgress = itemView.findViewById(R.id.tv_plan_progress);
            ivImportanceGuide = itemView.findViewById(R.id.iv_fake_importance_guide);
            ivMoreGuide = itemView.findViewById(R.id.iv_fake_more_guide);
            repeatTypeText = itemView.findViewById(R.id.tv_progress_type_label);

            ivImportanceGuide.setOnClickListener(this);
            ivImportanceLevel.setOnClickListener(this);
            ivMoreSetting.setOnClickListener(this);
            ivMoreGuide.setOnClickListener(this);
            llProgressContainer.setOnClickListener(this);

            //抬起时显示光标
            edtTaskTitle.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    // Only ACTION_UP shows the cursor and sends the tracking event, so the cursor
                    // appears once the first tap is released. All other actions let the parent
                    // intercept the gesture again.
                    if (MotionEvent.ACTION_UP == event.getAction()) {
                        edtTaskTitle.setCursorVisible(true);
                        TrackerProvider trackerProvider = (TrackerProvider) ARouter.getInstance().build("/tracker/update").navigation();
                        if(trackerProvider!=null){
                            trackerProvider.updateTracherInfo("edit_title_click");
                        }
                    } else {
                        edtTaskTitle.getParent().requestDisallowInterceptTouchEvent(false);
                    }
                    // Returning false leaves the event to the EditText's own handling, so focus,
                    // typing and long press still work.
                    return false;
                }
            });

            //标题长按事件
            edtTaskTitle.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    if(onGenericInfoChangedListener!=null){
                        onGenericInfoChangedListener.onTitleLongClick(v);
                    }
                    // Returning true consumes the long press, so the EditText's default text
                    // selection does not start and only the listener responds.
                    return true;
                }
            });

        }

        public void bindData(ScheduleGenericPropertyInfoBean data) {
            if (data==null){
                return;
            }
            // The old watcher is removed before the title is set, and the new one is added only at
            // the end. Filling in the bound title therefore never fires afterTextChanged and is
            // not reported as a user edit.
            if (titleWatcher != null) {
                edtTaskTitle.removeTextChangedListener(titleWatcher);
            }
            updateTaskTitle(data.getTaskTitle());
            //重复信息
            updateRepeatInfo(data);
            ivImportanceLevel.setImageResource(ScheduleUtils.getImportantLabelIconByCode2_0(data.getImportance()));
            // The classify id is looked up as a string. If there is no match, no extra params or
            // no color, the more button keeps the color it last had.
            ClassifyList.ListBean listCLassify = ScheduleUtilsNew.getClassListBeanByClassifyId(String.valueOf(data.getTodoClassifyID()));
            if (listCLassify!=null&&listCLassify.getExtParams()!=null&&listCLassify.getExtParams().getColor()!=null){
                // The default color must be a string Color.parseColor accepts, such as #RRGGBB or
                // #AARRGGBB; otherwise it throws IllegalArgumentException.
                ivMoreSetting.setUpDrawColor(Color.parseColor(listCLassify.getExtParams().getColor().getDefaultColor()));
            }
            //输入文本的监听
            titleWatcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    if (onGenericInfoChangedListener==null){
                        return;
                    }
                    String title = (s == null ? "" : s.toString());
                    // Each user edit passes the full current text, with false for isModifyLocal.
                    onGenericInfoChangedListener.onGenericTitleChangedListener(title,false);
                }
            };
            edtTaskTitle.addTextChangedListener(titleWatcher);
        }

        private void updateRepeatInfo(ScheduleGenericPropertyInfoBean data) {
            if (data==null){
                llProgressContainer.setVisibility(View.GONE);
                return;
            }
            // Only task type 2 shows the progress and repeat row. For any other type the row is
            // hidden and its texts stay as they were.
            if (data.getTaskType() == 2) {
                llProgressContainer.setVisibility(View.VISIBLE);
            } else {
                llProgressContainer.setVisibility(View.GONE);
                return;
            }
            // A null progress string leaves the previous text in place.
            if (data.getProgressInfo() != null) {
                tvPlanFinishedProgress.setText(data.getProgressInfo());
            }

            // The listed repeat codes map to their labels. Any other non-null code gets the
            // custom-repeat label, and a null code leaves the label unchanged.
            if (data.getRepeatType() != null) {
                if (data.getRepeatType().equals("sp")) {
                    repeatTypeText.setText(BaseApplication.getInstance().getString(R.string.matter_quickCopy));
                } else if (data.getRepeatType().equals("d")) {
                    repeatTypeText.setText(R.string.matter_dailyRepeat_2);
                } else if (data.getRepeatType().equals("w")) {
                    repeatTypeText.setText(R.string.matter_weeklyRepeat_2);
                } else if (data.getRepeatType().equals("m")) {
                    repeatTypeText.setText(R.string.matter_mouthlyRepeat);
                } else if (data.getRepeatType().equals("Ebbinghaus")) {
                    repeatTypeText.setText(R.string.matter_memoryCurve_2);
                } else {
                    repeatTypeText.setText(R.string.matter_customRepeat);
                }
            }
        }

        private void updateTaskTitle(String taskTitle) {
            // A null or empty title leaves the field's current text, and focus is cleared in both
            // cases.
            if (!TextUtils.isEmpty(taskTitle)) {
                edtTaskTitle.setText(taskTitle);
            }
            edtTaskTitle.clearFocus();
        }

        @Override
        public void onClick(View v) {

            // A null listener drops every click, including clicks on the guide images.
            if(onGenericInfoChangedListener==null){
                return;
            }

            int id = v.getId();
            if (id == ivImportanceLevel.getId()) {
                onGenericInfoChangedListener.onGenericImportanceChangeListener(ivImportanceLevel);
            } else if (id == ivMoreSetting.getId()) {
                onGenericInfoChangedListener.onGenericMoreInfoChangeListener(ivMoreSetting);
            }else if (id == ivImportanceGuide.getId()||id==ivMoreGuide.getId()) {
                //引导图的点击不做处理
            } else if(id == llProgressContainer.getId()){
                onGenericInfoChangedListener.onPlanProgressChangeListener();
            }
        }
    }

    /**
     * Receives the holder's events. The importance and more callbacks get the tapped icon, and
     * onTitleLongClick gets the title field.
     */
    public interface OnGenericInfoChangedListener {

        /**
         *  标题文本改变
         * @param changedTitle
         * @param isModifyLocal
         *          是否修改本地数据
         */
        void onGenericTitleChangedListener(String changedTitle, boolean isModifyLocal);

        /**
         * 重要程度选择监听
         * @param anchorView
         */
        void onGenericImportanceChangeListener(View anchorView);

        /**
         * 更多选择的监听
         * @param anchorView
         */
        void onGenericMoreInfoChangeListener(View anchorView);

        /**
         *  计划进度
         */
        void onPlanProgressChangeListener();


        /**
         * 标题长按事件
         */
        void onTitleLongClick(View anchorView);

    }
}
