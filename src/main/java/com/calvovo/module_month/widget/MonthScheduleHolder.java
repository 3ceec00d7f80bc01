/*
 * Renders one day's schedules as rows inside a month-calendar item and wires each row's taps,
 * sign-offs, sub-task lists and long-press drags. initViewData clears the container, copies the
 * day's ScheduleModel list and builds one row per model from ArticleViewHolderCache. It ends every
 * bind by appending an "add" view. Row callbacks route to onStatusClick, handleSwipeDelete and the
 * save/delete helpers below. Those helpers talk to ScheduleHelperUtils, the entity's operate
 * object or HTTP, and report results mostly by posting EventBus events rather than redrawing. The
 * only local redraws are removing a deleted row view and re-adding a restored sub-task. Expanded
 * sub-task lists are remembered in expandIds so a rebind restores them.
 */
package com.calvovo.module_month.widget;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.calvovo.library.utils.TimeStrUtils;
import com.calvovo.dros.nativepackage.callback.OperateCallBack;
import com.calvovo.dros.nativepackage.callback.OperateJsonCallBack;
import com.calvovo.dros.nativepackage.entity.AppletEntity;
import com.calvovo.dros.nativepackage.entity.RepeatEntity;
import com.calvovo.dros.nativepackage.entity.ScheduleEntity;
import com.calvovo.lib_qccommon.adapter.OperateCallBackAdapter;
import com.calvovo.lib_qccommon.adapter.RepeatCallBackAdapter;
import com.calvovo.lib_qccommon.http.BaseHttpService;
import com.calvovo.lib_qccommon.http.HttpUtils;
import com.calvovo.lib_qccommon.impl.TrackerProvider;
import com.calvovo.lib_qccommon.model.BaseResult;
import com.calvovo.lib_qccommon.model.ClassifyList;
import com.calvovo.lib_qccommon.model.habit.FinishRemarkBean;
import com.calvovo.lib_qccommon.model.habit.HabitBean;
import com.calvovo.lib_qccommon.model.schedule.ScheduleModel;
import com.calvovo.lib_qccommon.perf.UserInfoPref;
import com.calvovo.lib_qccommon.utils.AppWidgetUtils;
import com.calvovo.lib_qccommon.utils.DateUtils;
import com.calvovo.lib_qccommon.utils.EventActionBean;
import com.calvovo.lib_qccommon.utils.JumpUtils;
import com.calvovo.lib_qccommon.utils.LoginUtils;
import com.calvovo.lib_qccommon.utils.ScheduleEntityUtils;
import com.calvovo.lib_qccommon.utils.ScheduleUtilsNew;
import com.calvovo.lib_qccommon.utils.StringUtils;
import com.calvovo.lib_qccommon.utils.TextViewAppearanceUtil;
import com.calvovo.lib_qccommon.widget.HomeItemTouchDragV2;
import com.calvovo.lib_qccommon.widget.dialog.AddOrEditTargetRecordFragment;
import com.calvovo.lib_qccommon.widget.dialog.CommonDialog;
import com.calvovo.lib_qccommon.widget.dialog.HabitFinishDialog;
import com.calvovo.lib_qccommon.widget.dialog.RepeatTaskDeleteWarningDialog;
import com.calvovo.lib_qccommon.widget.dragframe.DragParentFrameLayout;
import com.calvovo.lib_skinsupport.content.res.SkinCompatResources;
import com.calvovo.library.base.BaseActivity;
import com.calvovo.library.base.BaseApplication;
import com.calvovo.library.net.base.BaseSubscriber;
import com.calvovo.library.net.exception.ExceptionHandle;
import com.calvovo.library.utils.DpPxConvertUtil;
import com.calvovo.library.utils.GsonUtils;
import com.calvovo.library.utils.LogUtil;
import com.calvovo.module_month.ArticleViewHolderCache;
import com.calvovo.module_month.bean.MonthlyBaseHolderBean;
import com.calvovo.module_schedule.R;
import com.calvovo.module_schedule.ui.ScheduleSubTaskAdapter;
import com.calvovo.module_schedule.utils.CheckScheduleModelImpl;
import com.calvovo.module_schedule.utils.DayScheduleUtils;
import com.calvovo.module_schedule.utils.ScheduleUtils;
import com.calvovo.nativepackage.util.ScheduleHelperUtils;
import com.calvovo.widget.drawmark.view.DrawMarkView;
import com.calvovo.widget.toast.ToastUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.joda.time.DateTime;
import org.joda.time.format.DateTimeFormat;

public class MonthScheduleHolder extends MonthlyBaseHolder {

    /**
     * Log tag, used when a delete call reports failure.
     */
    public static final String TAG =MonthScheduleHolder.class.getSimpleName();

    private SimpleDateFormat format = new SimpleDateFormat("aa HH:mm", Locale.CHINA);

    /**
     * Receives taps on the "add" view, with this holder's itemView, the bean position and null
     * extras.
     */
    private MonthCalendarItemClickListener listener;
    /**
     * Taken from the parent view. Loading dialogs are shown only when it is a BaseActivity, and
     * showAddOrEditTargetRecordFragment casts it to BaseActivity directly.
     */
    Context context;
    private DateTime nowDateTime;
    /**
     * The outer month list, handed to MonthItemTouch.startDrag when a whole row is long-pressed
     * and dragged.
     */
    private RecyclerView mRecyclerView;
    public static String[] week= TimeStrUtils.weeks;
    /**
     * Parent fromIds, as strings, whose sub-task list is expanded. initViewData reads it on each
     * bind, and the expand arrow adds or removes entries, so the open or closed state survives
     * rebinding.
     */
    private List<String> expandIds=new ArrayList<>();
    /**
     * Returns the live list, not a copy, so callers see later toggles.
     */
    public List<String> getExpandIds() {
        return expandIds;
    }

    /**
     * Replaces the list reference; later expand toggles mutate the list passed in here.
     */
    public void setExpandIds(List<String> expandIds) {
        this.expandIds = expandIds;
    }

    /**
     * Linear scan comparing each stored id with equals. An empty list returns false at once, and
     * any id not found also gives false.
     */
    private boolean isExpandById(String id){
        if (expandIds.size()==0){
            return false;
        }else {
            for (String item : expandIds) {
                if (item.equals(id)){
                    return true;
                }
            }
            return false;
        }
    }
    /**
     * The layout R.layout.layout_monthly_schedule is inflated by the base class; context is taken
     * from parent before any row is built.
     */
    public MonthScheduleHolder(RecyclerView mRecyclerView,ViewGroup parent, DateTime nowDateTime, MonthCalendarItemClickListener listener) {
        super(parent, R.layout.layout_monthly_schedule);
        this.listener = listener;
        context = parent.getContext();
        this.nowDateTime = nowDateTime;
        this.mRecyclerView = mRecyclerView;
    }



