package com.calvovo.module_record.provider;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.calvovo.dros.nativepackage.callback.QueryScheduleCallBack;
import com.calvovo.dros.nativepackage.entity.DateScheduleEntity;
import com.calvovo.dros.nativepackage.entity.RepeatEntity;
import com.calvovo.dros.nativepackage.entity.ScheduleEntity;
import com.calvovo.lib_qccommon.impl.IAIDecodeProvider;
import com.calvovo.lib_qccommon.model.BaseDecodeResult;
import com.calvovo.lib_qccommon.perf.UserInfoPref;
import com.calvovo.lib_qccommon.utils.DateUtils;
import com.calvovo.lib_qccommon.utils.EventActionBean;
import com.calvovo.lib_qccommon.utils.StringUtils;
import com.calvovo.library.base.BaseActivity;
import com.calvovo.library.base.BaseApplication;
import com.calvovo.library.utils.GsonUtils;
import com.calvovo.module_schedule.bean.TodoData;
import com.calvovo.module_schedule.ui.addschedule.AddScheduleActivity;
import com.calvovo.module_schedule.ui.edit.activity.ScheduleLocationActivity;
import com.calvovo.module_schedule.utils.DataSourceUtils;
import com.calvovo.nativepackage.util.ScheduleHelperUtils;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.joda.time.DateTime;

/**
 * ARouter registers this provider under the path, so it can be looked up by path at runtime as an
 * IAIDecodeProvider.
 */
@Route(path = "/schedule/decode_provider")
public class RecordAIDecodeProvider implements IAIDecodeProvider {
    /**
     * Left empty because the provider keeps no state, so every call does all of its work inside
     * decodeByApplet.
     */
    @Override
    public void init(Context context) {

    }

