/*
 * A vlayout DelegateAdapter that shows the sub-tasks of a schedule being edited as one linear
 * section. Every row is inflated from the same layout and then reshaped by its entity into one of
 * three rows: an editable sub-task row, an "add" footer marked by the ADD_SON_ITEM_TITLE title and
 * sort -1, or a finish-schedule button marked by FINISH_SCHUDULE_TITLE. The adapter owns
 * subTaskList. setDataList, addData, deleteSubTask and adjustScheduleEntityPositionByState rewrite
 * that list, keep at most one footer in it, and notify the RecyclerView. Each view holder binds
 * one entity and resolves its classify colour through ScheduleUtilsNew. It forwards taps, text
 * edits, focus changes and IME actions to the OnSubTaskInfoChangedListener given at construction,
 * and the adapter applies none of those changes itself.
 */
package com.calvovo.module_schedule.ui.edit.adapter;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.calvovo.dros.nativepackage.entity.DateScheduleEntity;
import com.calvovo.dros.nativepackage.entity.ScheduleEntity;
import com.calvovo.lib_qccommon.model.ClassifyList;
import com.calvovo.lib_qccommon.perf.UserInfoPref;
import com.calvovo.lib_qccommon.utils.DateTimeUtils;
import com.calvovo.lib_qccommon.utils.DateUtils;
import com.calvovo.lib_qccommon.utils.DrawableUtils;
import com.calvovo.lib_qccommon.utils.ScheduleSonEntityComparator;
import com.calvovo.lib_qccommon.utils.ScheduleUtilsNew;
import com.calvovo.lib_qccommon.utils.StringUtils;
import com.calvovo.lib_qccommon.utils.TextViewAppearanceUtil;
import com.calvovo.lib_qccommon.utils.TextWatcherAdapter;
import com.calvovo.lib_qccommon.utils.keybord.KeyboardUtil;
import com.calvovo.lib_skinsupport.content.res.SkinCompatResources;
import com.calvovo.module_schedule.R;
import com.calvovo.module_schedule.bean.edit.SubTaskCollectionBean;
import com.calvovo.module_schedule.ui.edit.datahelper.ScheduleEditDataHelper;
import com.calvovo.module_schedule.ui.edit.utils.DimenUtils;
import com.calvovo.module_schedule.utils.ScheduleUtils;
import com.calvovo.widget.drawmark.view.DrawMarkView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.joda.time.DateTime;

public class ScheduleEditSubTaskAdapter extends DelegateAdapter.Adapter<ScheduleEditSubTaskAdapter.EditScheduleUnFinishedSubTaskViewHolder> {

    /**
     * Title that marks the footer row offering a new sub-task. Rows are matched against this exact
     * string, so any entity carrying this title is treated as the footer.
     */
    public static final String ADD_SON_ITEM_TITLE = "add_sub_item_I";
    /**
     * Title that bindData turns into the finish-schedule button row instead of an editable
     * sub-task.
     */
    public static final String FINISH_SCHUDULE_TITLE="finish_current_schedule_I";

    //传递属性值
    private OnSubTaskInfoChangedListener subTaskInfoChangedListener;

    private static final String TAG = ScheduleEditSubTaskAdapter.class.getSimpleName();

    private SubTaskCollectionBean subTaskCollectionBean;

    /**
     * Backing list for every row, including the footer and finish rows. Row positions in the
     * RecyclerView are indexes into this list.
     */
    private ArrayList<ScheduleEntity> subTaskList;



    private boolean showChildDate=true;

    private Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Controls whether rows show the delete icon and whether setDataList appends a footer. It is
     * passed to each holder on every bind.
     */
    private boolean isShowDelete=true;

    /**
     * Returns the live list with the footer included, not a copy. A caller that changes it must
     * notify the adapter itself.
     */
    public ArrayList<ScheduleEntity> getDataList(){
        return subTaskList;
    }

    /**获取 子任务的数据列表
     * @return
     */
    public ArrayList<ScheduleEntity> getSubTaskList() {
        ArrayList<ScheduleEntity> temp = new ArrayList<>();
        for (ScheduleEntity entity : subTaskList) {
            if (entity.getTodosort() >= 0) {
                temp.add(entity);
            }
        }
        return temp;
    }