    /**
     * Rebuilds the whole cell on every bind: remove all rows, add one row per model with its
     * listeners, then append the add view. Listeners capture the local copy of the model list, the
     * row holder and the container, so later deletes act on this bind's copy.
     */
    @Override
    public void initViewData(final MonthlyBaseHolderBean bean) {
        LinearLayout llNoteContainor = (LinearLayout) itemView.findViewById(R.id.ll_schedule_containor);
        // Rows are appended rather than reused in place, so without this a rebind would stack a
        // second set of rows under the first.
        llNoteContainor.removeAllViews();

        // A null or empty list still gets the add view, so an empty day shows only the add entry.
        if (bean.scheduleModels == null || bean.scheduleModels.size() <= 0) {
            showAddView(llNoteContainor, bean.position);
            return;
        }
        // A copy, not bean.scheduleModels itself; deleteSchedules removes entries from this copy
        // only.
        final List<ScheduleModel> scheduleModelList = new ArrayList<>(bean.scheduleModels);

        for (int i = 0; i < scheduleModelList.size(); i++) {
            final ScheduleModel scheduleModel = scheduleModelList.get(i);
                    final ScheduleEntity defaultEntity = scheduleModel.getDefaultEntity();

            ArticleViewHolder articleHolder = ArticleViewHolderCache.tryGetArticleViewHolder(context, llNoteContainor);
            // Entities with specialtype "99" show their short title; all others take the title
            // from ScheduleEntityUtils.getViewTitle.
            if ("99".equals(defaultEntity.getSpecialtype())) {
                articleHolder.title.setText(defaultEntity.getShorttitle());
            } else {
                articleHolder.title.setText(ScheduleEntityUtils.getViewTitle(defaultEntity));
            }
            DayScheduleUtils.setPlanSubTitle(defaultEntity, articleHolder.tvFullText);
            DayScheduleUtils.setStartTime(defaultEntity, articleHolder.time);

            // The expand arrow and child list are shown only when the entity has at least one
            // sub-task in its sonlist.
            if (defaultEntity.getSonlist() != null && defaultEntity.getSonlist().size() > 0) {
                articleHolder.iv_expand.setVisibility(View.VISIBLE);
                // The lookup key is the parent's fromId as a string, the same form the arrow's
                // click handler stores.
                if (isExpandById(String.valueOf(defaultEntity.getFromId()))){
                    articleHolder.iv_expand.setImageResource(R.drawable.icon_list_chevron_up_common);
                    articleHolder.childRecycleView.setVisibility(View.VISIBLE);
                }else {
                    articleHolder.iv_expand.setImageResource(R.drawable.icon_list_chevron_down_common);
                    articleHolder.childRecycleView.setVisibility(View.GONE);
                }
                Collections.sort(defaultEntity.getSonlist(), (o1, o2) -> {
                    // 对日程进行排序
                    if (o1.getFinishstate() != o2.getFinishstate() && (o1.getFinishstate() == 1 || o2.getFinishstate() == 1)) {
                        return o1.getFinishstate() == 1 ? 1 : -1;
                    }else if (o1.getTodosort() > o2.getTodosort()) {
                        return -1;
                    } else if (o1.getTodosort() < o2.getTodosort()) {
                        return 1;
                    } else {
                        return 0;
                    }
                });
                // A fresh layout manager and adapter are attached on every bind, bound to the same
                // sonlist object that the delete logic below mutates.
                articleHolder.childRecycleView.setLayoutManager(new LinearLayoutManager(context));
                ScheduleSubTaskAdapter adapter=new ScheduleSubTaskAdapter(defaultEntity.getSonlist());
                adapter.bindToRecyclerView(articleHolder.childRecycleView);
                // Tapping a sub-task row navigates with the parent entity, not the tapped child. A
                // parent with specialtype "58" opens the single-target page by its fromId.
                adapter.setOnItemClickListener((adapter1, view, position) -> {
                    if ("58".equalsIgnoreCase(defaultEntity.getSpecialtype())){
                        ARouter.getInstance().build("/newtarget/single_target")
                                .withString("BASE_BEAN", defaultEntity.getFromId()).navigation();
                        return;
                    }
                    JumpUtils.scheduleJump(context, defaultEntity,"my_month");
                });
                // The child-view click acts on the tapped sub-task itself, found by adapter
                // position in the sorted sonlist.
                adapter.setOnItemChildClickListener((adapter1, view, position) -> {
                    ScheduleEntity item = defaultEntity.getSonlist().get(position);
                    if (item == null) {
                        return;
                    }
                    if ("58".equalsIgnoreCase(item.getSpecialtype())){
                        showAddOrEditTargetRecordFragment(item.getTodotime(),item.getFromId());
                        return;
                    }

                    // On success, posts the same set of refresh events as the impl callback used
                    // for whole rows. The medicine-widget event depends on the parent's
                    // specialtype "32", not the child's.
                    OperateCallBackAdapter operateCallBackAdapter = new OperateCallBackAdapter() {
                        @Override
                        public void onSuccess(ScheduleEntity scheduleEntity) {
                            EventBus.getDefault().post("refresh_month_schedule");
                            EventBus.getDefault().post("event_key_refresh_plan_list");
                            EventBus.getDefault().post(new EventActionBean("event_key_month_target_position_open"));
                            EventBus.getDefault().post("EVENT_KEY_REFRESH_FILTER");
                            if ("32".equalsIgnoreCase(scheduleModel.getDefaultEntity().getSpecialtype())) {
                                EventBus.getDefault().post("EVENT_KEY_REFRESH_MEDICINE_WIDGET");
                            }
                        }
                    };
                    // Only finishstate 1 counts as done and is unchecked; any other state,
                    // including 2, is checked.
                    if (item.getFinishstate() == 1) {
                        item.getOperate().unCheckSchedule(operateCallBackAdapter);
                    } else {
                        item.getOperate().checkSchedule(operateCallBackAdapter);
                    }
                });
                // A long press on a sub-task starts a HomeItemTouchDragV2 drag. A drag_start event
                // is posted here, and each exit callback that ends the drag posts drag_end.
                adapter.setOnItemLongClickListener((adapter2, view, position) -> {
                    RecyclerView.ViewHolder holder = articleHolder.childRecycleView.findViewHolderForAdapterPosition(position);
                    HomeItemTouchDragV2<ScheduleEntity> itemTouchDrag = new HomeItemTouchDragV2<ScheduleEntity>();
                    ScheduleUtils.vibrate(BaseApplication.getInstance().getCurActivity(), 80);
                    EventActionBean newEventBean = new EventActionBean("event_key_drag_action");
                    newEventBean.setAction_data("event_key_drag_action", "drag_start");
                    EventBus.getDefault().post(newEventBean);
                    itemTouchDrag.setOnItemMoveListener(new HomeItemTouchDragV2.OnItemMoveListener<ScheduleEntity>() {
                        @Override
                        public boolean onMovePre(int oldPosition, int newPosition, ScheduleEntity item) {
                            return false;
                        }

                        @Override
                        public void onMoveEnd(int oldPosition, int newPosition, ScheduleEntity item, int itemCount) {
                            EventActionBean newEventBean = new EventActionBean("event_key_drag_action");
                            newEventBean.setAction_data("event_key_drag_action", "drag_end");
                            EventBus.getDefault().post(newEventBean);
                        }

                        @Override
                        public void onDelete(int oldPosition, int fromId, ScheduleEntity item) {
                            EventActionBean newEventBean = new EventActionBean("event_key_drag_action");
                            newEventBean.setAction_data("event_key_drag_action", "drag_end");
                            EventBus.getDefault().post(newEventBean);
                            final int index = defaultEntity.getSonlist().indexOf(item);
                            defaultEntity.getSonlist().remove(item);
                            // Sub-tasks whose specialtype is not "0" go through the close-notice
                            // dialog and a server call. Specialtype "0" sub-tasks are dropped by
                            // saving the parent with the shortened sonlist.
                            if (!"0".equals(item.getSpecialtype())) {
                                CommonDialog dialog = new CommonDialog(context);
                                dialog.show();
                                dialog.setTitle(ScheduleUtils.getLittleProgramCloseNotice(item, 3))
                                        .settvContentVisbility(View.GONE)
                                        .setConfirm(v -> ScheduleUtils.displayLittleProgramStatus(context, "MONTH", item.getFromId(), item.getSpecialtype(), new BaseSubscriber<BaseResult>() {
                                            @Override
                                            public void onError(ExceptionHandle.ResponeThrowable e) {
                                                ToastUtils.show(e.getMessage());
                                            }

                                            @Override
                                            public void onNext(BaseResult baseResult) {
                                                if (baseResult.isSuccessful()) {
                                                    EventBus.getDefault().post("ADD_REPEAT_TODO_REFRESH_HOME");
                                                    AppWidgetUtils.refreshAppWidgetMothCalendar();
                                                } else {
                                                    ToastUtils.show(baseResult.getMsg());
                                                }
                                            }
                                        }))
                                        .setCancel(v -> {
                                            if (index >= 0) {
                                                defaultEntity.getSonlist().add(index, item);
                                            }
                                            adapter.notifyDataSetChanged();
                                            dialog.dismiss();
                                        });
                            } else {
                                // Saves the parent entity, whose sonlist no longer holds the
                                // removed child. The delete event carries the parent both as an
                                // entity and wrapped in a new ScheduleModel.
                                defaultEntity.getOperate().updateSchedule(new OperateCallBackAdapter() {
                                    @Override
                                    public void onSuccess(ScheduleEntity scheduleEntity) {
                                        EventActionBean eventBean = new EventActionBean("event_key_refresh_schedule_delete");
                                        eventBean.setAction_data("date", defaultEntity);
                                        eventBean.setAction_data("schedule_bean", new ScheduleModel(defaultEntity));
                                        EventBus.getDefault().post(eventBean);
                                        EventBus.getDefault().post("ADD_REPEAT_TODO_REFRESH_HOME");
                                    }
                                });
                            }
                        }
                    });
                    // The dragged entity is read from the adapter's data at the pressed position,
                    // the same sorted sonlist.
                    ScheduleEntity entity = adapter.getData().get(position);
                    // The drag overlay is looked up by id in the current activity, so that
                    // activity must contain a DragParentFrameLayout with id
                    // dispatchTouchLinearLayout.
                    itemTouchDrag.startDrag(holder, (DragParentFrameLayout) BaseApplication.getInstance().getCurActivity().findViewById(R.id.dispatchTouchLinearLayout), null, articleHolder.childRecycleView, entity, articleHolder.childRecycleView, context);
                    return true;
                });


                // Toggles on the list's current visibility and keeps expandIds in step. Collapsing
                // removes one matching entry, and expanding adds one only from the hidden state,
                // so a toggle cycle adds no duplicates.
                articleHolder.iv_expand.setOnClickListener(v -> {
                    if(articleHolder.childRecycleView.getVisibility()==View.VISIBLE){
                        expandIds.remove(String.valueOf(defaultEntity.getFromId()));
                        articleHolder.childRecycleView.setVisibility(View.GONE);
                        articleHolder.iv_expand.setImageResource(R.drawable.icon_list_chevron_down_common);
                    }else {
                        expandIds.add(String.valueOf(defaultEntity.getFromId()));
                        articleHolder.childRecycleView.setVisibility(View.VISIBLE);
                        articleHolder.iv_expand.setImageResource(R.drawable.icon_list_chevron_up_common);
                    }
                });
            }else  {
                // No sub-tasks: both views are hidden, because cached row views may still carry a
                // previous row's state.
                articleHolder.childRecycleView.setVisibility(View.GONE);
                articleHolder.iv_expand.setVisibility(View.GONE);
            }
            ClassifyList.ListBean classListBeanByClassifyId = ScheduleUtilsNew.getClassListBeanByClassifyId(String.valueOf(defaultEntity.getTodoclassifyid()));
            int completeColor = 0;
            int unCompleteColor = 0;
            if (classListBeanByClassifyId!=null&&classListBeanByClassifyId.getExtParams()!=null&&classListBeanByClassifyId.getExtParams().getColor()!=null) {
                // Color.parseColor needs strings it can parse, such as "#RRGGBB", or it throws.
                completeColor =Color.parseColor(classListBeanByClassifyId.getExtParams().getColor().getCompleteColor()) ;
                unCompleteColor=Color.parseColor(classListBeanByClassifyId.getExtParams().getColor().getDefaultColor());
            }
            // An AppletEntity with its own colour uses it for both complete and incomplete,
            // overriding the classify colours.
            if(defaultEntity instanceof  AppletEntity){
                AppletEntity appletEntity=(AppletEntity) defaultEntity;
                if(appletEntity.getColor()!=null){
                    completeColor=Color.parseColor(appletEntity.getColor());
                    unCompleteColor=Color.parseColor(appletEntity.getColor());
                }
            }

            // The DrawMarkView state is picked in order: specialtype "99", finishstate 2,
            // finishstate 1, partial progress, then not started. Progress is integer percent
            // signCount*100/allCount, so 2 of 3 gives 66. completeColor is used only in the
            // partial branch (allCount above 1 and signCount above 0). Without classify colours,
            // the fallback passes finishstate with a fixed blue hex.
            if(classListBeanByClassifyId!=null&&classListBeanByClassifyId.getExtParams()!=null&&classListBeanByClassifyId.getExtParams().getColor()!=null){
                if ("99".equals(scheduleModel.getDefaultEntity().getSpecialtype())) {
                    articleHolder.status.setCurrentStateAndColor(unCompleteColor,unCompleteColor,false,100,com.calvovo.lib_qccommon.R.drawable.matter_icon_1999_flat);
                } else if (scheduleModel.getDefaultEntity().getFinishstate() == 2) {
                    articleHolder.status.setCurrentStateAndColor(unCompleteColor,unCompleteColor,false,100,R.drawable.icon_hook_x);
                } else if (scheduleModel.getDefaultEntity().getFinishstate() == 1) {
                    articleHolder.status.setCurrentStateAndColor(unCompleteColor,unCompleteColor,true,100,R.drawable.matter_icon_hook);
                } else if (scheduleModel.getAllCount() > 1 && scheduleModel.getSignCount() > 0) {
                    articleHolder.status.setCurrentStateAndColor(completeColor,unCompleteColor,false,scheduleModel.getSignCount()*100/scheduleModel.getAllCount(),R.drawable.matter_icon_hook);
                }else{
                    articleHolder.status.setCurrentStateAndColor(unCompleteColor,unCompleteColor,false,scheduleModel.getSignCount()*100/scheduleModel.getAllCount(),R.drawable.matter_icon_hook);
                }
            }else{
                articleHolder.status.setCurrentStateAndColor(defaultEntity.getFinishstate(),"#4E8BFF");
            }

            // The repeat icon is made visible for every row; setUserCheckStatus then only toggles
            // its selected state.
            articleHolder.repeate.setVisibility(View.VISIBLE);
            // Importance 0 hides the icon. Any other value maps to a drawable via ScheduleUtils,
            // and the icon is shown even if that lookup throws NumberFormatException.
            if (defaultEntity.getImportance() == 0) {
                articleHolder.imimport.setVisibility(View.GONE);
            } else {
                try {
                    articleHolder.imimport.setImageResource(ScheduleUtils.getHomeImportImgById(defaultEntity.getImportance()));
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
                articleHolder.imimport.setVisibility(View.VISIBLE);
            }

            articleHolder.status.setOnClickListener(v -> onStatusClick(scheduleModel, scheduleModelList, articleHolder, llNoteContainor));

            // Rows with specialtype "99" always get the unfinished look with no strike-through;
            // all others are styled by finish state.
            if (!"99".equals(defaultEntity.getSpecialtype())) {
                setUserCheckStatus(defaultEntity, articleHolder);
            }else{
                articleHolder.title.setTextColor(SkinCompatResources.getColor(context, R.color.qc_text_color));
                articleHolder.tvFullText.setTextColor(SkinCompatResources.getColor(context, R.color.qc_text_sub_color));
                articleHolder.time.setTextColor(SkinCompatResources.getColor(context, R.color.tint_common_form_hint_text_color));
                TextViewAppearanceUtil.textViewDeleteLine(articleHolder.title, false);

            }

            // Row tap routing. System entities have their specialtype overwritten to "99" on the
            // entity object before jumping. Specialtype "58" opens multi_target when sub-tasks
            // exist, otherwise single_target. Everything else uses scheduleJump, with a tracker
            // update for specialtype "0".
            articleHolder.rlParent.setOnClickListener(view -> {
                if(defaultEntity.isSystem()){
                    defaultEntity.setSpecialtype("99");
                    ScheduleUtils.jumpBySpecialtype(context,defaultEntity);
                    return;
                }
                if ("58".equalsIgnoreCase(scheduleModel.getDefaultEntity().getSpecialtype())) {
                    if (defaultEntity.getSonlist() != null && defaultEntity.getSonlist().size() > 0) {
                        ARouter.getInstance().build("/newtarget/multi_target").withString("BASE_BEAN", scheduleModel.getDefaultEntity().getFromId()).navigation();
                    } else {
                ARouter.getInstance().build("/newtarget/single_target")
                        .withString("BASE_BEAN", defaultEntity.getFromId()).navigation();
                    }
                    return;
                }
                JumpUtils.scheduleJump(context, defaultEntity,"my_month");
                if ("0".equals(scheduleModel.getDefaultEntity().getSpecialtype())) {
                    TrackerProvider trackerUpdater = (TrackerProvider) ARouter.getInstance().build("/tracker/update").navigation();
                    if (trackerUpdater != null) {
                        trackerUpdater.updateTracherInfo("edit_view", "month");
                    }
                }
            });

            // The row view is hidden (alpha 0) once the drag starts. The callbacks set it back to
            // 1 on the paths that end without saving, such as move end, rejected drops, dialog
            // cancel and left-button.
            articleHolder.rlParent.setOnLongClickListener(view -> {
                //长按时拖拽事件处理
                MonthItemTouch itemTouch = new MonthItemTouch();
                ScheduleUtils.vibrate(BaseApplication.getInstance().getCurActivity(), 80);

                EventActionBean newEventBean = new EventActionBean("event_key_drag_action");
                newEventBean.setAction_data("event_key_drag_action", "drag_start");
                EventBus.getDefault().post(newEventBean);

                // The drag is handed to MonthItemTouch with the entity, the outer month list and
                // the activity's drag overlay. The four callbacks cover a plain drop, a delete
                // drop and a drop onto another date.
                itemTouch.startDrag(defaultEntity, mRecyclerView, view, (DragParentFrameLayout) BaseApplication.getInstance().getCurActivity().findViewById(R.id.dispatchTouchLinearLayout), new MonthItemTouch.OnItemMoveListener() {
                    @Override
                    public void onMovePre() {
                    }

                    @Override
                    public void onMoveEnd() {
                        EventActionBean newEventBean = new EventActionBean("event_key_drag_action");
                        newEventBean.setAction_data("event_key_drag_action", "drag_end");
                        EventBus.getDefault().post(newEventBean);
                        ScheduleEntity entity = scheduleModel.getDefaultEntity();
                        // Entities whose specialtype is not "0" get an informational toast when
                        // dropped back.
                        if(entity!=null && !"0".equalsIgnoreCase(entity.getSpecialtype())){
                            ToastUtils.showCenter(R.string.planPage_otherApps_drag_ModifiedData_toast1);
                        }
                        articleHolder.todoArticleView.setAlpha(1);
                    }

                    @Override
                    public void onDelete() {
                        EventActionBean newEventBean = new EventActionBean("event_key_drag_action");
                        newEventBean.setAction_data("event_key_drag_action", "drag_end");
                        EventBus.getDefault().post(newEventBean);
                        // A delete drop hands off to handleSwipeDelete with this bind's list copy
                        // and the row view, which stays hidden until that flow restores or removes
                        // it.
                        handleSwipeDelete(scheduleModelList, scheduleModel, llNoteContainor, articleHolder.todoArticleView, bean.position);
                    }

                    @Override
                    public void move2DateTime(DateTime targetDateTime) {
                        EventActionBean newEventBean = new EventActionBean("event_key_drag_action");
                        newEventBean.setAction_data("event_key_drag_action", "drag_end");
                        EventBus.getDefault().post(newEventBean);
                        if (targetDateTime == null) {
                            ToastUtils.showCenter(R.string.android_operationFailed);
                            EventBus.getDefault().post("ADD_REPEAT_TODO_REFRESH_HOME");
                            return;
                        }
                        ScheduleEntity entity = scheduleModel.getDefaultEntity();
                        long oldDate = entity.getTodotime();
                        long newDate = DateUtils.transformDate2YYYYMMddHHmm(targetDateTime);
                        if (oldDate > 0) {
                            long time = oldDate % 1000000;
                            long newTime = newDate / 1000000 * 1000000;
                            newDate = newTime + time;
                        }
                        // Checks run in order and the first match wins. Finished entities of type
                        // 1, 2 or 3 cannot move. A type-2 entity cannot move outside its
                        // starttime–endtime range, onto a day before today's start, or away from a
                        // day before today's start. Each rejection restores the row's alpha.
                        if (((entity.getType() == 2 || entity.getType() == 1) || entity.getType() == 3) && (entity.getFinishstate() == 1)) {
                            ToastUtils.showCenter(R.string.planPage_Schedule_drag_ModifiedData_toast1);
                            articleHolder.todoArticleView.setAlpha(1);
                        } else if (entity.getType() == 2 && (newDate < entity.getStarttime() || newDate > entity.getEndtime())) {
                            ToastUtils.showCenter(R.string.planPage_Repeat_drag_ModifiedData_poput_toast_3);
                            articleHolder.todoArticleView.setAlpha(1);
                        } else if (entity.getType() == 2 && newDate < DateUtils.transformDate2YYYYMMddHHmm(new DateTime().withTimeAtStartOfDay())) {
                            ToastUtils.showCenter(R.string.android_modifiedDataToPast_toast);
                            articleHolder.todoArticleView.setAlpha(1);
                        } else if (entity.getType() == 2 && oldDate < DateUtils.transformDate2YYYYMMddHHmm(new DateTime().withTimeAtStartOfDay())) {
                            ToastUtils.showCenter(R.string.planPage_Repeat_drag_ModifiedData_toast1);
                            articleHolder.todoArticleView.setAlpha(1);
                        } else {
                            // Type 3 entities are converted by saveTodo2Schedule; all other types
                            // keep their type and are saved with a backup time.
                            if (entity.getType() == 3) {
                                saveTodo2Schedule(entity, newDate);
                            }else {
                                final long backupTodoTime = oldDate;
                                final long todoTime = newDate;
                                ScheduleHelperUtils.queryScheduleById(entity.getFromId(), newDate, new OperateCallBack() {
                                    @Override
                                    public void onSuccess(ScheduleEntity data) {
                                        if (data != null && data.getBackuptodotime() != entity.getTodotime()) {
                                            CommonDialog dialog = new CommonDialog(context);
                                            dialog.show();
                                            dialog.setLeftVisibility(View.GONE);
                                            dialog.setTitle(BaseApplication.getStr(R.string.repeatDetails_pop_theSameRepetition));
                                            dialog.setContent(BaseApplication.getStr(R.string.repeatDetails_pop_alterTheRepeatedContent));
                                            dialog.setLeftTitle(BaseApplication.getStr(R.string.matter_cancel));
                                            dialog.setLeftVisibility(View.VISIBLE);
                                            dialog.setRightTitle(BaseApplication.getStr(R.string.schedule_ok));
                                            dialog.setConfirm(v -> {
                                                saveScheduleTime(entity, backupTodoTime, todoTime);
                                            });
                                            dialog.setLeftClickListener(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View v) {
                                                    articleHolder.todoArticleView.setAlpha(1);
                                                    dialog.dismiss();
                                                }
                                            });
                                            // Touching outside cannot close the dialog, so the
                                            // left button and confirm are the only ways out.
                                            dialog.setCanceledOnTouchOutside(false);
                                        } else {
                                            saveScheduleTime(entity, backupTodoTime, todoTime);
                                        }
                                    }

                                    @Override
                                    public void onFail(String msg) {
                                        saveScheduleTime(entity, backupTodoTime, todoTime);
                                    }
                                });
                            }
                        }
                    }
                });
                articleHolder.todoArticleView.setAlpha(0);
                return true;
            });



                if (i == scheduleModelList.size() -1) {
                    RelativeLayout.LayoutParams paramsTmp = (RelativeLayout.LayoutParams) articleHolder.rlParent.getLayoutParams();
                    paramsTmp.bottomMargin = (int)DpPxConvertUtil.dip2pxFloat(2);
                    articleHolder.rlParent.setLayoutParams(paramsTmp);
                } else {
                    RelativeLayout.LayoutParams paramsTmp = (RelativeLayout.LayoutParams) articleHolder.rlParent.getLayoutParams();
                    paramsTmp.bottomMargin = (int)DpPxConvertUtil.dip2pxFloat(3);
                    articleHolder.rlParent.setLayoutParams(paramsTmp);
                }

                llNoteContainor.addView(articleHolder.todoArticleView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        }
        showAddView(llNoteContainor, bean.position);

    }