    /**
     * A null bean, an applet id other than "49" or "10001", or an unmatched action string falls
     * through every branch and does nothing.
     */
    @Override
    public void decodeByApplet(BaseDecodeResult.DecodeAppletBean bean) {
        // The constant is placed first, so a null applet id compares as false instead of throwing.
        if (bean != null && "49".equals(bean.getAppletId())) {
            // The "add" action needs year, month and day keys in the fields map; if any of them is
            // missing, the raw original text goes to the add page instead.
            if("add".equals(bean.getAction())){
                //添加日程逻辑
                if(bean.getFieldsMap() != null
                        && bean.getFieldsMap().containsKey("year")
                        && bean.getFieldsMap().containsKey("month")
                        && bean.getFieldsMap().containsKey("day")){
                    String jsonStr = GsonUtils.getInstance().toJson(bean.getFieldsMap());
                    TodoData todoData = GsonUtils.getInstance().fromJson(jsonStr, TodoData.class);
                    // The keys may be present yet hold -1; when all six parts are -1 there is no
                    // time to schedule, so only the title is handed to the add page, along with
                    // the bean, for the user to finish.
                    if(todoData != null
                            && todoData.getYear() == -1
                            && todoData.getMonth() == -1
                            && todoData.getDay() == -1
                            && todoData.getHour() == -1
                            && todoData.getMinute() == -1
                            && todoData.getSecond() == -1){
                        //没有时间  直接穿标题进去即可
                        Bundle bundle = new Bundle();
                        bundle.putString("guess", todoData.getTitle());
                        bundle.putSerializable("BASE_BEAN", bean);
                        ARouter.getInstance().build("/schedule/add_schedule").with(bundle).navigation();
                    }else {
                        if(todoData == null){
                            return;
                        }
                        //有时间 生成日程
                        RepeatEntity repeatEntity = AddScheduleActivity.getRepeatEntity(todoData);
                        // One random id fills both constructor arguments of the new entity.
                        long sid = DataSourceUtils.getRandomId();
                        // An entity is built when any date or time part is given or a repeat rule
                        // exists; the repeat rule is attached below even when it is null.
                        if (haveDateTime(todoData) || repeatEntity != null) {
                            DateScheduleEntity scheduleEntity = new DateScheduleEntity(sid, sid);
                            DateTime dateTimeNow = DateTime.now();
                            // Missing date parts fall back to today (the day capped at the month's
                            // last day) and missing time parts to 0.
                            // For example, year=-1, month=5, day=-1, hour=14 gives the current
                            // year, May, today's day of month, at 14:00:00.
                            int year = todoData.getYear() == -1 ? dateTimeNow.getYear() : todoData.getYear();
                            int month = todoData.getMonth() == -1 ? dateTimeNow.getMonthOfYear() : todoData.getMonth();
                            // For example, asking for month=4 on the 31st caps the day at April's
                            // maximum of 30.
                            int day = todoData.getDay() == -1
                                    ? Math.min(dateTimeNow.getDayOfMonth(), new DateTime(year, month, 1, 0, 0).dayOfMonth().getMaximumValue())
                                    : todoData.getDay();
                            int hour = todoData.getHour() == -1 ? 0 : todoData.getHour();
                            int minute = todoData.getMinute() == -1 ? 0 : todoData.getMinute();
                            int second = todoData.getSecond() == -1 ? 0: todoData.getSecond();
                            long duration = todoData.getDuration();
                            // Joda throws IllegalFieldValueException for an explicit part outside
                            // its range, such as month 13 or day 31 in April, and nothing in this
                            // method catches it.
                            DateTime dateTime = new DateTime(year,
                                    month,
                                    day,
                                    hour,
                                    minute,
                                    second);
                            scheduleEntity.setTodotime(DateUtils.transformDate2YYYYMMddHHmm(dateTime));
                            // The type depends only on the clock parts: hour=9 with duration 90
                            // gives "d" with that duration, hour=9 with duration 0 gives "s", and
                            // date parts alone give "ad".
                            if (haveTime(todoData)) {
                                if (duration != 0) {
                                    scheduleEntity.setTodotype("d");
                                    scheduleEntity.setTodosubtype("d");
                                    scheduleEntity.setDuration(duration);
                                } else {
                                    scheduleEntity.setTodotype("s");
                                    scheduleEntity.setTodosubtype("s");
                                }
                            } else {
                                scheduleEntity.setTodotype("ad");
                                scheduleEntity.setTodosubtype("ad");
                            }
                            // The reminder lead type is not taken from the decoded data; it always
                            // comes from the user's default.
                            scheduleEntity.setAheadtype(UserInfoPref.getInstance().getDefaultAheadtype());

                            scheduleEntity.setRepeatEntity(repeatEntity);
                            // A short title longer than 72 characters is cut to 72 for title and
                            // shorttitle while the full text goes to remark; for a 100-character
                            // text, 72 characters land in the titles and all 100 in remark.
                            if (todoData.getShorttitle() != null && todoData.getShorttitle().length() > 72) {
                                scheduleEntity.setTitle(todoData.getShorttitle().substring(0, 72));
                                scheduleEntity.setShorttitle(todoData.getShorttitle().substring(0, 72));
                                scheduleEntity.setRemark(todoData.getShorttitle());

                            } else if (TextUtils.isEmpty(todoData.getShorttitle())) {
                                scheduleEntity.setTitle(todoData.getTitle());
                                scheduleEntity.setShorttitle(todoData.getTitle());

                            } else {
                                scheduleEntity.setTitle(todoData.getShorttitle());
                                scheduleEntity.setShorttitle(todoData.getShorttitle());
                            }
                            // An empty value or "-1" means no record-level classify has been
                            // configured, so the user's default classify id is used.
                            String classifyId = UserInfoPref.getInstance().getRecordConfigClassify();
                            if (!TextUtils.isEmpty(classifyId) && !"-1".equals(classifyId)) {
                                scheduleEntity.setTodoclassifyid(StringUtils.parseLong(classifyId));
                            } else {
                                scheduleEntity.setTodoclassifyid(UserInfoPref.getInstance().getDefaultClassifyId());
                            }
                            // Importance follows the same rule: an empty value or "-1" falls back
                            // to the user's default importance.
                            String importantId = UserInfoPref.getInstance().getRecordConfigImportance();
                            if (!TextUtils.isEmpty(importantId) && !"-1".equals(importantId)) {
                                scheduleEntity.setImportance(StringUtils.parseInt(importantId));
                            } else {
                                scheduleEntity.setImportance(UserInfoPref.getInstance().getDefaultImportantId());
                            }
                            scheduleEntity.setCreatetime(System.currentTimeMillis());

                            // addSchedule takes a list, so the single entity is wrapped in a list
                            // sized for one.
                            ArrayList<DateScheduleEntity> scheduleEntities = new ArrayList<>(1);
                            scheduleEntities.add(scheduleEntity);
                            ((BaseActivity)BaseApplication.getInstance().getCurActivity()).showLoadingDialog();

                            // The loading dialog shown just before is hidden in both callbacks,
                            // and each callback casts the activity that is current when it runs to
                            // BaseActivity.
                            ScheduleHelperUtils.addSchedule(scheduleEntities, new QueryScheduleCallBack() {
                                @Override
                                public void onSuccess(ArrayList<ScheduleEntity> scheduleEntities) {
                                    ((BaseActivity)BaseApplication.getInstance().getCurActivity()).hideLoadingDialog();
                                    EventActionBean bean1 = new EventActionBean("event_key_ai_event_data_bean");
                                    // scheduleEntities here is the callback's returned list, which
                                    // shadows the local list, and get(0) relies on that list
                                    // holding at least one entity.
                                    bean1.setAction_data("event_key_ai_event_data_bean", scheduleEntities.get(0));
                                    // bean is the decode result captured from the enclosing
                                    // method; the event object is named bean1 so the two do not
                                    // clash.
                                    bean1.setAction_data("event_key_ai_event_bean", bean);
                                    EventBus.getDefault().post(bean1);
                                }

                                @Override
                                public void onFail(String msg) {
                                    ((BaseActivity)BaseApplication.getInstance().getCurActivity()).hideLoadingDialog();
                                    EventActionBean bean1 = new EventActionBean("event_key_ai_error");
                                    bean1.setAction_data("event_key_ai_error", bean);
                                    // The fixed code 500 is sent under the net-error key together
                                    // with the original bean, whatever the failure message was.
                                    bean1.setAction_data("event_key_ai_net_error", 500);
                                    EventBus.getDefault().post(bean1);
                                }
                            });
                        }
                    }
                }else {
                    // Without full year, month and day keys, no parsing is tried and the original
                    // text becomes the guess.
                    Bundle bundle = new Bundle();
                    bundle.putString("guess", bean.getOriginText());
                    bundle.putSerializable("BASE_BEAN", bean);
                    ARouter.getInstance().build("/schedule/add_schedule").with(bundle).navigation();
                }
            }else if("open".equals(bean.getAction())){
                //直接跳转指定页面
                if(bean.getFieldsMap() == null || !bean.getFieldsMap().containsKey("position")){
                    // An "open" action without a position key returns before any navigation.
                    return;
                }
                // The cast throws ClassCastException if the position value is not a String, while
                // a null value just matches no branch below.
                String position = (String) bean.getFieldsMap().get("position");
                // equalsIgnoreCase accepts any letter case, and an unknown position ends the
                // method without navigating.
                if("homePage".equalsIgnoreCase(position)){
                    // The five main-page positions share this route and differ only in the ai_jump
                    // string extra.
                    ARouter.getInstance().build("/schedule/record_all_main").withString("ai_jump", "49").navigation();
                }else if("quadrantPage".equalsIgnoreCase(position)){
                    //四象限页面
                    ARouter.getInstance().build("/schedule/record_all_main").withString("ai_jump", "50").navigation();
                }else if("schedulePage".equalsIgnoreCase(position)){
                    //日程页面
                    ARouter.getInstance().build("/schedule/record_all_main").withString("ai_jump", String.valueOf(1)).navigation();
                }else if("checklistPage".equalsIgnoreCase(position)){
                    //任务页面
                    ARouter.getInstance().build("/schedule/record_all_main").withString("ai_jump", String.valueOf(3)).navigation();
                }else if("repeatPage".equalsIgnoreCase(position)){
                    //重复事件/流水
                    ARouter.getInstance().build("/schedule/record_all_main").withString("ai_jump", String.valueOf(2)).navigation();
                }else if("undoneSchedulePage".equalsIgnoreCase(position)){
                    //未完成页面
                    ARouter.getInstance().build("/notfinish/resolve").navigation();
                }else if("completedSchedulePage".equalsIgnoreCase(position)){
                    //已完成页面
                    ARouter.getInstance().build("/schedule/record_finish").navigation();
                }else if("searchPage".equalsIgnoreCase(position)){
                    //搜索页面
                    ARouter.getInstance().build("/schedule/record_search").withTransition(0, 0).navigation();
                }else if("statisticsPage".equalsIgnoreCase(position)){
                    //统计页面
                    ARouter.getInstance().build("/schedule/statics").navigation();
                }
            }

        }else if(bean != null && "10001".equals(bean.getAppletId())){
            // This applet handles only the "open" action and only the "map" position; everything
            // else is ignored.
            if("open".equals(bean.getAction())){
                //直接跳转指定页面
                if(bean.getFieldsMap() == null || !bean.getFieldsMap().containsKey("position")){
                    return;
                }
                String position = (String) bean.getFieldsMap().get("position");
                if("map".equalsIgnoreCase(position)){
                    // With a toLocation key, the same text is sent as both the search and the task
                    // location and the activity starts as a new task; without the key, the
                    // activity opens plainly with no extras.
                    if(bean.getFieldsMap().containsKey("toLocation")){
                        //直接跳搜索查找
                        String toLocation = (String) bean.getFieldsMap().get("toLocation");
                        Bundle bundle = new Bundle();
                        bundle.putString("extra_search_location", toLocation);
                        bundle.putString("extra_task_location", toLocation);
                        ((BaseActivity) BaseApplication.getInstance().getCurActivity()).startActivityWithNewTask(ScheduleLocationActivity.class, bundle);
                    }else {
                        // This branch starts the activity directly from the current activity and
                        // passes no location data.
                        BaseApplication.getInstance().getCurActivity().startActivity(new Intent(BaseApplication.getInstance().getCurActivity(),
                                ScheduleLocationActivity.class));
                    }

                }
            }
        }
    }

    /**
     * Returns true as soon as any one of the six parts differs from -1, so a lone second value is
     * enough.
     */
    private boolean haveDateTime(TodoData data) {
        if (data.getYear() != -1
                || data.getMonth() != -1
                || data.getDay() != -1
                || data.getHour() != -1
                || data.getMinute() != -1
                || data.getSecond() != -1) {
            return true;
        }
        return false;
    }

    /**
     * Date parts are ignored, so day=5 with hour, minute and second all -1 returns false and the
     * schedule becomes "ad".
     */
    private boolean haveTime(TodoData data) {
        if (data.getHour() != -1
                || data.getMinute() != -1
                || data.getSecond() != -1) {
            return true;
        }
        return false;
    }
}