    public ScheduleEditSubTaskAdapter(OnSubTaskInfoChangedListener onSubTaskInfoChangedListener){
        // The one-argument form passes false for the child-date flag.
        this(onSubTaskInfoChangedListener,false);
    }
    public ScheduleEditSubTaskAdapter(OnSubTaskInfoChangedListener onSubTaskInfoChangedListener,boolean showChileDate) {
        // The same listener instance is handed to every holder created in onCreateViewHolder.
        this.subTaskInfoChangedListener = onSubTaskInfoChangedListener;
        subTaskList = new ArrayList<>();
        this.showChildDate=showChileDate;
    }

    /**
     * Cap on rows: a footer is appended only while the list is smaller than this. The value is set
     * when the class is initialised, 100 when UserInfoPref reports VIP and 50 otherwise. A later
     * change to the VIP flag does not alter it unless the field is reassigned.
     */
    public static int MAX_SUBTASK_COUNT = UserInfoPref.getInstance().isVip()?100:50;


    private static final int TAG_KEY_TEXT_LISTENER = 16;

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        // One LinearLayoutHelper lays every row out as a single column within the vlayout page.
        return new LinearLayoutHelper();
    }

    public void deleteSubTask(ScheduleEntity entity) {
        if (entity == null) return;
        // The entity is found by equals, so a copy that is not equal to the stored one is ignored
        // silently.
        int index = subTaskList.indexOf(entity);
        if (index < 0) return;
        subTaskList.remove(index);
        // Renumbers the sort values of the remaining rows before the footer rule is checked again.
        ScheduleEditDataHelper.setSonListSort(subTaskList);

        //这里重新计算是否有加号的item,针对超过最大限制子任务个数的情况
        int findFooterIndex = -1;
        for (int i = 0; i < subTaskList.size(); i++) {
            if (subTaskList.get(i).getTitle().equals(ADD_SON_ITEM_TITLE)) {
                findFooterIndex = i;
                break;
            }
        }

        //针对是否有加号item的处理
        if (subTaskList.size() <= 1) {
            if (findFooterIndex != -1) {
                subTaskList.remove(findFooterIndex);
            }
        }else{
            if(findFooterIndex == -1){
                subTaskList.add(createFooterItem());
            }
        }

        // A full refresh is used because every row after the removed one shifts by one position.
        notifyDataSetChanged();

    }

    public void setDataList(List<ScheduleEntity> list,boolean isShowDelete, ScheduleEntity scheduleEntity) {
        //type 为 2 时清除子任务的时间
        if (list != null && scheduleEntity != null && scheduleEntity.getType()==2) {
            for (ScheduleEntity temp : list) {
                temp.setTodotime(0);
            }
        }
        this.isShowDelete = isShowDelete;
        subTaskList.clear();
        int listSize = ScheduleEditDataHelper.getListSize(list);
        if (listSize > 0) {
            // scheduleEntity must be non-null whenever the list is non-empty, because its classify
            // id is copied onto every child so rows take the parent's colours.
            for (ScheduleEntity temp : list) {
                temp.setTodoclassifyid(scheduleEntity.getTodoclassifyid());
            }
            subTaskList.addAll(list);
        }
        // A footer is added only when there is at least one child, the count is below the cap, and
        // deletion is shown. An empty list or a read-only list gets no footer. Example: 3
        // children, a cap of 50 and isShowDelete true give 4 rows.
        if (listSize < MAX_SUBTASK_COUNT && listSize>0 && isShowDelete) {
            DateScheduleEntity footerItem = new DateScheduleEntity();
            footerItem.setTodoclassifyid(scheduleEntity.getTodoclassifyid());
            footerItem.setTitle(ADD_SON_ITEM_TITLE);
            footerItem.setTodosort(-1);
            footerItem.setTodoclassifyid(scheduleEntity.getTodoclassifyid());
            footerItem.setFinishstate(1);
            subTaskList.add(footerItem);
        }
        // The sort runs after the footer is appended, so ScheduleSonEntityComparator decides where
        // the footer ends up.
        Collections.sort(subTaskList,new ScheduleSonEntityComparator());
        notifyDataSetChanged();

    }

    private DateScheduleEntity createFooterItem() {
        // Unlike the footer built in setDataList, this one sets no classify id. If the colour
        // lookup in bindData finds nothing for it, the holder keeps the colour from its previous
        // bind.
        DateScheduleEntity footerItem = new DateScheduleEntity();
        footerItem.setTitle(ADD_SON_ITEM_TITLE);
        footerItem.setTodosort(-1);
        footerItem.setFinishstate(1);
        return footerItem;
    }

    /**
     * The new entity is always appended last, and a fresh footer follows it while the size stays
     * under the cap. No sort or renumbering is done. Example with a cap of 50: 49 rows plus a
     * footer lose the footer, gain the entity to reach 50, and 50 < 50 is false, so no footer is
     * added back.
     */
    public void addData(ScheduleEntity entity, long autoId) {
        if (subTaskList == null) {
            subTaskList = new ArrayList<>();
        }

        // Each row scanned needs a non-null title, because equals is called on the row's title.
        int firstIndex = -1;
        for (int i = 0; i < subTaskList.size(); i++) {
            if (subTaskList.get(i).getTitle().equals(ADD_SON_ITEM_TITLE)) {
                firstIndex = i;
                break;
            }
        }

        if (firstIndex != -1) {
            subTaskList.remove(firstIndex);
        }

        subTaskList.add(entity);

        if (subTaskList.size() < MAX_SUBTASK_COUNT) {
            subTaskList.add(createFooterItem());
        }
        notifyDataSetChanged();
    }


    /**
     * Rows past the end are ignored. The replacement is located by fromId, not by position, so
     * position only chooses which row gets rebound.
     */
    public void updatePositionItem(int position, ScheduleEntity entity) {
        if (position >= getItemCount()) return;
        for (int i = 0; i < subTaskList.size(); i++) {
            // entity.getFromId() must be non-null, and so must each fromId scanned before the
            // match.
            if(subTaskList.get(i).getFromId().equals(entity.getFromId())){
                subTaskList.set(i, entity);
                break;
            }
        }

        // The sort values are renumbered after the swap, but only one row is re-notified. Other
        // rows show new sort values only on their next bind.
        ScheduleEditDataHelper.setSonListSort(subTaskList);
        notifyItemChanged(position);
    }

    @Override
    public EditScheduleUnFinishedSubTaskViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every row uses the same layout. bindData chooses which of the sub-task, footer or finish
        // parts are visible.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.schedule_sub_task_edit_item_layout, parent, false);

        return new EditScheduleUnFinishedSubTaskViewHolder(view, subTaskInfoChangedListener);
    }

    @Override
    public void onBindViewHolder(EditScheduleUnFinishedSubTaskViewHolder holder, int position) {
        // The position is passed along so the holder can record it with the entity.
        holder.bindData(subTaskList.get(position),isShowDelete,position);
    }

    @Override
    public int getItemCount() {
        return subTaskList == null ? 0 : subTaskList.size();
    }

    /**
     * 根据某个scheduleEntity的完成状态，调整它的位置
     *
     * @param entity
     */
    public void adjustScheduleEntityPositionByState(ScheduleEntity entity) {
        //得到当前task状态的第一个位置
        int statePosition = ScheduleEditDataHelper.getCurrentStateFirstPosition(subTaskList, entity);
        //当前的位置
        int originPosition = subTaskList.indexOf(entity);
        // The entity is first written back by fromId and then moved. adjustDataToTargetPosition
        // returns a list that replaces the field, so references obtained earlier through
        // getDataList may no longer be the live list. Example: originPosition 4 and statePosition
        // 1 trigger notifyItemMoved(4, 1) before the full refresh.
        updatePositionItem(originPosition, entity);
        subTaskList = ScheduleEditDataHelper.adjustDataToTargetPosition(subTaskList, entity);
        // An upward move is reported as a move. Any other case is reported as a change at the old
        // slot, and the full-range refresh below rebinds every row. This keeps each holder's
        // stored position and content current.
        if (originPosition > statePosition) {
            notifyItemMoved(originPosition, statePosition);
        } else {
            notifyItemChanged(originPosition);
        }
        notifyItemRangeChanged(0, getItemCount());
    }


    @Override
    public int getItemViewType(int position) {
        // All rows report one view type, so a holder last used for a footer can be recycled for a
        // sub-task row. bindData therefore has to reset every view it changes.
        return 3;
    }

    /**
     * Holds one row's views and forwards its taps, edits and focus changes to the shared listener.
     * Its state is rewritten on each bind because holders are recycled across different kinds of
     * rows.
     */
    public static class EditScheduleUnFinishedSubTaskViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {


        private OnSubTaskInfoChangedListener onSubTaskInfoChangedListener;

        private FrameLayout flLayerStatus;

        private EditText edtSubTaskTitle;

        private TextView tvSubTaskTime;

        private ImageView ivDelete;

        /**
         * Entity from the latest bind. The text watcher and the click and focus handlers read this
         * field, so they report the entity currently bound rather than the one bound when they
         * were created.
         */
        private ScheduleEntity currentEntity;

        private DrawMarkView ivUserCheckView;

        private int mCurrentPosition;

        /**
         * Default colour of the bound entity's classify. It is left unchanged when the lookup
         * fails, so it can carry over from an earlier bind.
         */
        private int colorStyleForClassifyID;

        private RelativeLayout rlSubtaskItemContainer;

        private TextView tvAddSubTask;

        private TextView tvAddSubIcon;

        private LinearLayout llFinishSchedule;

        private int finishBtnStartColor;

        private int finishBtnEndColor;

        /**
         * Per-holder drawable for the finish button. parseFinishResources recolours it in place,
         * and the new colours persist for later binds that cannot resolve a classify.
         */
        private GradientDrawable finishBackground;

        private int finishBtnCornerRadius;

        private int subItemUserCheckCircleColor;

        private int subItemUserUnCheckCircleColor;


        private TextView tvFinishSchedule;

        private View tv_drag_icon;

        private View vVerticalSplitor;

        private View vVerticalSplitorFullRow;

        /**
         * Held only so the next bind can detach it before attaching its own watcher.
         */
        private TextWatcherAdapter titleWatcher;

        public EditScheduleUnFinishedSubTaskViewHolder(View itemView, OnSubTaskInfoChangedListener onSubTaskInfoChangedListener) {
            super(itemView);
            this.onSubTaskInfoChangedListener = onSubTaskInfoChangedListener;
            initView(itemView);
        }

        private void initView(View itemView) {
            flLayerStatus = itemView.findViewById(R.id.fl_status);
            edtSubTaskTitle = itemView.findViewById(R.id.edt_subtask_title);
            tvSubTaskTime = itemView.findViewById(R.id.tv_subtask_todotime);
            ivDelete = itemView.findViewById(R.id.imv_delete);
            tvAddSubTask=itemView.findViewById(R.id.tv_add_sub_task);
            tvAddSubIcon=itemView.findViewById(R.id.tv_add_sub_task_icon);
            ivUserCheckView = itemView.findViewById(R.id.schedule_status);
            llFinishSchedule=itemView.findViewById(R.id.ll_finish_schedule);
            rlSubtaskItemContainer=itemView.findViewById(R.id.rl_subtask_item_info_container);
            tv_drag_icon=itemView.findViewById(R.id.tv_drag_icon);
            vVerticalSplitor=itemView.findViewById(R.id.v_vertical_splitor_not_full);
            vVerticalSplitorFullRow=itemView.findViewById(R.id.v_vertical_splitor_full);
            tvFinishSchedule=itemView.findViewById(R.id.tv_finish_schedule);

            // The finish button starts as a rounded gradient with a 22dp corner. A finish row
            // whose classify resolves replaces it with a flat colour.
            finishBtnStartColor= Color.parseColor("#7DACF9");
            finishBtnEndColor=Color.parseColor("#3E6BFE");
            finishBtnCornerRadius= DimenUtils.dip2px(itemView.getContext(),22);
            finishBackground= DrawableUtils.getRoundedGraudalDrawable(finishBtnCornerRadius,finishBtnStartColor,finishBtnEndColor);

            subItemUserCheckCircleColor=Color.parseColor("#DDDDDD");
            // The first circle colour the check view gets, before updateSubTaskFinishedStatus sets
            // its state and colour on each bind.
            ivUserCheckView.setColor(subItemUserCheckCircleColor,subItemUserCheckCircleColor);

            // All taps go to onClick, which dispatches by view id.
            flLayerStatus.setOnClickListener(this);
            edtSubTaskTitle.setOnClickListener(this);
            tvSubTaskTime.setOnClickListener(this);
            ivDelete.setOnClickListener(this);
            tvAddSubTask.setOnClickListener(this);
            tvAddSubIcon.setOnClickListener(this);
            llFinishSchedule.setOnClickListener(this);
            tvFinishSchedule.setOnClickListener(this);
        }

        /**
         * Rewritten on each bind: true for unfinished sub-task rows and false for footer, finish
         * and finished rows.
         */
        private boolean canMove=true;

        /**
         * Set by the title's focus listener. It can go stale after a recycle, which is why
         * isTitleHasFocus also checks real focus.
         */
        private boolean titleHasFocus=false;

        public boolean isTitleHasFocus() {
            // Both the flag and actual focus are required, so a leftover flag alone does not count
            // as focus.
            if(titleHasFocus&&edtSubTaskTitle.isFocused()){
                return true;
            }
            return false;
        }

        public void setTitleFocusable(boolean focusable) {
            // Focusability and text selection are switched together.
            edtSubTaskTitle.setFocusable(focusable);
            edtSubTaskTitle.setTextIsSelectable(focusable);
        }

        private void displaySubTaskItem(){
            // Shows the sub-task container and drag icon and hides the footer and finish parts.
            // The delete icon's visibility is set separately by bindData.
            tvAddSubTask.setVisibility(View.GONE);
            tvAddSubIcon.setVisibility(View.GONE);
            llFinishSchedule.setVisibility(View.GONE);
            rlSubtaskItemContainer.setVisibility(View.VISIBLE);
            vVerticalSplitor.setVisibility(View.VISIBLE);
            vVerticalSplitorFullRow.setVisibility(View.GONE);
            tv_drag_icon.setVisibility(View.VISIBLE);
        }

        private void displayAddSubTaskItem(){
            // Footer texts take the classify colour resolved earlier in the same bind, or one left
            // over from a previous bind.
            tvAddSubTask.setVisibility(View.VISIBLE);
            tvAddSubIcon.setVisibility(View.VISIBLE);
            tvAddSubTask.setTextColor(colorStyleForClassifyID);
            tvAddSubIcon.setTextColor(colorStyleForClassifyID);
            rlSubtaskItemContainer.setVisibility(View.GONE);
            llFinishSchedule.setVisibility(View.GONE);
            vVerticalSplitor.setVisibility(View.GONE);
            tv_drag_icon.setVisibility(View.GONE);
            vVerticalSplitorFullRow.setVisibility(View.GONE);
        }

        private void displayFinishScheduleItem(){
            // The finish layout uses the full-row splitter, while the sub-task row uses the
            // shorter one.
            tvAddSubTask.setVisibility(View.GONE);
            tvAddSubIcon.setVisibility(View.GONE);
            rlSubtaskItemContainer.setVisibility(View.GONE);
            llFinishSchedule.setVisibility(View.VISIBLE);
            tvFinishSchedule.setBackground(finishBackground);
            vVerticalSplitor.setVisibility(View.GONE);
            tv_drag_icon.setVisibility(View.GONE);
            vVerticalSplitorFullRow.setVisibility(View.VISIBLE);

        }

        private void parseFinishResources(ClassifyList.ListBean classListBeanByClassifyId){
            if(classListBeanByClassifyId==null) {
                return;
            }
            // getExtParams() and getColor() are not null-checked here, and the caller checks them
            // first. Passing the same colour twice turns the gradient into a solid fill.
            int indexOfClassify=Color.parseColor(classListBeanByClassifyId.getExtParams().getColor().getDefaultColor());

            int[] colors=new int[]{indexOfClassify,indexOfClassify};
            finishBackground.setColors(colors);
        }

        private void parseUserCheckViewColor(boolean isFinished,ClassifyList.ListBean classListBeanByClassifyId){
            if (classListBeanByClassifyId == null || classListBeanByClassifyId.getExtParams() == null || classListBeanByClassifyId.getExtParams().getColor() == null) {
                return;
            }
            // A finished entity uses the classify's complete colour, any other uses its default
            // colour. An empty string leaves both fields unchanged.
            String colorStr=isFinished?classListBeanByClassifyId.getExtParams().getColor().getCompleteColor():classListBeanByClassifyId.getExtParams().getColor().getDefaultColor();

            if(TextUtils.isEmpty(colorStr)) return;

            if(isFinished){
                subItemUserCheckCircleColor=Color.parseColor(colorStr);
            }else{
                subItemUserUnCheckCircleColor=Color.parseColor(colorStr);
            }
        }


        public void bindData(ScheduleEntity clone, boolean isShowDelete, int clonePoisition) {
            if (clone == null) {
                // A null entity only restores the sub-task layout. The previous entity, position
                // and listeners stay in place.
                displaySubTaskItem();
                return;
            }
            mCurrentPosition=clonePoisition;
            currentEntity = clone;
            ClassifyList.ListBean classListBeanByClassifyId = ScheduleUtilsNew.getClassListBeanByClassifyId(String.valueOf(clone.getTodoclassifyid()));
            if(classListBeanByClassifyId!=null&&classListBeanByClassifyId.getExtParams()!=null&&classListBeanByClassifyId.getExtParams().getColor()!=null){
                colorStyleForClassifyID=Color.parseColor(classListBeanByClassifyId.getExtParams().getColor().getDefaultColor());
            }

            // Reset before the branches, because the holder may previously have shown a finished
            // or footer row.
            canMove=true;
            // Footer and finish rows return early, so the title, time and listener setup below
            // runs only for sub-task rows.
            if(ADD_SON_ITEM_TITLE.equals(clone.getTitle())){
                displayAddSubTaskItem();
                canMove=false;
                return;
            }else if(FINISH_SCHUDULE_TITLE.equals(clone.getTitle())){
                if(clone.getTodosubtype().equals("t")){
                    tvFinishSchedule.setText(R.string.android_completeTheChecklist);
                }else {
                    tvFinishSchedule.setText(R.string.android_completeSchedule);
                }
                displayFinishScheduleItem();
                if(classListBeanByClassifyId!=null&&classListBeanByClassifyId.getExtParams()!=null&&classListBeanByClassifyId.getExtParams().getColor()!=null) {
                    parseFinishResources(classListBeanByClassifyId);
                }
                canMove=false;
                return;
            }
            // Finished sub-tasks cannot be dragged.
            if(clone.getFinishstate()==1){
                canMove=false;
            }
            ivDelete.setVisibility(isShowDelete?View.VISIBLE:View.GONE);
            displaySubTaskItem();
            String title = clone.getTitle();

            // The previous bind's watcher is still attached at this point, so setText fires it.
            // That watcher reads currentEntity, which is already this row's entity, so the
            // listener receives this row's own title. An empty title marks a fresh row: after
            // layout, focus and the keyboard are requested.
            if (!TextUtils.isEmpty(title)) {
                edtSubTaskTitle.setText(title);
            }else {
                edtSubTaskTitle.setText("");
                edtSubTaskTitle.post(()->  {
                    edtSubTaskTitle.requestFocus();
                    KeyboardUtil.showKeyboard(edtSubTaskTitle);
                });
            }
            // Tapping the status is allowed only once there is a title. The watcher keeps this in
            // step while typing, and a finished row overrides it in updateSubTaskFinishedStatus.
            flLayerStatus.setEnabled(!TextUtils.isEmpty(title));
            if("s".equals(clone.getTodosubtype())){
                tvSubTaskTime.setVisibility(View.VISIBLE);
                tvSubTaskTime.setText(DateTimeUtils.getFormatedTimeDateStrGangV2(DateUtils.transformYYYYMMddHHmm2Date(clone.getTodotime()))+" "+ StringUtils.parserYYYYMMDDhhmmssToTime(clone.getTodotime()));
            }else if("ad".equals(clone.getTodosubtype()) && clone.getTodotime()>0){
                tvSubTaskTime.setVisibility(View.VISIBLE);
                String duration = DateTimeUtils.getAllDateStr(clone.getTodotime(), clone.getDuration());
                tvSubTaskTime.setText(duration);
            }else if("d".equals(clone.getTodosubtype()) && clone.getDuration()>0){
                tvSubTaskTime.setVisibility(View.VISIBLE);
                DateTime todoTimeDate = DateUtils.transformYYYYMMddHHmm2Date(clone.getTodotime());
                String startTime = StringUtils.parserYYYYMMDDhhmmssToTime(clone.getTodotime());
                String endTime = StringUtils.getEndDurationTimeDesc(clone.getTodotime(),clone.getDuration());
                tvSubTaskTime.setText(String.format("%s %s - %s", DateTimeUtils.getFormatedTimeDateStrGangV2(todoTimeDate), startTime, endTime));
            }else {
                tvSubTaskTime.setVisibility(View.GONE);
            }

            boolean finished=1 == clone.getFinishstate();
            updateSubTaskFinishedStatus(finished,clone,classListBeanByClassifyId);

            // On gaining focus, the EditText itself is posted to the default EventBus, the
            // keyboard is shown, the listener is told, and the strike-through is removed while
            // editing. On losing focus, the strike-through returns per the user's preference, but
            // only if the captured entity was finished when bound.
            edtSubTaskTitle.setOnFocusChangeListener((v,hasFocused)->  {
                titleHasFocus=hasFocused;
                if(hasFocused){
                    edtSubTaskTitle.requestFocus();
                    EventBus.getDefault().post(edtSubTaskTitle);
                    KeyboardUtil.showKeyboard(edtSubTaskTitle);
                    onSubTaskInfoChangedListener.onSubTaskTitleGotFocus(currentEntity);
                    TextViewAppearanceUtil.textViewDeleteLine(edtSubTaskTitle, false);
                }else{
                    if(1 == clone.getFinishstate()){
                        boolean isScheduleDeleteLineEnable = UserInfoPref.getInstance().getIsScheduleDeleteLineEnable();
                        TextViewAppearanceUtil.textViewDeleteLine(edtSubTaskTitle, isScheduleDeleteLineEnable);
                    }
                }
            });
            // Send, Done and Next, or an Enter key-down, each ask the listener to add a sub-task.
            // Returning true consumes every editor action this view receives.
            edtSubTaskTitle.setOnEditorActionListener((v,actionId,event)->  {
                if(actionId == EditorInfo.IME_ACTION_SEND
                        || actionId == EditorInfo.IME_ACTION_DONE || actionId == EditorInfo.IME_ACTION_NEXT || (event!=null && KeyEvent.KEYCODE_ENTER == event.getKeyCode() && event.getAction() == KeyEvent.ACTION_DOWN )){
                    if(onSubTaskInfoChangedListener!=null) {
                        onSubTaskInfoChangedListener.onAddSubTask();
                    }
                }
                return true;
            });
            // The watcher from the previous bind is replaced on every bind. It reports the text with doneClicked false.
            if (titleWatcher != null) {
                edtSubTaskTitle.removeTextChangedListener(titleWatcher);
            }
            // Each change also toggles the status tap, so a title cleared by typing disables
            // completing the row.
            titleWatcher = new TextWatcherAdapter() {
                @Override
                public void afterTextChanged(Editable s) {
                    String newTitle=s==null?"":s.toString();
                    flLayerStatus.setEnabled(!TextUtils.isEmpty(newTitle));
                    if (onSubTaskInfoChangedListener != null) {
                        onSubTaskInfoChangedListener.onSubTaskTitleUpdated(currentEntity,newTitle, false);
                    }
                }
            };
            edtSubTaskTitle.addTextChangedListener(titleWatcher);
            // Long-pressing the title vibrates for 80 ms and asks the listener to drop focus.
            // Returning true consumes the long press.
            edtSubTaskTitle.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    ScheduleUtils.vibrate(itemView.getContext(), 80);
                    if(onSubTaskInfoChangedListener!=null){
                        onSubTaskInfoChangedListener.dismissFocus();
                    }
                    return true;
                }
            });
            // A one-element array lets the anonymous listener update the press time. Example: a
            // press lifted at 300 ms shows the keyboard after the event is handled, while one
            // lifted at 700 ms does not. Returning false leaves the EditText's normal touch
            // handling in place.
            long[] downTime = {0};
            edtSubTaskTitle.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    if (event.getAction() == MotionEvent.ACTION_DOWN) {
                        downTime[0] = System.currentTimeMillis();
                    } else if (event.getAction() == MotionEvent.ACTION_UP) {
                        if ((System.currentTimeMillis() - downTime[0]) < 500) {
                            edtSubTaskTitle.post(new Runnable() {
                                @Override
                                public void run() {
                                    KeyboardUtil.showKeyboard(edtSubTaskTitle);
                                }
                            });

                        }
                    }
                    return false;
                }
            });
        }

        public boolean canMove(){
            // A row can be dragged only when its bind allowed it and its title is not being
            // edited.
            if(canMove && !isTitleHasFocus()){
                return true;
            }
            return false;
        }

        /**
         * Both branches use the classify colour resolved in bindData for the check view.
         */
        private void updateSubTaskFinishedStatus(boolean isFinished, ScheduleEntity entity, ClassifyList.ListBean classList) {
            parseUserCheckViewColor(isFinished,classList);
            if (isFinished) {
                boolean isScheduleDeleteLineEnable = UserInfoPref.getInstance().getIsScheduleDeleteLineEnable();
                TextViewAppearanceUtil.textViewDeleteLine(edtSubTaskTitle, isScheduleDeleteLineEnable);
                edtSubTaskTitle.setTextColor(SkinCompatResources.getColor(itemView.getContext(), R.color.qc_littleprogram_title_color));
                tvSubTaskTime.setTextColor(SkinCompatResources.getColor(itemView.getContext(), R.color.qc_text_sub_color));
                ivUserCheckView.setSelected(true);
                ivUserCheckView.setCurrentStateAndColor(colorStyleForClassifyID, colorStyleForClassifyID, true, 100, com.calvovo.lib_qccommon.R.drawable.matter_icon_hook);
                // Finished rows are dimmed to 60% opacity. The other branch restores full opacity
                // because holders are recycled.
                edtSubTaskTitle.setAlpha(0.6f);
                tvSubTaskTime.setAlpha(0.6f);
                // For a finished row, tapping the status depends only on whether fromId parses to
                // a positive number. This replaces the title-based setting made earlier in
                // bindData.
                flLayerStatus.setEnabled(StringUtils.parseLong(entity.getFromId()) > 0);
            } else {
                // The strike-through is cleared explicitly, because a recycled holder may still
                // show it from a finished row.
                TextViewAppearanceUtil.textViewDeleteLine(edtSubTaskTitle, false);
                ivUserCheckView.setSelected(false);
                edtSubTaskTitle.setTextColor(SkinCompatResources.getColor(itemView.getContext(), R.color.qc_littleprogram_title_color));
                tvSubTaskTime.setTextColor(SkinCompatResources.getColor(itemView.getContext(), R.color.qc_text_sub_color));
                ivUserCheckView.setCurrentStateAndColor(colorStyleForClassifyID, colorStyleForClassifyID, true, 0, com.calvovo.lib_qccommon.R.drawable.matter_icon_hook);
                edtSubTaskTitle.setAlpha(1.0f);
                tvSubTaskTime.setAlpha(1.0f);
            }
        }

        private String getCurrentTitleInfo() {
            String titleStr = "";
            Editable text = edtSubTaskTitle.getText();
            titleStr = text == null ? "" : text.toString();
            return titleStr;
        }

        @Override
        public void onClick(View v) {

            // Without a listener, every tap is a no-op.
            if (onSubTaskInfoChangedListener == null) {
                return;
            }
            // The status layer requests focus before the listener is told of the tap, so focus can
            // leave the title first.
            if (v.getId() == flLayerStatus.getId() || v.getId() == ivUserCheckView.getId()) {
                flLayerStatus.requestFocus();
                onSubTaskInfoChangedListener.onSubTaskStatusClicked(currentEntity);
            }else if(v.getId()== edtSubTaskTitle.getId()){
                onSubTaskInfoChangedListener.onSubTaskTitleClicked();
            }else if(v.getId() == tvSubTaskTime.getId()){
                // 点击时间不做处理
            }else if(v.getId() == ivDelete.getId()){
                // The adapter does not remove the row here. The listener decides and can call
                // deleteSubTask.
                onSubTaskInfoChangedListener.onSubTaskDelete(currentEntity);
            }else if(v.getId() == tvAddSubTask.getId() || v.getId() == tvAddSubIcon.getId()){
                // Both the footer text and its icon mean "add a sub-task", the same request an IME
                // action on the title sends.
                onSubTaskInfoChangedListener.onAddSubTask();
            }else if(v.getId()== llFinishSchedule.getId() || v.getId() == tvFinishSchedule.getId()){
                // Both the finish layout and its text view trigger this one callback.
                onSubTaskInfoChangedListener.onFinishCurrentSchedule();
            }
        }
    }


    //编辑详情中的Interfade
    public interface OnSubTaskInfoChangedListener {

        /**
         * subTask点击。
         */
        void onSubTaskStatusClicked(ScheduleEntity scheduleEntity);

        /**
         * 删除子任务
         */
        void onSubTaskDelete(ScheduleEntity scheduleEntity);

        void onSubTaskMove(ScheduleEntity scheduleEntity);

        /**
         * 时间点击监听
         */
        void onSubTaskTimeClicked(int position,ScheduleEntity scheduleEntity);

        /**
         * subTask title的内容改变时
         *
         * @param newTitle 改变后的内容
         */
        void onSubTaskTitleUpdated(ScheduleEntity scheduleEntity,String newTitle, boolean doneClicked);

        /**
         * title被点击
         */
        void onSubTaskTitleClicked();

        /**
         * subTask title 获取到焦点
         */
        void onSubTaskTitleGotFocus(ScheduleEntity scheduleEntity);

        void onSubTaskSign(ScheduleEntity scheduleEntity);

        //手动插入的item
        void onAddSubTask();


        /**
         * Called when the finish-schedule row or its text is tapped.
         */
        void onFinishCurrentSchedule();

        /**
         * Called when the title is long-pressed, after the vibration.
         */
        void dismissFocus();

        void onRemoveNewTask();

    }
}