    /**
     * The status mark of a row was tapped (also reached through MonthScheduleHolderClickListener).
     */
    void onStatusClick(ScheduleModel scheduleModel, List<ScheduleModel> scheduleModelList, ArticleViewHolder articleHolder, LinearLayout llNoteContainor) {
        if ("58".equals(scheduleModel.getDefaultEntity().getSpecialtype())){
            if (scheduleModel.getDefaultEntity().getSonlist() != null && scheduleModel.getDefaultEntity().getSonlist().size() > 0){
                ARouter.getInstance().build("/newtarget/multi_target").withString("BASE_BEAN", scheduleModel.getDefaultEntity().getFromId()).navigation();
            }else {
                //跳转到补卡
                showAddOrEditTargetRecordFragment(scheduleModel.getDefaultEntity().getTodotime(), scheduleModel.getDefaultEntity().getFromId());
            }
            return;
        }
        if ("99".equals(scheduleModel.getDefaultEntity().getSpecialtype())) {
            JumpUtils.scheduleJump(context, scheduleModel.getDefaultEntity(),"my_month");
            if ("0".equals(scheduleModel.getDefaultEntity().getSpecialtype())) {
                TrackerProvider trackerUpdater = (TrackerProvider) ARouter.getInstance().build("/tracker/update").navigation();
                if (trackerUpdater != null) {
                    trackerUpdater.updateTracherInfo("edit_view", "month");
                }
            }
        } else {
            loadScheduleSignStatus(scheduleModelList, scheduleModel, articleHolder, llNoteContainor);
        }
    }

