/*
 * Abstract base for schedule cards on the home screen. initContentView builds the card from
 * subclass hooks: it sets the title, title colour and logo, inflates the subclass layout, then
 * calls initView and initData. The two onEvent overloads match fixed event keys and call
 * refreshData, which subclasses override to reload. skipToEdit chooses the edit screen for a task,
 * and a child task whose parent repeats opens the parent's repeat plan instead. Helpers convert
 * entities to RecordFunBean lists, count finished items, find the drag parent layout and delete
 * tasks through ScheduleHelperUtils.
 */
package com.calvovo.module_schedule;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.calvovo.dros.nativepackage.callback.OperateCallBack;
import com.calvovo.dros.nativepackage.callback.RepeatCallBack;
import com.calvovo.dros.nativepackage.entity.DateScheduleEntity;
import com.calvovo.dros.nativepackage.entity.RepeatEntity;
import com.calvovo.dros.nativepackage.entity.ScheduleEntity;
import com.calvovo.lib_qccommon.adapter.OperateCallBackFailToast;
import com.calvovo.lib_qccommon.adapter.OperateJsonCallBackFailToast;
import com.calvovo.lib_qccommon.impl.TrackerProvider;
import com.calvovo.lib_qccommon.utils.EventActionBean;
import com.calvovo.lib_qccommon.utils.JumpUtils;
import com.calvovo.lib_qccommon.utils.StringUtils;
import com.calvovo.lib_qccommon.widget.config.base.BaseHomeWidgetViewHolder;
import com.calvovo.lib_qccommon.widget.config.base.IHomeWidget;
import com.calvovo.lib_qccommon.widget.dragframe.DragParentFrameLayout;
import com.calvovo.library.base.BaseActivity;
import com.calvovo.library.base.BaseApplication;
import com.calvovo.library.utils.LogUtil;
import com.calvovo.module_record.bean.RecordFunBean;
import com.calvovo.module_schedule.bean.WidghtSchedule;
import com.calvovo.module_schedule.utils.RecordWidgetItemTouchDrag;
import com.calvovo.nativepackage.util.ScheduleHelperUtils;

import java.util.ArrayList;
import java.util.List;

/**
 *
 * 类描述：日程基类配置
 */
public abstract class ScheduleBaseWidget extends BaseHomeWidgetViewHolder implements IHomeWidget {
    protected RecordWidgetItemTouchDrag homeItemTouchDrag;
    private String TAG="ScheduleBaseWidget";

    /**
     * These hooks are read by initContentView in this order: title, colour, logo, layout, then
     * initView and initData.
     */
    abstract String  getWidgetTitle();
    abstract void initView(View root);
    abstract void initData();
    abstract int getWidgetLayoutRes();
    /**
     * Still called by initContentView, so every subclass must return a value.
     */
    @Deprecated
    abstract int getWidgetTitleLogo();
    abstract int getWidgetTitleColor();


    /**
     * Left empty; card setup runs in initContentView instead.
     */
    @Override
    public void init(Context context) {
    }

    @Override
    protected void initContentView() {
        setWidgetTitle(getWidgetTitle());
        setWidgetTitleColor(getWidgetTitleColor());
        setWidgetTitleLogo(getWidgetTitleLogo());
        // The layout is attached as a child of actualContentView, so its views exist before
        // initView runs.
        LayoutInflater.from(mContext).inflate(getWidgetLayoutRes(), actualContentView);
        showContentView();
        // initView must follow inflation so lookups succeed, and initData follows initView so the
        // views exist when data is bound.
        initView(mRoot);
        initData();
    }

    /**
     * A child task whose parent repeats opens /schedule/plan_detail with the parent's repeat
     * entity. Any other task opens through JumpUtils.scheduleJump and records an "edit_view"
     * tracker event.
     */
    void skipToEdit(ScheduleEntity data){
        //如果是子任务
        if(data.isChildTask()){
            //查询父任务
            ScheduleHelperUtils.queryScheduleById(data.getParenttodoid(), data.getParenttodotime(), new OperateCallBack() {
                        @Override
                        public void onSuccess(ScheduleEntity todoEntity) {
                            //判断父任务类型
                            if(todoEntity!=null && todoEntity.getRepeatType()!= null && !todoEntity.getRepeatType().equals("s")){
                                //是一个重复任务
                                //查询rid
                                ScheduleHelperUtils.qureyRepeatEditInfoById(StringUtils.parseLong(todoEntity.getFromId()),
                                        new RepeatCallBack() {
                                            @Override
                                            public void onSuccess(RepeatEntity entity) {
                                                // If the repeat lookup returns null, nothing opens
                                                // and nothing is logged.
                                                if(entity!=null){
                                                    //编辑将子任务名称挂在父任务
                                                    entity.setShorttitle(data.getShorttitle());
                                                    entity.setTodoclassifyid(data.getTodoclassifyid());
                                                    ARouter.getInstance().build("/schedule/plan_detail")
                                                            .withSerializable("plan_data", entity)
                                                            .withLong("plan_todotime",data.getTodotime())
                                                            .navigation();
                                                }

                                            }
                                            @Override
                                            public void onFail(String error) {
                                                // Lookup failures are only logged; no screen opens.
                                                LogUtil.Log.e(TAG,error);
                                            }
                                        });
                            }else{
                                JumpUtils.scheduleJump(mContext, data, "");
                                // The tracker provider is looked up through ARouter and can be
                                // null, so the update is guarded.
                                TrackerProvider trackerProvider = (TrackerProvider) ARouter.getInstance().build("/tracker/update").navigation();
                                if(trackerProvider!=null){
                                    trackerProvider.updateTracherInfo("edit_view", "record");
                                }
                            }

                        }

                        @Override
                        public void onFail(String msg) {
                            LogUtil.Log.e(TAG,msg);
                        }
                    });
        }else{
            // Non-child tasks take the same direct path as a non-repeating parent.
            JumpUtils.scheduleJump(mContext, data, "");
            TrackerProvider trackerProvider = (TrackerProvider) ARouter.getInstance().build("/tracker/update").navigation();
            if(trackerProvider!=null){
                trackerProvider.updateTracherInfo("edit_view", "record");
            }
        }
    }

