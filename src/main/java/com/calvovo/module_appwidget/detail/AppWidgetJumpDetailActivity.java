package com.calvovo.module_appwidget.detail;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.alibaba.android.arouter.launcher.ARouter;
import com.calvovo.dros.nativepackage.Http2CXXHelper;
import com.calvovo.dros.nativepackage.callback.OperateCallBack;
import com.calvovo.dros.nativepackage.callback.QueryScheduleCallBack;
import com.calvovo.dros.nativepackage.callback.RepeatCallBack;
import com.calvovo.dros.nativepackage.entity.AppletEntity;
import com.calvovo.dros.nativepackage.entity.RepeatEntity;
import com.calvovo.dros.nativepackage.entity.ScheduleEntity;
import com.calvovo.lib_qccommon.model.HomeTab;
import com.calvovo.lib_qccommon.model.ImportantDayBean;
import com.calvovo.lib_qccommon.model.SafeCenterBean;
import com.calvovo.lib_qccommon.perf.UserInfoPref;
import com.calvovo.lib_qccommon.utils.CustomTabUtil;
import com.calvovo.lib_qccommon.utils.GestrueUtils;
import com.calvovo.lib_qccommon.utils.JumpUtils;
import com.calvovo.lib_qccommon.utils.PushNoticeUtils;
import com.calvovo.lib_qccommon.utils.StringUtils;
import com.calvovo.library.base.BaseApplication;
import com.calvovo.library.base.BaseTitleActivity;
import com.calvovo.library.utils.LogUtil;
import com.calvovo.module_appwidget.bean.AppwidgetCountDownBean;
import com.calvovo.module_appwidget.bean.AppwidgetScheduleDayBean;
import com.calvovo.module_schedule.R;
import com.calvovo.nativepackage.HttpNativeHelper;
import com.calvovo.nativepackage.util.ScheduleHelperUtils;
import com.calvovo.nativepackage.util.TodoHelperUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class AppWidgetJumpDetailActivity extends BaseTitleActivity {
    /**
     * Applet id read from the "appletId" extra; it is set in setUpDatas and set again in
     * onActivityResult before dispatching.
     */
    private String appid;
    /**
     * Request code shared by the gesture and number password screens, so onActivityResult handles
     * both results the same way.
     */
    private static final int REQUEST_CODE_GESTRUE = 1703;

    /**此acitivity主要逻辑是跳转到子app的详情***/
    @Override
    protected int generateLayout() {
        return R.layout.activity_app_widght_jump_detail;
    }

    @Override
    protected void setUpViews() {

    }

    @Override
    protected void setListenner() {

    }

    /**
     * Each failed precondition (no token, no intent, no extras, missing or empty appletId)
     * finishes the activity and returns without navigating anywhere.
     */
    @Override
    protected void setUpDatas() {
        if (TextUtils.isEmpty(UserInfoPref.getInstance().getToken())) { finish(); return; }
        if (getIntent() == null) { finish(); return; }
        Bundle args = getIntent().getExtras();
        if (args == null) { finish(); return; }
        if (!args.containsKey("appletId")) { finish(); return; }
        appid = args.getString("appletId");
        if (TextUtils.isEmpty(appid)) { finish(); return; }
        // Runs before the lock check, so the native layer is initialised with the user id whether
        // the flow goes to a password screen or straight to dispatch.
        initRes();
        //如果开启了手势密码,就先手势密码验证再跳转
        SafeCenterBean safeCenterBean = GestrueUtils.getSafeCenterBean();
        // The lock check runs only for pass type 3, and then only for applets listed in
        // getApplicationId; any other case goes straight to jumpAppDetail.
        if (safeCenterBean.getPassType() == 3) {
            List<String> appids = safeCenterBean.getApplicationId();
            if (appids != null && appids.contains(appid)) {
                // With no stored exit time for this applet the start value stays 0, so the elapsed
                // minutes count from the epoch and exceed any configured limit, which forces the
                // lock.
                long lastExitTime = 0;
                if (BaseApplication.getInstance().containsKey(appid)) {
                    lastExitTime = (long) BaseApplication.getInstance().getValue(appid);
                }
                // Whole minutes since the applet was last left, truncated. For example, 150 000 ms
                // elapsed gives 2, so a getMinute() of 3 skips the lock and a value of 2 applies
                // it.
                int minute = (int) ((System.currentTimeMillis()-lastExitTime)/1000/60);

                // The gesture lock is tried first. If it is enabled but no pattern is stored,
                // control falls through to the number password check below.
                if (safeCenterBean.getMinute() <= minute && safeCenterBean.isGesturePassLock()) {
                    if (safeCenterBean.getmChosenPattern() != null) {
                        ARouter.getInstance()
                                .build("/mine/gesture")
                                .withString("appletId",appid)
                                .withBoolean("has_back",true)
                                .withBoolean("auto_jump_app",false)
                                .navigation(AppWidgetJumpDetailActivity.this,REQUEST_CODE_GESTRUE);
                        // Returning here defers the dispatch until onActivityResult, which
                        // re-reads the same launching extras.
                        return;
                    }
                }
                // The number password applies under the same idle-time rule when its type is 2 and
                // a stored number string exists; if neither screen starts, the applet opens
                // directly.
                if (safeCenterBean.getMinute() <= minute && safeCenterBean.getPasswordType()==2) {
                    if (!TextUtils.isEmpty(safeCenterBean.getNumPassString())) {
                        ARouter.getInstance()
                                .build("/mine/number")
                                .withString("appletId",appid)
                                .withBoolean("has_back",true)
                                .withBoolean("auto_jump_app",false)
                                .navigation(AppWidgetJumpDetailActivity.this,REQUEST_CODE_GESTRUE);
                        return;
                    }
                }
            }
        }
        jumpAppDetail(appid,args);
    }

    private void initRes() {
        HttpNativeHelper.getInstance().initHttp4CXX(Http2CXXHelper.getSqlPathPath(AppWidgetJumpDetailActivity.this));
        HttpNativeHelper.enterAppWrapper(UserInfoPref.getInstance().getuserId());
    }

    /**
     * An applet id outside the listed cases launches nothing, but the delayed finish below still
     * runs.
     */
    private void jumpAppDetail(String appid, Bundle extras) {
        switch (appid) {
            case "13":
                //跳转到倒日
                if (extras != null) {
                    jumpCountDown(extras);
                }
                break;
            case "49":
                if (extras != null) {
                    // With auto_jump_app set, applet 49 only opens the app itself; otherwise the
                    // record bean is routed by jumpRecord.
                    if (extras.getBoolean("auto_jump_app",false)) {
                        JumpUtils.jumpAppById("49", "my_apps_tab");
                    } else {

                      jumpRecord(extras);
                    }
                }
                break;
            case "30":
                JumpUtils.jumpAppById("30", "my_apps_tab");
                break;
            case "55":
                if (extras != null) {
                    // Widget type 4 opens the whole app. Any other type needs an ImportantDayBean
                    // parcelable under "BASE_BEAN", and nothing opens if it is absent.
                    if (4 == extras.getInt("appwidget_type_key", -1)) {
                        JumpUtils.jumpAppById("55", "my_apps_tab");
                    } else {
                        ImportantDayBean importantDayBean = extras.getParcelable("BASE_BEAN");
                        if (importantDayBean != null)
                            JumpUtils.jumpAppDetailWithEventId(context, importantDayBean.appletId, importantDayBean.id, "");
                    }
                }
                break;
            case "54":
                JumpUtils.jumpAppById("54", "my_apps_tab");
                break;
            case "43":
                jumpFoucs(extras);
                break;
        }
        // The finish is posted 300 ms later rather than done at once. The asynchronous query
        // callbacks started above may fire after it, and they navigate without using this
        // activity.
        mUiHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (context != null) {
                    context.finish();
                }
            }
        },300);

    }

    /**
     * Reads a serialisable countdown row under "BASE_BEAN"; if the row is missing, the method ends
     * without navigating.
     */
    private void jumpCountDown(Bundle args) {
        AppwidgetCountDownBean.RowsBean rowsBean = (AppwidgetCountDownBean.RowsBean) args.getSerializable("BASE_BEAN");
        if(rowsBean == null) return;
        if (rowsBean.getTodoType() == 1 || rowsBean.getTodoType() == 2 || rowsBean.getTodoType() == 3) {
            AppwidgetScheduleDayBean.ViewDataBean.TodosBean todosBean = new AppwidgetScheduleDayBean.ViewDataBean.TodosBean();
            todosBean.setTodoType(rowsBean.getTodoType());
            todosBean.setId(rowsBean.getId());
            todosBean.setShortTitle(rowsBean.getShortTitle());
            todosBean.setTodoTime(rowsBean.getTodoDate() + "000000");
            jumpScheduleDetail(todosBean);
        } else {
            // Every other type goes to JumpUtils.specialJump, with the type as a string
            // specialtype and the id and time parsed to long through StringUtils.parseLong.
            AppletEntity appletEntity = new AppletEntity();
            appletEntity.setSpecialtype(String.valueOf(rowsBean.getTodoType()));
            appletEntity.setRecordId(StringUtils.parseLong(rowsBean.getId()));
            appletEntity.setShorttitle(rowsBean.getShortTitle());
            appletEntity.setTodotime(StringUtils.parseLong(rowsBean.getTodoDate() + "000000"));
            JumpUtils.specialJump(context, appletEntity, "");
        }
    }


    /**
     * Passes the whole extras bundle along with the open request for applet 43.
     */
    private void jumpFoucs(Bundle args) {
        JumpUtils.jumpAppById("43", "my_apps_tab",args);
    }

    private void jumpRecord(Bundle args) {
        AppwidgetScheduleDayBean.ViewDataBean.TodosBean bean = (AppwidgetScheduleDayBean.ViewDataBean.TodosBean) args.getSerializable("BASE_BEAN");
        if (bean != null) {
            if (bean.getTodoType() == 1 || bean.getTodoType() == 2 || bean.getTodoType() == 3) {
                jumpScheduleDetail(bean);
            } else if (bean.getTodoType() == 2001 || bean.getTodoType() == 3001) {
                //3001查询待办，2001查询日程，再进入编辑页
                if (bean.getTodoType() == 3001) {
                    TodoHelperUtils.queryTodoById(
                            StringUtils.parseLong(bean.getRecordId()),
                            new OperateCallBack() {
                                @Override
                                public void onSuccess(ScheduleEntity entity) {
                                    if(entity == null) {
                                        LogUtil.Log.e(TAG,"scheduleJump todo parentEntity = null");
                                        return;
                                    }
                                    ARouter.getInstance()
                                            .build("/schedule/schedule_edit")
                                            .withSerializable("schedule_bean", entity)
                                            .navigation();
                                }

                                @Override
                                public void onFail(String errorString) {
                                    LogUtil.Log.e(TAG,errorString);
                                }
                            }
                    );
                } else {
                    // A 2001 record is fetched as a schedule list and only its first entry is
                    // opened; an empty or null list is logged.
                    ScheduleHelperUtils.queryScheduleById(
                            StringUtils.parseLong(bean.getRecordId())
                            ,
                            new QueryScheduleCallBack() {
                                @Override
                                public void onSuccess(ArrayList<ScheduleEntity> entityArrayList) {
                                    if(entityArrayList != null && entityArrayList.size()>0){
                                        ARouter.getInstance()
                                                .build("/schedule/schedule_edit")
                                                .withSerializable("schedule_bean", entityArrayList.get(0))
                                                .navigation();
                                    } else {
                                        LogUtil.Log.e(TAG,"scheduleJump schedule parentEntity = null");
                                    }
                                }

                                @Override
                                public void onFail(String errorString) {
                                    LogUtil.Log.e(TAG,errorString);
                                }
                            }
                    );
                }
            } else {
                // Unlike the 2001/3001 branch, the entity's record id here comes from getId, not
                // getRecordId.
                AppletEntity appletEntity = new AppletEntity();
                appletEntity.setSpecialtype(String.valueOf(bean.getTodoType()));
                appletEntity.setRecordId(StringUtils.parseLong(bean.getId()));
                appletEntity.setShorttitle(bean.getShortTitle());
                appletEntity.setTodotime(StringUtils.parseLong(bean.getTodoTime()));
                //类型15附带周数
                if("15".equals(String.valueOf(bean.getTodoType()))){
                    // Type 15 carries its week number as JSON extend data of the form {"week": n}.
                    // If building it throws, the trace is printed and the entity is sent without
                    // it.
                    try {
                        JSONObject jsonObject = new JSONObject();
                        jsonObject.put("week",bean.getWeekNo());
                        appletEntity.setExtendData(jsonObject.toString());
                    } catch (Exception e){
                        e.printStackTrace();
                    }
                }
                String saveid = appletEntity.getSpecialtype();
                // Types shown on the home screen switch the stored home tab and open the main
                // activity when that tab is present, and fall back to specialJump when it is not.
                // Types 47, 6 and 7 use the alarm-clock tab and 9, 48 and 8 the payment tab, while
                // the first group uses its own id as the tab id.
                switch (saveid){
                    case "14":
                    case "10":
                    case "37":
                    case "11":
                    case "31":
                    case "51":
                        //在首页标签上则先跳转主界面并切到该标签，否则直接跳转
                        if(CustomTabUtil.isOnHomeTab(saveid)){
                            CustomTabUtil.putHomeTabById(saveid);
                            ARouter.getInstance().build("/main/activity").navigation(context);
                        }else{
                            JumpUtils.specialJump(context, appletEntity, "");
                        }
                        break;
                    case "47":
                    case "6":
                    case "7":
                        //先跳转主界面，再切到闹钟标签
                        if(CustomTabUtil.isOnHomeTab(HomeTab.APP_ALARM_CLOCK.appId)){
                            CustomTabUtil.putHomeTabById(HomeTab.APP_ALARM_CLOCK.appId);
                            ARouter.getInstance().build("/main/activity").navigation(context);
                        }else{
                            JumpUtils.specialJump(context, appletEntity, "");
                        }
                        break;
                    case "9":
                    case "48":
                    case "8":
                        //先跳转主界面，再切到APP_PAYMENT对应标签
                        if(CustomTabUtil.isOnHomeTab(HomeTab.APP_PAYMENT.appId)) {
                            CustomTabUtil.putHomeTabById(HomeTab.APP_PAYMENT.appId);
                            ARouter.getInstance().build("/main/activity").navigation(context);
                        } else {
                            JumpUtils.specialJump(context, appletEntity, "");
                        }
                        break;
                    case "58"://目标
                        // Type 58 opens the multi-target page when the bean has a non-empty task
                        // list and the single-target page otherwise, passing the bean id as a
                        // string in both cases.
                        if(bean.getTasks()!=null&&bean.getTasks().size()>0){
                            ARouter.getInstance().build(
                                    "/newtarget/multi_target")
                                    .withString("BASE_BEAN", bean.getId())
                                    .navigation();
                        }else{
                            ARouter.getInstance().build(
                                    "/newtarget/single_target")
                                    .withString("BASE_BEAN", bean.getId())
                                    .navigation();
                        }
                        break;
                    default:
                        JumpUtils.specialJump(context, appletEntity, "");
                        break;
                }

            }
        }

    }


    private void jumpScheduleDetail(AppwidgetScheduleDayBean.ViewDataBean.TodosBean scheduleModel) {
        if (scheduleModel.getTodoType() == 1) {
            ScheduleHelperUtils.queryScheduleById(scheduleModel.getId(),
                    StringUtils.parseLong(scheduleModel.getTodoTime()),
                    new OperateCallBack() {
                        @Override
                        public void onSuccess(ScheduleEntity entity) {
                            if (entity != null) {
                                ARouter.getInstance().
                                        build("/schedule/schedule_edit").
                                        withSerializable("schedule_bean", entity)
                                        .navigation();
                            } else {
                                PushNoticeUtils.jumpHomeOrFoucesActivity();
                            }

                        }

                        @Override
                        public void onFail(String errorString) {
                            PushNoticeUtils.jumpHomeOrFoucesActivity();
                        }
                    });
        } else if (scheduleModel.getTodoType() == 2) {
            ScheduleHelperUtils.qureyRepeatEditInfoById(StringUtils.parseLong(scheduleModel.getId()),
                    new RepeatCallBack() {
                        @Override
                        public void onSuccess(RepeatEntity repeatEntity) {
                            if (repeatEntity != null) {
                                // The repeat entity takes the widget's short title and classify id
                                // before the plan detail page opens with the occurrence time. A
                                // null entity opens nothing, and a failure is only logged.
                                repeatEntity.setShorttitle(scheduleModel.getShortTitle());
                                repeatEntity.setTodoclassifyid(StringUtils.parseLong(scheduleModel.getTodoClassifyId()));
                                /**重复日程**/
                                ARouter.getInstance()
                                        .build("/schedule/plan_detail")
                                        .withSerializable("plan_data", repeatEntity)
                                        .withLong("plan_todotime", StringUtils.parseLong(scheduleModel.getTodoTime()))
                                        .navigation();
                            }
                        }

                        @Override
                        public void onFail(String errorString) {
                            LogUtil.Log.e(TAG,errorString);
                        }
                    });
        } else {
            // Uses the same fallback as type 1: a null result or a failure goes through
            // PushNoticeUtils.jumpHomeOrFoucesActivity.
            TodoHelperUtils.queryTodoById(StringUtils.parseLong(scheduleModel.getId()),
                    new OperateCallBack() {
                        @Override
                        public void onSuccess(ScheduleEntity scheduleEntity) {
                            if (scheduleEntity != null) {
                                ARouter.getInstance()
                                        .build("/schedule/schedule_edit")
                                        .withSerializable("schedule_bean", scheduleEntity)
                                        .navigation();
                            } else {
                                PushNoticeUtils.jumpHomeOrFoucesActivity();
                            }
                        }

                        @Override
                        public void onFail(String errorString) {
                            PushNoticeUtils.jumpHomeOrFoucesActivity();
                        }
                    });
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(requestCode == REQUEST_CODE_GESTRUE){
            // On success the extras are re-read from the launching intent and dispatched, which
            // also posts the delayed finish; any other result code closes the activity.
            if(resultCode == Activity.RESULT_OK){
                if (getIntent() != null) {
                    Bundle args = getIntent().getExtras();
                    if(args==null) return;
                    if (!args.containsKey("appletId")) return;
                    appid = args.getString("appletId");
                    if (TextUtils.isEmpty(appid)) return;
                    jumpAppDetail(appid,args);
                }
            }else {
                finish();
            }
        }
    }
}