    final void saveScheduleTime(ScheduleEntity entity, long backupTodoTime, long todoTime) {
        entity.setBackuptodotime(backupTodoTime);
        entity.setTodotime(todoTime);
        if (context instanceof BaseActivity)
            ((BaseActivity) context).showLoadingDialog();
        entity.getOperate().updateSchedule(new OperateCallBack() {
            @Override
            public void onSuccess(ScheduleEntity data) {
                if (context instanceof BaseActivity)
                    ((BaseActivity) context).hideLoadingDialog();
                ToastUtils.showCenter(R.string.android_dateModifiedSuccessfully);
                EventBus.getDefault().post("ADD_REPEAT_TODO_REFRESH_HOME");
            }

            @Override
            public void onFail(String msg) {
                if (context instanceof BaseActivity)
                    ((BaseActivity) context).hideLoadingDialog();
                ToastUtils.showCenter(R.string.android_operationFailed);
                EventBus.getDefault().post("ADD_REPEAT_TODO_REFRESH_HOME");
            }
        });
    }

    final void saveTodo2Schedule(ScheduleEntity entity, long todoTime) {
        todoTime = todoTime / 1000000 * 1000000;
        entity.setTodotime(todoTime);
        entity.setAheadtype(UserInfoPref.getInstance().getDefaultAheadtype());
        entity.setTodosubtype("ad");
        entity.setType(1);
        if (context instanceof BaseActivity)
            ((BaseActivity) context).showLoadingDialog();
        entity.getOperate().updateSchedule(new OperateCallBack() {
            @Override
            public void onSuccess(ScheduleEntity data) {
                if (context instanceof BaseActivity)
                    ((BaseActivity) context).hideLoadingDialog();
                ToastUtils.showCenter(R.string.android_dateModifiedSuccessfully);
                EventBus.getDefault().post("ADD_REPEAT_TODO_REFRESH_HOME");
            }

            @Override
            public void onFail(String msg) {
                if (context instanceof BaseActivity)
                    ((BaseActivity) context).hideLoadingDialog();
                ToastUtils.showCenter(R.string.android_operationFailed);
                EventBus.getDefault().post("ADD_REPEAT_TODO_REFRESH_HOME");
            }
        });
    }