    /**
     * Builds one bean per entity in the same order, using the three-argument constructor with
     * true. An empty list gives an empty result; a null list fails on size().
     */
    public List<RecordFunBean> convertToRecordFunBeanList(List<ScheduleEntity> entities) {
        List<RecordFunBean> mDatas = new ArrayList<>();
        for (int i = 0; i < entities.size(); i++) {
            RecordFunBean recordFunBean=new RecordFunBean(entities.get(i),null,true);
            mDatas.add(recordFunBean);
        }
        return mDatas;
    }
    /**
     * Copies WidghtSchedule fields into a new DateScheduleEntity and wraps it with the
     * two-argument RecordFunBean constructor.
     */
    public List<RecordFunBean> convertToRecordFunBeanListV2(List<WidghtSchedule> entities) {
        List<RecordFunBean> mDatas = new ArrayList<>();
        for (int i = 0; i < entities.size(); i++) {
            WidghtSchedule schedule=entities.get(i);
            ScheduleEntity entity=new DateScheduleEntity();
            entity.setRemark(schedule.getRemark());
            entity.setShorttitle(schedule.getShorttitle());
            entity.setSpecialtype(schedule.getSpecialtype());
            entity.setTodoclassifyid(schedule.getTodoclassifyid());
            entity.setTodosubtype(schedule.getTodosubtype());
            entity.setTodotime(schedule.getTodotime());
            entity.setTodotype(schedule.getTodotype());
            entity.setType(schedule.getRecordType());
            if("t".equals(schedule.getTodotype())){
                entity.setType(3);
            }else if("s".equals(schedule.getTodotype())){
                entity.setType(1);
            }
             //此处将已完成的都按照未完成处理
            entity.setFinishstate(0);
            RecordFunBean recordFunBean=new RecordFunBean(entity,null);
            mDatas.add(recordFunBean);
        }
        return mDatas;
    }

    /**
     * 统计完成数量
     */
    protected String getFinishText(List<ScheduleEntity> data){
        int fNum=0;
        for(ScheduleEntity scheduleEntity:data){
            if(scheduleEntity.getFinishstate()== 1){
                fNum=fNum+1;
            }
        }
        return fNum+"/"+data.size();
    }


    /**
     * Does nothing here; subclasses override it to reload when an event arrives.
     */
    protected void refreshData() {
    }

    @Override
    public void onEvent(String info) {
        // Two keys are matched ignoring case and the other two case-sensitively.
        if("ADD_REPEAT_TODO_REFRESH_HOME".equals(info)||
                "batch_add_schedule".equalsIgnoreCase(info)
                || "event_key_sync_finish".equals(info)
                || "event_key_applet_sync_finish".equalsIgnoreCase(info)){

            refreshData();
        }

    }

    @Override
    public void onEvent(EventActionBean eventActionBean) {
        // All six action keys are matched case-sensitively.
        if("event_key_schedule_update".equals(eventActionBean.getAction_key()) ||"add_dateschedule".equals(eventActionBean.getAction_key())
                || "refresh_schedule".equals(eventActionBean.getAction_key()) ||
                "EVENT_KEY_REPEATE_DETAI_SIGN_SUUCESS".equals(eventActionBean.getAction_key())
                || "add_todo".equals(eventActionBean.getAction_key())
                || "event_key_todo_update".equals(eventActionBean.getAction_key())){
            refreshData();
        }
    }

    /**
     * Activities are matched by simple class name. MoreApplicationActivity wins over HomeActivity
     * wherever each sits in the list. The result is null if neither is open or the found activity
     * lacks qc_dfl_parent.
     */
    DragParentFrameLayout getDragParentFrameLayout(){
        List activities = BaseApplication.getInstance().getAllActivitys();
        if(activities!=null && activities.size()>0){
            for(BaseActivity activity:(List<BaseActivity>) activities){
                if("MoreApplicationActivity".equals(activity.getClass().getSimpleName())){
                    return (DragParentFrameLayout) activity.findViewById(R.id.qc_dfl_parent);
                }
            }

            for(BaseActivity activity:(List<BaseActivity>) activities){
                if("HomeActivity".equals(activity.getClass().getSimpleName())){
                    return (DragParentFrameLayout) activity.findViewById(R.id.qc_dfl_parent);
                }
            }
        }
        return null;
    }

    /**
     * Deletes only the entries in the given list; failure handling is left to
     * OperateJsonCallBackFailToast.
     */
    void deleteRepeatOneDay(String repeatId, List<ScheduleEntity> list){
        ScheduleHelperUtils.deleteSchedules(list, new OperateJsonCallBackFailToast());
    }

    void deleteRepeatAll(String repeatId){
        // Long.parseLong throws NumberFormatException on a null or non-numeric id before any
        // delete call is made.
        ScheduleHelperUtils.deleteAllSchedule(Long.parseLong(repeatId),new OperateJsonCallBackFailToast());
    }


    public void deleteCommonTodo(ScheduleEntity entity){
        // The delete goes through the entity's own operate object. Failure defers to the
        // superclass handler and success takes no action here.
        entity.getOperate().deleteSchedule(new OperateCallBackFailToast(){
            @Override
            public void onFail(String error) {
                super.onFail(error);
            }

            @Override
            public void onSuccess(ScheduleEntity scheduleEntity) {

            }
        });
    }
}