    /**
     * Inflated unattached and then appended, so it sits after every row. Taps are ignored unless
     * LoginUtils reports a logged-in user.
     */
    private void showAddView(ViewGroup parent, final int position) {
        View view = LayoutInflater.from(context).inflate(R.layout.layout_monthly_add_schedule_new, parent, false);
        parent.addView(view);
        view.setOnClickListener(v -> {
            if (!LoginUtils.isLogin(context)) {
                return;
            }
            listener.onItemClick(itemView, position, null, null, false);
        });
    }

    /**
     * Finish states 1 and 2 share the finished colours and selected flags, but only state 1 may
     * get a strike-through, and only when the user preference enables it. Any other state resets
     * colours from the skin and clears the strike-through, since cached row views may carry a
     * previous row's styling.
     */
    private void setUserCheckStatus(ScheduleEntity entity, ArticleViewHolder holder) {
        if (entity.getFinishstate() == 1 || entity.getFinishstate() == 2) {
            holder.title.setTextColor(context.getResources().getColor(R.color.qc_month_finish_title));
            holder.tvFullText.setTextColor(context.getResources().getColor(R.color.qc_month_finish_subtitle));
            holder.time.setTextColor(context.getResources().getColor(R.color.tint_common_form_text_color));
            holder.status.setSelected(true);
            holder.remind.setSelected(false);
            holder.repeate.setSelected(false);
            holder.imimport.setSelected(true);
            if (entity.getFinishstate() == 1) {
                boolean isScheduleDeleteLine = UserInfoPref.getInstance().getIsScheduleDeleteLineEnable();
                TextViewAppearanceUtil.textViewDeleteLine(holder.title, isScheduleDeleteLine);
            } else {
                TextViewAppearanceUtil.textViewDeleteLine(holder.title, false);
            }
        } else {
            holder.title.setTextColor(SkinCompatResources.getColor(context, R.color.qc_text_color));
            holder.tvFullText.setTextColor(SkinCompatResources.getColor(context, R.color.qc_text_sub_color));
            holder.time.setTextColor(SkinCompatResources.getColor(context, R.color.tint_common_form_hint_text_color));
            holder.status.setSelected(false);
            holder.remind.setSelected(true);
            holder.repeate.setSelected(true);
            holder.imimport.setSelected(false);
            TextViewAppearanceUtil.textViewDeleteLine(holder.title, false);
        }
    }

    /**
     * Nothing is released on recycle; the rows are rebuilt on the next bind.
     */
    @Override
    public void onViewRecycled(MonthlyBaseHolder holder) {

    }


    /**
     * Bundle of view references for one row. The row layout is inflated without attaching it, and
     * initViewData adds it to the container.
     */
    public static class ArticleViewHolder {
        public View todoArticleView;
        RelativeLayout rlParent;
        private DrawMarkView status;
        private ImageView repeate;
        private ImageView imimport;
        private TextView title;
        private TextView tvFullText;
        private TextView time;
        private ImageView remind;
        RecyclerView childRecycleView;
        ImageView iv_expand;

        public ArticleViewHolder(Context context, ViewGroup parentView) {
            todoArticleView = LayoutInflater.from(context).inflate(R.layout.layout_monthly_todo_article, parentView, false);
            rlParent = (RelativeLayout) todoArticleView.findViewById(R.id.rl_parent);
            status = (DrawMarkView) todoArticleView.findViewById(R.id.schedule_status);
            repeate = (ImageView) todoArticleView.findViewById(R.id.imv_schedule_repeat);
            imimport = (ImageView) todoArticleView.findViewById(R.id.imv_schedule_important);
            title = (TextView) todoArticleView.findViewById(R.id.tv_title);
            tvFullText = (TextView) todoArticleView.findViewById(R.id.tv_full_text);
            time = (TextView) todoArticleView.findViewById(R.id.tv_schedule_time);
            remind = (ImageView) todoArticleView.findViewById(R.id.imv_schedule_remind);
            childRecycleView=(RecyclerView) todoArticleView.findViewById(R.id.mRecyclerView);
            iv_expand=(ImageView) todoArticleView.findViewById(R.id.iv_expand);

        }
    }

    /**
     * Callback for ScheduleUtils.signSchedule. Refresh events are posted only for state 1 with a
     * non-null model; other states post nothing.
     */
    private CheckScheduleModelImpl impl = (state, model) -> {
        if (state == 1 && model != null) {
            EventBus.getDefault().post("refresh_month_schedule");
            EventBus.getDefault().post("event_key_refresh_plan_list");
            EventBus.getDefault().post(new EventActionBean("event_key_month_target_position_open"));
            EventBus.getDefault().post("EVENT_KEY_REFRESH_FILTER");
            if ("32".equalsIgnoreCase(model.getDefaultEntity().getSpecialtype())) {
                EventBus.getDefault().post("EVENT_KEY_REFRESH_MEDICINE_WIDGET");
            }
        }
    };

    public void loadScheduleSignStatus(List<ScheduleModel> mDatas, ScheduleModel model, ArticleViewHolder holder, LinearLayout parent) {
        if (model != null && model.getDefaultEntity() != null && "54".equals(model.getDefaultEntity().getSpecialtype())) {
            checkHabit(DateUtils.transformYYYYMMddHHmm2Date(model.getDefaultEntity().getTodotime()), model);

        } else {
            ScheduleUtils.signSchedule(context, model, impl);
            TrackerProvider trackerUpdater = (TrackerProvider) ARouter.getInstance().build("/tracker/update").navigation();
            if (trackerUpdater != null) {
                trackerUpdater.updateTracherInfo("month_icon_click");
            }
        }
    }

    /**
     * Returns silently for a null model or entity, and for any entity that is not an AppletEntity.
     * Otherwise it asks the server about the habit's day (yyyyMMdd) and finishes it through
     * HabitFinishDialog.
     */
    private void checkHabit(DateTime curDateTime, ScheduleModel scheduleBean) {
        if (scheduleBean == null || scheduleBean.getDefaultEntity() == null) {
            return;
        }
        final ScheduleEntity entity = scheduleBean.getDefaultEntity();
        if (!(entity instanceof AppletEntity)) {
            return;
        }

        if (context instanceof BaseActivity)
            ((BaseActivity) context).showLoadingDialog();
        //继续会向后端确认是否能完成
        Map<String, String> paramsMap = new HashMap<>();
        // The server request body is a JSON object with the day as a yyyyMMdd number string and
        // the habit's fromId.
        paramsMap.put("day", String.valueOf(DateUtils.transformDate2YYYYMMdd(curDateTime)));
        paramsMap.put("habitId", entity.getFromId());

        HttpUtils.createRetrofit(BaseApplication.getInstance().getCurActivity(), BaseHttpService.API.class)
                .finishRemarkInfo(GsonUtils.createJsonRequestBody(paramsMap))
                .subscribe(new BaseSubscriber<BaseResult<FinishRemarkBean>>() {
                    @Override
                    public void onNext(BaseResult<FinishRemarkBean> result) {
                        // The loading dialog is hidden on both onNext and onError; an unsuccessful
                        // result or a missing dayRule ends quietly with no toast.
                        if (context instanceof BaseActivity)
                            ((BaseActivity) context).hideLoadingDialog();
                        if (result.isSuccessful()) {
                            FinishRemarkBean bean = result.getData();
                            if (bean == null || bean.getDayRule() == null) {
                                return;
                            }
                            HabitBean.CurrentHabitRuleBean ruleBean = bean.getDayRule();
                            // Copies the day's finish info onto the habit bean before it is handed
                            // to the dialog.
                            bean.getHabitBean().setDayFinishInfo(bean.getDayFinishInfo());
                            if (ruleBean.isDayFinishGoalSwitch()) {//说明有填写单位的习惯，需要弹出dialog
                                if (context instanceof BaseActivity)
                                    if (context instanceof BaseActivity) {
                                        final HabitFinishDialog dialog = new HabitFinishDialog((BaseActivity) context);
                                        dialog.setIHabitFinishDialogListener((nums, choseUnite, taskInfo) ->
                                                dialog.finishHabit(true, curDateTime, bean.getHabitBean(), nums, choseUnite, taskInfo));
                                        dialog.show(bean.getHabitBean(), curDateTime, "");
                                    }
                            } else {
                                // Without a daily goal, the habit is finished directly with no
                                // amount, unit or task info, through a dialog instance that is
                                // never shown.
                                if (context instanceof BaseActivity)
                                    new HabitFinishDialog((BaseActivity) context).finishHabit(false, curDateTime, bean.getHabitBean(), null, null, null);
                            }
                        }
                    }

                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable e) {
                        if (context instanceof BaseActivity)
                            ((BaseActivity) context).hideLoadingDialog();
                        ToastUtils.show(e.getMessage());
                    }
                });
    }

    /**
     * Chooses the delete flow by entity kind, in this order: type 2 (repeating), system calendar
     * entry, specialtype other than "0", then plain delete. Because the type-2 check runs first, a
     * repeating entity never reaches the other branches. A null model only restores the
     * container's alpha.
     */
    final void handleSwipeDelete(final List<ScheduleModel> scheduleModels, final ScheduleModel scheduleModel, final ViewGroup llNoteContainor, final View todoArticleView, final int position) {
        if (scheduleModel == null) {
            llNoteContainor.setAlpha(1);
            return;
        }
        final ScheduleEntity entityTemp = scheduleModel.getDefaultEntity();
        if (entityTemp.getType() == 2) {
            // Offers three scopes: this occurrence (deleteSchedules), this and later occurrences
            // (deleteAfterRepeat on the repeat data), and all occurrences (deleteAllSchedule).
            // Each option and cancel restore the row's alpha first.
            RepeatTaskDeleteWarningDialog.RepeatTaskDeleteWarningBuilder ddb = new RepeatTaskDeleteWarningDialog.RepeatTaskDeleteWarningBuilder(context);
            RepeatTaskDeleteWarningDialog deleteDialog = ddb
                    .setMenuItemOnClickListener(new RepeatTaskDeleteWarningDialog.MenuItemOnClickListener() {
                        @Override
                        public void onDeleteCurrent() {
                            todoArticleView.setAlpha(1);
                            deleteSchedules(scheduleModels, scheduleModel, llNoteContainor, todoArticleView);
                        }

                        @Override
                        public void onDeleteToadyAfter() {
                            todoArticleView.setAlpha(1);
                            //查询重复日程的编辑数据然后调用删除接口
                            ScheduleHelperUtils.qureyRepeatEditInfoById(StringUtils.parseLong(scheduleModel.getDefaultEntity().getFromId()), new RepeatCallBackAdapter() {
                                @Override
                                public void onSuccess(RepeatEntity repeatEntity) {
                                    if (repeatEntity != null) {
                                        ScheduleHelperUtils.deleteAfterRepeat(repeatEntity, new OperateCallBackAdapter() {
                                            @Override
                                            public void onSuccess(ScheduleEntity scheduleEntity) {
                                                EventBus.getDefault().post("ADD_REPEAT_TODO_REFRESH_HOME");
                                            }
                                        });
                                    }
                                }
                            });
                        }

                        @Override
                        public void onDeleteAll() {
                            //父布局删除
                            todoArticleView.setAlpha(1);
                            deleteAllSchedule(scheduleModels, scheduleModel, llNoteContainor, todoArticleView);
                            TrackerProvider trackerUpdater = (TrackerProvider) ARouter.getInstance().build("/tracker/update").navigation();
                            if (trackerUpdater != null) {
                                trackerUpdater.updateTracherInfo("month_delete");
                            }
                        }

                        @Override
                        public void onCancel() {
                            todoArticleView.setAlpha(1);
                        }
                    })
                    .createDialog();
            deleteDialog.show();
            deleteDialog.setDeleteDialogText();
        } else if (entityTemp.isSystem()){
            //系统日历跟系统日历卡片都关闭
            CommonDialog dialog = new CommonDialog(context);
            dialog.show();
            // Confirming posts the calendar status event, clears the sync-system-calendar
            // preference and posts a refresh event; cancel closes the dialog and shows the row
            // again.
            dialog.setTitle(context.getString(R.string.android_turnOffSystemCalendar))
                    .settvContentVisbility(View.GONE)
                    .setConfirm(v -> {
                        //关闭同步系统日历和系统日历的卡片
                        EventBus.getDefault().post("EVENT_KEY_CALENDER_SYSTEM_STATUS");
                        UserInfoPref.getInstance().putIsSyncSystemCalendar(false);
                        EventBus.getDefault().post("ADD_REPEAT_TODO_REFRESH_HOME");
                    }).setCancel(v -> {
                dialog.dismiss();
                todoArticleView.setAlpha(1);
            });
        }else if ((!"0".equals(scheduleModel.getDefaultEntity().getSpecialtype()))) {//是否是默认样式类型的schedule
            CommonDialog dialog = new CommonDialog(context);
            dialog.show();
            // Confirm calls ScheduleUtils.displayLittleProgramStatus for the entity's fromId and
            // specialtype. On success it posts a refresh event and refreshes the month-calendar
            // app widget; otherwise it toasts the server message.
            dialog.setTitle(ScheduleUtils.getLittleProgramCloseNotice(scheduleModel.getDefaultEntity(), 3))
                    .settvContentVisbility(View.GONE)
                    .setConfirm(v -> {
                        ScheduleUtils.displayLittleProgramStatus(context, "MONTH", scheduleModel.getDefaultEntity().getFromId(), scheduleModel.getDefaultEntity().getSpecialtype(), new BaseSubscriber<BaseResult>() {
                            @Override
                            public void onError(ExceptionHandle.ResponeThrowable e) {
                                ToastUtils.show(e.getMessage());
                            }

                            @Override
                            public void onNext(BaseResult baseResult) {
                                if (baseResult.isSuccessful()) {
                                    EventBus.getDefault().post("ADD_REPEAT_TODO_REFRESH_HOME");
                                    AppWidgetUtils.refreshAppWidgetMothCalendar();
                                } else {
                                    ToastUtils.show(baseResult.getMsg());
                                }
                            }
                        });
                    }).setCancel(v -> {
                dialog.dismiss();
                todoArticleView.setAlpha(1);
            });
        } else {
            //非重复日程
            todoArticleView.setAlpha(1);
            deleteSchedules(scheduleModels, scheduleModel, llNoteContainor, todoArticleView);
        }
    }


    /**
     * Acts only when the model has at least one entity in getList(); an empty or null list does
     * nothing, not even the tracker update.
     */
    private void deleteSchedules(final List<ScheduleModel> scheduleModels, final ScheduleModel scheduleModel, final ViewGroup llNoteContainor, final View todoArticleView) {
        if (scheduleModel != null && scheduleModel.getList() != null && scheduleModel.getList().size() > 0) {
            ScheduleHelperUtils.deleteSchedules(scheduleModel.getList(), new OperateJsonCallBack() {
                @Override
                public void onSuccess(String scheduleEntity) {
                    // Removes every model sharing the deleted fromId from this bind's list copy;
                    // i-- re-checks the slot that just shifted down. Example: [A, B, B2] with B
                    // and B2 sharing a fromId removes index 1, steps back to 0, then checks B2,
                    // now at index 1. The row view and the events follow only when that list was
                    // non-empty.
                    if (scheduleModels != null && scheduleModels.size() > 0) {
                        for (int i = 0; i < scheduleModels.size(); i++) {
                            if (scheduleModel.getFromId().equals(scheduleModels.get(i).getFromId())) {
                                scheduleModels.remove(i);
                                i--;
                            }
                        }
                        llNoteContainor.removeView(todoArticleView);
                        EventActionBean eventBean = new EventActionBean("event_key_refresh_schedule_delete");
                        eventBean.setAction_data("date", scheduleModel.getDefaultEntity().getTodotime());
                        eventBean.setAction_data("schedule_bean", scheduleModel.getList());
                        EventBus.getDefault().post(eventBean);
                        EventBus.getDefault().post("ADD_REPEAT_TODO_REFRESH_HOME");
                    }

                }

                @Override
                public void onFail(String msg) {
                    LogUtil.Log.e(TAG, "id:" + scheduleModel.getFromId() + "delete fail:" + msg);
                    ToastUtils.show(context.getString(R.string.schedule_delete_fail));
                }
            });

            // The tracker update fires as soon as the delete call is started, before its callback
            // reports success or failure.
            TrackerProvider trackerUpdater = (TrackerProvider) ARouter.getInstance().build("/tracker/update").navigation();
            if (trackerUpdater != null) {
                trackerUpdater.updateTracherInfo("month_delete");
            }
        }
    }

    /**
     * Deletes every occurrence by the model's fromId parsed to a long. On success it removes only
     * the row view; the list copy is left as it was.
     */
    private void deleteAllSchedule(final List<ScheduleModel> scheduleModels, final ScheduleModel scheduleModel, final ViewGroup llNoteContainor, final View todoArticleView) {
        ScheduleHelperUtils.deleteAllSchedule(StringUtils.parseLong(scheduleModel.getFromId()), new OperateJsonCallBack() {
            @Override
            public void onSuccess(String scheduleEntity) {
                llNoteContainor.removeView(todoArticleView);
                EventActionBean eventBackBean = new EventActionBean("event_key_refresh_plan_update");
                EventBus.getDefault().post(eventBackBean);
                EventBus.getDefault().post("ADD_REPEAT_TODO_REFRESH_HOME");
            }

            @Override
            public void onFail(String msg) {
                LogUtil.Log.e(TAG, "id:" + scheduleModel.getFromId() + "delete fail:" + msg);
                ToastUtils.show(context.getString(R.string.schedule_delete_fail));
            }
        });

    }

    private void showAddOrEditTargetRecordFragment(long todoTime, String id) {

        String date;
        try {
            DateTime dateTime = DateTime.parse(String.valueOf(todoTime), DateTimeFormat.forPattern("yyyyMMddHHmmss"));
            date = dateTime.toString("yyyyMMdd");
        } catch (Exception e) {
            e.printStackTrace();
            date = DateTime.now().toString("yyyyMMdd");
        }
        if (TextUtils.isEmpty(date)) {
            return;
        }
        // One fragment instance is reused across calls; each call replaces its arguments with the
        // new id and date before showing it.
        if (mAddOrEditTargetRecordFragment == null) {
            mAddOrEditTargetRecordFragment = new AddOrEditTargetRecordFragment();
        }
        Bundle bundle = new Bundle();
        bundle.putString("id", id);
        bundle.putString("date", date);
        mAddOrEditTargetRecordFragment.setArguments(bundle);
        mAddOrEditTargetRecordFragment.show(((BaseActivity) context).getSupportFragmentManager(), "AddOrEditTargetRecordFragment");
    }

    /**
     * Created on first use by showAddOrEditTargetRecordFragment and kept for the holder's
     * lifetime.
     */
    private AddOrEditTargetRecordFragment mAddOrEditTargetRecordFragment;
}
