/*
 * Routes taps, pushes and app-list entries to feature screens through ARouter paths, keyed mostly
 * by a string app id or special type. scheduleJump is the entry point for calendar items. Ordinary
 * schedules open the edit or plan-detail screen, sometimes after an asynchronous parent or repeat
 * lookup. Every other special type goes through specialJump, which passes the types it does not
 * handle on to jumpAppById. specialJump and jumpAppById share a safety-center gate: it reads a
 * per-app unlock time stored on BaseApplication and may open a gesture or number password screen
 * instead of the target. The subscription helpers chain a preview query into a subscribe request
 * and then notify an optional listener.
 */
package com.calvovo.lib_qccommon.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.calvovo.dros.nativepackage.CXXOperateHelper;
import com.calvovo.dros.nativepackage.callback.OperateCallBack;
import com.calvovo.dros.nativepackage.callback.RepeatCallBack;
import com.calvovo.dros.nativepackage.callback.SchoolTimeConfigCallBack;
import com.calvovo.dros.nativepackage.entity.AppletEntity;
import com.calvovo.dros.nativepackage.entity.PushEntity;
import com.calvovo.dros.nativepackage.entity.RepeatEntity;
import com.calvovo.dros.nativepackage.entity.ScheduleEntity;
import com.calvovo.dros.nativepackage.entity.SchoolTimeTableConfigEntity;
import com.calvovo.lib_blur.utils.BlurImageController;
import com.calvovo.lib_qccommon.R;
import com.calvovo.lib_qccommon.http.BaseHttpService;
import com.calvovo.lib_qccommon.http.HttpUtils;
import com.calvovo.lib_qccommon.impl.DrinkWaterIProvider;
import com.calvovo.lib_qccommon.impl.FoodImpl;
import com.calvovo.lib_qccommon.impl.MenstruationImpl;
import com.calvovo.lib_qccommon.impl.TrackerProvider;
import com.calvovo.lib_qccommon.model.AppGuideBean;
import com.calvovo.lib_qccommon.model.BaseResult;
import com.calvovo.lib_qccommon.model.BaseResultList;
import com.calvovo.lib_qccommon.model.PreviewProgramBean;
import com.calvovo.lib_qccommon.model.SafeCenterBean;
import com.calvovo.lib_qccommon.model.TableBean;
import com.calvovo.lib_qccommon.model.lifeday.LifeDayBean;
import com.calvovo.lib_qccommon.perf.UserInfoPref;
import com.calvovo.lib_qccommon.tracker.UserActionType;
import com.calvovo.library.base.BaseActivity;
import com.calvovo.library.base.BaseApplication;
import com.calvovo.library.base.BaseBottomSheetFragment;
import com.calvovo.library.net.base.BaseSubscriber;
import com.calvovo.library.net.exception.ExceptionHandle;
import com.calvovo.library.utils.GsonUtils;
import com.calvovo.library.utils.LogUtil;
import com.calvovo.nativepackage.util.ScheduleHelperUtils;
import com.calvovo.nativepackage.util.TodoHelperUtils;
import com.calvovo.ui.dialog.bean.IProgramInfoBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 日程跳转类
 *
 */
public class JumpUtils {

    /**
     * Log tag for the failure messages written by scheduleJump and for the push type logged by
     * pushRemind.
     */
    public static final String TAG = JumpUtils.class.getSimpleName();
    public static boolean DEBUG = false;

    /**
     * Values for the scheduleJumpType parameter of scheduleJump. Any value other than DETAIL_JUMP
     * takes the default path, which depends on the entity's special type and task type.
     */
    public static final int DEFAULT_JUMP = 0;
    public static final int DETAIL_JUMP = 1;


    /**
     * Quadrant list types. jumpAppById matches their decimal strings "9990" to "9993" and passes
     * the int itself as the type extra of the record list screen, so these constants and those
     * case labels must change together.
     */
    public static final int TYPE_QUADRANT_1 = 9990;
    public static final int TYPE_QUADRANT_2 = 9991;
    public static final int TYPE_QUADRANT_3 = 9992;
    public static final int TYPE_QUADRANT_4 = 9993;

    /**
     * Created on the first click reported with the "my_apps_tab" tracker and then reused. Because
     * it is static, every caller in the process shares the same provider instance.
     */
    private static TrackerProvider trackerProvider;

    /**
     * 日程特殊跳转处理
     *
     * @param context   activity, 用于获取系统日历id用于查询系统日历
     * @param tracker   trakcer统计时的参数  首页可添加
     */
    public static void specialJump(Context context, ScheduleEntity entity, String tracker) {
        // The login check comes first, so a logged-out user gets neither a lock prompt nor any
        // navigation.
        if (!LoginUtils.isLogin(BaseApplication.getInstance())) return;
        // The safety-center lock applies only when the pass type is 3 and the entity's special
        // type appears among the protected application ids. Otherwise control goes straight to the
        // type dispatch below.
        SafeCenterBean safeCenterBean = GestrueUtils.getSafeCenterBean();
        //首先处理安全中心4
        // 是否进行了图纹验证
        if (safeCenterBean.getPassType() == 3) {
            List<String> applicationId = safeCenterBean.getApplicationId();
            //已经开启安全中心4
            if (applicationId != null && applicationId.contains(entity.getSpecialtype())) {
                //判断是否在保护时间内
                long enterTime = 0L;
                //判断进没进行图纹密码验证
                if (BaseApplication.getInstance().containsKey(entity.getSpecialtype())) {
                    // BaseApplication stores, keyed by app id, the time in milliseconds of the
                    // last unlock. With no entry the time stays 0, so the elapsed minutes become
                    // very large and the lock always triggers.
                    enterTime = (long) BaseApplication.getInstance().getValue(entity.getSpecialtype());
                }
                // Integer division truncates, so 179,999 ms elapsed gives 2 minutes. With a
                // protection window of 5 minutes, 5 <= 2 is false, the lock is skipped and the
                // jump continues. Once 5 or more minutes have passed, the user must unlock again.
                long minute = (System.currentTimeMillis() - enterTime) / 1000 / 60;
                if (safeCenterBean.getMinute() <= minute) {
                    //如果是图纹密码
                    if (((safeCenterBean.isGesturePassLock() && safeCenterBean.getmChosenPattern() != null)) || (safeCenterBean.getPasswordType() == 2 && !TextUtils.isEmpty(safeCenterBean.getNumPassString()))) {
                        //图形密码
                        if (safeCenterBean.getmChosenPattern() != null && safeCenterBean.isGesturePassLock()) {
                            // The protected app id is passed as appletId, and has_back is set to
                            // true on the unlock screen.
                            ARouter.getInstance().build("/mine/gesture")
                                    .withString("appletId", entity.getSpecialtype())
                                    .withBoolean("has_back", true).navigation();

                        } else if (safeCenterBean.getPasswordType() == 2 && !TextUtils.isEmpty(safeCenterBean.getNumPassString())) {
                            //数字密码
                            ARouter.getInstance().build("/mine/number")
                                    .withString("appletId", entity.getSpecialtype())
                                    .withBoolean("has_back", true).navigation();
                        }
                        // Returning here means the target screen is not opened in this call. Once
                        // the unlock screen is shown, nothing in this method resumes the original
                        // jump.
                        return;
                    }
                }
            }
        }

        if (entity == null) {
            return;
        } else if ("99".equals(entity.getSpecialtype())) {
            // Type "99" entries are system-calendar events, so the entity must be an AppletEntity
            // or the cast throws ClassCastException. The system id is turned into a string by
            // concatenation before the calendar lookup.
            AppletEntity appletEntity = (AppletEntity) entity;
            CalendarEventHelper.jump2SystemCalendar(context, appletEntity.getSystemId() + "", entity.getTodotime(), entity.getEndtime());
        } else {
            if (!LoginUtils.isLogin(BaseApplication.getInstance())) return;
            String specialtype = entity.getSpecialtype();
            //重要日
            if ("4".equals(specialtype)) { //跳生日
                // Birthdays, festivals and count-up days all open the shared important-day detail
                // screen. app_id tells it which kind, and event_id is the record id read from
                // AppletEntity.
                AppletEntity appletEntity = (AppletEntity) entity;
                ARouter.getInstance().build("/importantday/detail")
                        .withString("app_id", "4")
                        .withString("event_id", appletEntity.getRecordId() + "")
                        .withString("Tracker", tracker).navigation();

            } else if ("5".equals(specialtype)) {//节日
                AppletEntity appletEntity = (AppletEntity) entity;
                ARouter.getInstance().build("/importantday/detail")
                        .withString("app_id", "5")
                        .withString("event_id", appletEntity.getRecordId() + "")
                        .withString("Tracker", tracker).navigation();

            } else if ("6".equals(specialtype) || "7".equals(specialtype)) {//闹钟、  如果是闹钟出现在日程中。那么都是提醒，所以直接跳转首页.
                // Both alarm types open the alarm module home, not a single alarm record.
                ARouter.getInstance().build("/alarm_clock/program_main")
                        .withString("Tracker", tracker).navigation();
            } else if ("8".equals(specialtype) || "9".equals(specialtype)) {//跳还款卡
                ARouter.getInstance().build("/repayment/card").withString("Tracker", tracker).navigation();
            } else if ("10".equals(specialtype)) {//账本
                ARouter.getInstance().build("/account/program_bill_main").withString("Tracker", tracker).navigation();
            } else if ("11".equals(specialtype)) {//跳安排也是大姨妈
                // The route resolves to a provider object rather than a screen, and that provider
                // performs the jump itself using the tracker.
                MenstruationImpl.BigAuntImpl bigAuntApi = (MenstruationImpl.BigAuntImpl) ARouter.getInstance().build("/mensese/jump_action").navigation();
                bigAuntApi.jump(tracker);
            } else if ("12".equals(specialtype)) {//正数日
                AppletEntity appletEntity = (AppletEntity) entity;
                ARouter.getInstance().build("/importantday/detail")
                        .withString("app_id", "12")
                        .withString("event_id", appletEntity.getRecordId() + "")
                        .withString("Tracker", tracker).navigation();

            } else if ("13".equals(specialtype)) {//倒数日
                // Unlike types 4, 5 and 12, the countdown case takes event_id from the entity's
                // fromId and does not cast to AppletEntity.
                ARouter.getInstance().build("/importantday/detail")
                        .withString("app_id", "13")
                        .withString("event_id", entity.getFromId())
                        .withString("Tracker", tracker).navigation();

            } else if ("15".equals(specialtype)) {//课表
                // The whole entity is passed as a Serializable under schedule_bean, so the class
                // detail screen receives the full course item rather than just an id.
                Bundle bundle = new Bundle();
                bundle.putSerializable("schedule_bean", entity);
                bundle.putString("Tracker", tracker);
                ARouter.getInstance().build("/syllabus/class/item/detail").with(bundle).navigation();
            } else if ("54".equals(specialtype)) {//习惯
                // Habits are identified by the entity's fromId, which is passed as habitId.
                ARouter.getInstance().build("/habit/detail")
                        .withString("habitId", entity.getFromId())
                        .withString("Tracker", tracker).navigation();
            } else if ("33".equals(specialtype)) {//生活日
                // The life-day record is cached as JSON in preferences. A parsed bean with a
                // non-empty id opens the life-day main screen. A null bean or an empty id opens
                // the init screen instead.
                String lifeDayJson = UserInfoPref.getInstance().getLifeDayData();
                LifeDayBean lifeDayBean = GsonUtils.getInstance().fromJson(lifeDayJson, LifeDayBean.class);
                if (lifeDayBean != null && !TextUtils.isEmpty(lifeDayBean.id)) {
                    ARouter.getInstance()
                            .build("/importantday/main_activity")
                            .withBoolean("KEY_FROM_HOME", false)
                            .navigation();
                } else {
                    ARouter.getInstance()
                            .build("/importantday/init")
                            .withBoolean("KEY_FROM_HOME", false)
                            .navigation();
                }
            } else {
                // Any other special type is treated as an app id. jumpAppById runs its own login
                // and safety-center checks again.
                jumpAppById(specialtype, tracker);
            }
        }

    }

    /**
     * Maps the three important-day types that have a dedicated add sheet to their sheet fragments.
     * Any other type, including "55", returns null. A null specialType makes the String switch
     * throw NullPointerException.
     */
    public static BaseBottomSheetFragment getBaseBottomSheetFragmentById(String specialType) {
        BaseBottomSheetFragment baseBottomSheetFragment = null;
        switch (specialType) {
            case "4":
                baseBottomSheetFragment = (BaseBottomSheetFragment) ARouter.getInstance().build("/importantday/birthday_add").navigation();
                break;
            case "13":
                baseBottomSheetFragment = (BaseBottomSheetFragment) ARouter.getInstance().build("/importantday/countdown_add").navigation();
                break;
            case "12":
                baseBottomSheetFragment = (BaseBottomSheetFragment) ARouter.getInstance().build("/importantday/memoriday_add").navigation();
                break;
        }

        return baseBottomSheetFragment;
    }

    /**
     * Opens the add flow for an app type. It returns true only for "32", "36" and "31". The other
     * handled types navigate and then leave the switch to return false, as does an unknown type.
     * context must be a BaseActivity because the sheets are shown on its support fragment manager.
     */
    public static boolean jumpAppEditById(BaseActivity context, String specialType, String tracker, String extras) {

        if (!LoginUtils.isLogin(BaseApplication.getInstance()))
            return false;
        switch (specialType) {
            case "4": //生日
            case "12": // 正数日
            case "13": //倒数日
            case "55": //重要日
                // "55" has no sheet, so it opens the important-day main screen with KEY_FROM set
                // to add. Types 4, 12 and 13 show their sheet under the tag overall_add.
                BaseBottomSheetFragment baseBottomSheetFragment = getBaseBottomSheetFragmentById(specialType);
                if (baseBottomSheetFragment == null) {
                    ARouter.getInstance().build("/importantday/main")
                            .withString("KEY_FROM", "add")
                            .withString("Tracker", tracker).navigation();
                } else {
                    baseBottomSheetFragment.show(context.getSupportFragmentManager(), "overall_add");
                }

                break;
            case "32":  // 用药
                // Until the medicine guide flag is set, the guide screen opens with the add action
                // and app id. Afterwards the add screen opens directly, and only that branch
                // carries the tracker.
                if (!UserInfoPref.getInstance().getTakeMedicineGuide()) {
                    ARouter.getInstance().build("/medichine/guide")
                            .withString("action", "add")
                            .withString("appid", specialType)
                            .navigation();
                } else {
                    ARouter.getInstance().build("/medichine/add")
                            .withString("action", "add")
                            .withString("appid", specialType)
                            .withString("Tracker", tracker).navigation();
                }
                return true;
            case "36":  // 正日子
                // The memo folder id is passed as an empty string, and no tracker is attached.
                ARouter.getInstance().build("/daysummury_new/edit")
                        .withString("key_memo_folder_id", "")
                        .navigation();
                return true;
            case "31":  // 读书

                // The reading add sheet is given book_status READING through setArguments before
                // show, so the fragment has its arguments when it is attached.
                BaseBottomSheetFragment baseBottomSheetFragmentBook = (BaseBottomSheetFragment) ARouter.getInstance().build("/read/custom_add_dialog").navigation();
                Bundle bundle = new Bundle();
                bundle.putString("book_status", "READING");
                baseBottomSheetFragmentBook.setArguments(bundle);
                baseBottomSheetFragmentBook.show(context.getSupportFragmentManager(), "overall_add");

                return true;

            case "37":  // 日记

                //新建日记
                ARouter.getInstance().build("/diary/add")
                        .withString("Tracker", tracker).navigation();
                break;

            case "10": // 账本
                // The app type itself ("10" here, "48" below) goes into the id extra, not a record
                // id.
                ARouter.getInstance().build("/account/program_bill_add")
                        .withString("id", specialType)
                        .withString("Tracker", tracker).navigation();
                break;
            case "48": //  还款卡
                ARouter.getInstance().build("/repayment/card")
                        .withString("id", specialType)
                        .withString("Tracker", tracker).navigation();
                break;
        }

        return false;
    }

    /**
     * Opens the detail or edit screen of one record by event id. context must be an Activity,
     * since it is cast to hide the keyboard. The tracker argument is not used; screens that take a
     * tracker get the fixed value overall_add. Returns true for important-day, life-day, medicine,
     * summary and reading; diary, repayment and bill navigate but return false.
     */
    public static boolean jumpAppDetailWithEventId(Context context, String specialType, String eventId, String tracker) {
        if (!LoginUtils.isLogin(BaseApplication.getInstance()))
            return false;
        KeyboardUtils.hideSoftInput(((Activity) context));
        switch (specialType) {
            case "4":             //生日
            case "5":             //节日
            case "12":            //正数日
            case "13":            //倒数日
            case "55":            //重要日
                // All five important-day kinds share one detail screen, told apart by app_id,
                // which is the special type itself.
                ARouter.getInstance().build("/importantday/detail")
                        .withString("app_id", specialType)
                        .withString("event_id", eventId)
                        .withString("Tracker", "overall_add").navigation();
                return true;
            case "33":             //生活日
                // Same life-day rule as in specialJump: a cached bean with a non-empty id opens
                // the main life-day screen, otherwise the init screen.
                String lifeDayJson = UserInfoPref.getInstance().getLifeDayData();
                LifeDayBean lifeDayBean = GsonUtils.getInstance().fromJson(lifeDayJson, LifeDayBean.class);
                if (lifeDayBean != null && !TextUtils.isEmpty(lifeDayBean.id)) {
                    ARouter.getInstance()
                            .build("/importantday/main_activity")
                            .withBoolean("KEY_FROM_HOME", false)
                            .navigation();
                } else {
                    ARouter.getInstance()
                            .build("/importantday/init")
                            .withBoolean("KEY_FROM_HOME", false)
                            .navigation();
                }
                return true;
            case "32":  //用药
                ARouter.getInstance().build("/medichine/detail")
                        .withString("id", eventId)
                        .withString("Tracker", "overall_add").navigation();
                return true;
            case "37":  //日记
                // The diary add route is given an id extra here, while jumpAppEditById opens the
                // same route with only a tracker.
                ARouter.getInstance().build("/diary/add")
                        .withString("id", eventId)
                        .navigation();
                break;

            case "36":  //正日子
                ARouter.getInstance().build("/daysummury_new/edit")
                        .withString("memorialId", eventId)
                        .navigation();
                return true;
            case "31":  //读书
                ARouter.getInstance().build("/read/detail")
                        .withString("bookId", eventId)
                        .withString("Tracker", "overall_add").navigation();
                return true;

            case "8":  // 还款卡
                // Both repayment types open the same card screen. Type 8 passes the event id as
                // cardId, and type 9 passes it as loanId.
                ARouter.getInstance().build("/repayment/card")
                        .withString("cardId", eventId)
                        .withString("Tracker", "overall_add").navigation();
                break;
            case "9":  // 还款卡
                ARouter.getInstance().build("/repayment/card")
                        .withString("loanId", eventId)
                        .withString("Tracker", "overall_add").navigation();
                break;

            case "10": // 账本
                ARouter.getInstance().build("/account/program_bill_main")
                        .withString("id", eventId)
                        .withString("Tracker", "overall_add").navigation();
                break;
        }

        return false;
    }

    /**
     * Convenience overload with a null bundle. Only the focus case reads the bundle, so for other
     * ids the two overloads behave the same.
     */
    public static void jumpAppById(String specialType, String tracker) {
        jumpAppById(specialType, tracker, null);
    }

    /**
     * Opens the home screen of a mini-app by id after the login and safety-center checks.
     * specialType must not be null, because the String switch throws NullPointerException. An id
     * with no case label returns without navigating.
     */
    public static void jumpAppById(String specialType, String tracker, Bundle bundle) {

        if (!LoginUtils.isLogin(BaseApplication.getInstance()))
            return;
        SafeCenterBean safeCenterBean = GestrueUtils.getSafeCenterBean();
        //首先处理安全中心4
        // 是否进行了图纹验证
        if (safeCenterBean.getPassType() == 3) {
            List<String> applicationId = safeCenterBean.getApplicationId();
            //已经开启安全中心4
            if (applicationId != null && applicationId.contains(specialType)) {
                //判断是否在保护时间内
                long enterTime = 0L;
                //判断进没进行图纹密码验证
                if (BaseApplication.getInstance().containsKey(specialType)) {
                    enterTime = (long) BaseApplication.getInstance().getValue(specialType);
                }
                long minute = (System.currentTimeMillis() - enterTime) / 1000 / 60;
                if (safeCenterBean.getMinute() <= minute) {
                    //如果是图纹密码
                    if (((safeCenterBean.isGesturePassLock() && safeCenterBean.getmChosenPattern() != null)) || (safeCenterBean.getPasswordType() == 2 && !TextUtils.isEmpty(safeCenterBean.getNumPassString()))) {
                        //图形密码
                        if (safeCenterBean.getmChosenPattern() != null && safeCenterBean.isGesturePassLock()) {
                            ARouter.getInstance().build("/mine/gesture")
                                    .withString("appletId", specialType)
                                    .withBoolean("has_back", true).navigation();

                        } else if (safeCenterBean.getPasswordType() == 2 && !TextUtils.isEmpty(safeCenterBean.getNumPassString())) {
                            //数字密码
                            ARouter.getInstance().build("/mine/number")
                                    .withString("appletId", specialType)
                                    .withBoolean("has_back", true).navigation();
                        }
                        // When the unlock screen opens, both the click tracking and the target
                        // navigation below are skipped.
                        return;
                    }

                }
            }
        }


        //跳卡包统计
        if ("my_apps_tab".equals(tracker)) {
            // Click tracking runs only for jumps from the my apps tab. The tracker provider is
            // fetched through ARouter on first use and kept in the static field.
            if (trackerProvider == null)
                trackerProvider = (TrackerProvider) ARouter.getInstance().build("/tracker/update").navigation();
            // An event is sent only when UserActionType has a non-empty tracker name for this id.
            // The name is looked up twice: once to test it and once to send it.
            if (!TextUtils.isEmpty(UserActionType.getTrackerNameByAppId(specialType))) {
                trackerProvider.updateTracherClickFunctionEvent("click_application_widget", UserActionType.getTrackerNameByAppId(specialType), "my_apps_tab/view_my_apps_tab");
            }
        }
        switch (specialType) {
            case "1":
                //日历
                UserInfoPref.getInstance().putMainPageIndex(0);
                // Page index 0 is saved in preferences before the main activity opens with
                // choose_pos 0, so the stored index and the extra both select the first page.
                ARouter.getInstance().build("/main/activity").withBoolean("push_jump_bool",true).withInt("choose_pos",0).navigation();
                break;
            case "2":
                // Cases 2, 3, 49, 50 and the four quadrant cases all open the same record list
                // screen. Only the int type extra differs between them.
                ARouter.getInstance().build("/schedule/record_all_main").withInt("type", 63).withString("Tracker", tracker).navigation();
                break;
            case "3":
                ARouter.getInstance().build("/schedule/record_all_main").withInt("type", 47).withString("Tracker", tracker).navigation();
                break;
            case "4":
                // Every branch here opens the same important-day main route, so neither the guide
                // flag nor the view type changes where the user lands.
                if (UserInfoPref.getInstance().getHasShownBirthdayGuide()) {
                    if (UserInfoPref.getInstance().getBirthdayViewType() == 1) {
                        ARouter.getInstance().build("/importantday/main")
                                .withString("Tracker", tracker).navigation();
                    } else {
                        ARouter.getInstance().build("/importantday/main")
                                .withString("Tracker", tracker).navigation();
                    }
                } else {
                    ARouter.getInstance().build("/importantday/main")
                            .withString("Tracker", tracker).navigation();
                }

                break;
            case "5":
                ARouter.getInstance().build("/importantday/main")
                        .withString("Tracker", tracker).navigation();
                break;
            case "10": // 账本

                ARouter.getInstance().build("/account/program_bill_main").withString("Tracker", tracker).navigation();

                break;
            case "11":  //大姨妈
                MenstruationImpl.BigAuntImpl bigAuntApi = (MenstruationImpl.BigAuntImpl) ARouter.getInstance().build("/mensese/jump_action").navigation();
                bigAuntApi.jump(tracker);
                break;
            case "12":  //正数日
                // Both branches open the same route, so the memorial view type does not affect the
                // target.
                if (UserInfoPref.getInstance().getMemorialViewType() == 1) {
                    ARouter.getInstance().build("/importantday/main")
                            .withString("Tracker", tracker).navigation();
                } else {
                    ARouter.getInstance().build("/importantday/main")
                            .withString("Tracker", tracker).navigation();
                }
                break;
            case "13":  //倒数日
                ARouter.getInstance().build("/importantday/main")
                        .withString("Tracker", tracker).navigation();
                break;
            case "14":
                ARouter.getInstance().build("/health/home")
                        .withString("Tracker", tracker).navigation();
                break;
            case "15":
                // The school timetable config is fetched asynchronously, so this method returns
                // before any screen opens. On success the first-class-schedule flag is set to
                // false and the timetable opens, even if the list is empty. On failure the school
                // selection screen opens.
                ScheduleHelperUtils.asyncGetCurrentSchoolConfig(new SchoolTimeConfigCallBack() {
                    @Override
                    public void onSuccess(ArrayList<SchoolTimeTableConfigEntity> configEntityList) {
                        UserInfoPref.getInstance().putFirst2ClassSchedule(false);
                        ARouter.getInstance().build("/syllabus/table")
                                .withString("Tracker", tracker).navigation();
                    }

                    @Override
                    public void onFail(String msg) {
                        ARouter.getInstance().build("/syllabus/select")
                                .withString("Tracker", tracker).navigation();
                    }
                });

                break;
            case "30":  //饮水
                // The drink-water initialised flag decides between the water main screen and its
                // guide.
                if (UserInfoPref.getInstance().getIsDrinkWaterInit()) {
                    ARouter.getInstance().build("/water/main")
                            .withString("Tracker", tracker).navigation();
                } else {
                    ARouter.getInstance().build("/water/guide")
                            .withString("Tracker", tracker).navigation();
                }
                break;
            case "31":
                ARouter.getInstance().build("/read/main")
                        .withString("Tracker", tracker).navigation();
                break;
            case "32":
                if (!UserInfoPref.getInstance().getTakeMedicineGuide()) {
                    ARouter.getInstance().build("/medichine/guide")
                            .withString("Tracker", tracker).navigation();
                } else {
                    ARouter.getInstance().build("/medichine/home")
                            .withString("Tracker", tracker).navigation();
                }
                break;
            case "33":
                // Same life-day rule as elsewhere, but the tracker is forwarded instead of
                // KEY_FROM_HOME.
                String lifeDayJson = UserInfoPref.getInstance().getLifeDayData();
                LifeDayBean lifeDayBean = GsonUtils.getInstance().fromJson(lifeDayJson, LifeDayBean.class);
                if (lifeDayBean != null && !TextUtils.isEmpty(lifeDayBean.id)) {
                    ARouter.getInstance()
                            .build("/importantday/main_activity")
                            .withString("Tracker", tracker)
                            .navigation();
                } else {
                    ARouter.getInstance()
                            .build("/importantday/init")
                            .withString("Tracker", tracker)
                            .navigation();
                }
                break;
            case "34":  //工作班表
                // Until the duty guide flag is set, the guide opens without any network request.
                if (!UserInfoPref.getInstance().getDutyGuide()) {
                    ARouter.getInstance().build("/duty/guide")
                            .withString("Tracker", tracker).navigation();
                } else {
                    // A new Retrofit service is built on each call, and navigation waits for the
                    // table query. A successful result with at least one row opens the duty home.
                    // An empty or null row list opens table selection. An error, an unsuccessful
                    // result or null data opens nothing.
                    BaseHttpService.API baseHttpService = HttpUtils.createRetrofit(BaseApplication.getInstance().getApplicationContext(), BaseHttpService.API.class);
                    baseHttpService.tableQuery()
                            .subscribe(new BaseSubscriber<BaseResult<BaseResultList<TableBean>>>() {
                                @Override
                                public void onError(ExceptionHandle.ResponeThrowable throwable) {

                                }

                                @Override
                                public void onNext(BaseResult<BaseResultList<TableBean>> result) {
                                    if (result.isSuccessful()) {
                                        BaseResultList<TableBean> data = result.getData();
                                        if (data != null) {
                                            List<TableBean> rows = data.getRows();
                                            if ((rows != null) && (rows.size() > 0)) {
                                                ARouter.getInstance().build("/duty/home")
                                                        .withString("Tracker", tracker).navigation();
                                            } else {
                                                //跳转到班表界面
                                                ARouter.getInstance().build("/duty/select")
                                                        .withString("Tracker", tracker).navigation();
                                            }
                                        }
                                    }
                                }
                            });

                }
                break;
            case "35":
                // 根据引导状态进入引导页或首页
                jumpGuideListPage(BaseApplication.getInstance().getApplicationContext(), "35", new Runnable() {
                    @Override
                    public void run() {
                        ARouter.getInstance().build("/run/guide")
                                .withString("Tracker", tracker).navigation();
                    }
                }, new Runnable() {
                    @Override
                    public void run() {
                        ARouter.getInstance().build("/run/main")
                                .withString("Tracker", tracker).navigation();
                    }
                });
                break;
            case "36":  // 正日子

                ARouter.getInstance().build("/daysummury_new/home")
                        .withString("Tracker", tracker).navigation();
                break;
            case "37":  // 日记

                ARouter.getInstance().build("/diary/home")
                        .withString("Tracker", tracker).navigation();
                break;
            case "39":  // 目标

                // The target guide decision comes from AppletGuideCacheUtil, not from the network
                // guide query used for "35".
                if (AppletGuideCacheUtil.getInstance().isShowGuide("39")) {
                    ARouter.getInstance().build("/target/guide_main")
                            .withString("Tracker", tracker).navigation();
                } else {
                    ARouter.getInstance().build("/target/main")
                            .withString("Tracker", tracker).navigation();
                }
                break;
            case "40":  //    百科
                ARouter.getInstance().build("/baike/main")
                        .withString("Tracker", tracker).navigation();
                break;
            case "41":  //    穿搭
                // The dress guide flag picks the guide screen until it is set, and the dress main
                // screen afterwards.
                if (!UserInfoPref.getInstance().getDressGuide()) { //穿搭引导页
                    ARouter.getInstance().build("/dress/guide")
                            .withString("Tracker", tracker).navigation();
                } else { //穿搭首页
                    ARouter.getInstance().build("/dress/main")
                            .withString("Tracker", tracker).navigation();
                }
                break;
            case "42":  // 美食
                // Like the menstruation case, the food route yields a provider that performs the
                // jump with the tracker.
                FoodImpl.FoodDisposeImpl foodDispose = (FoodImpl.FoodDisposeImpl) ARouter.getInstance().build("/food/jump_action").navigation();
                foodDispose.jump(tracker);
                break;
            case "43":  // 专注

                // While the focus floating-view flag is set, only a centred toast is shown and
                // nothing opens. Otherwise the focus screen opens, with the optional bundle merged
                // into the postcard after the tracker.
                if (UserInfoPref.getInstance().getFoucesFloatShow()) {
                    com.calvovo.widget.toast.ToastUtils.showCenter(BaseApplication.getInstance().getString(R.string.focus_processing_tips));
                } else {
                    if (bundle != null) {
                        ARouter.getInstance().build("/focus/foucesactiivity")
                                .withString("Tracker", tracker).with(bundle).navigation();
                    } else {
                        ARouter.getInstance().build("/focus/foucesactiivity")
                                .withString("Tracker", tracker).navigation();
                    }
                }
                break;
            case "44":  //  天气

                ARouter.getInstance().build("/weather/weather_home")
                        .withString("Tracker", tracker).navigation();
                break;
            case "45":  //  计算器

                ARouter.getInstance().build("/calculator/main1")
                        .withString("Tracker", tracker).navigation();
                break;
            case "46":  //  老黄历
                ARouter.getInstance().build("/particular/calendra")
                        .withString("Tracker", tracker).navigation();
                break;
            case "47":  //  闹钟

                ARouter.getInstance().build("/alarm_clock/program_main")
                        .withString("Tracker", tracker).navigation();
                break;
            case "48": //  还款卡
                ARouter.getInstance().build("/repayment/card")
                        .withString("Tracker", tracker).navigation();
                break;

            case "49":
                // Saves main page index 0 before opening the record list with type 49.
                UserInfoPref.getInstance().putMainPageIndex(0); // 0= 日程
                ARouter.getInstance().build("/schedule/record_all_main")
                        .withInt("type", 49)
                        .withString("Tracker", tracker).navigation();
                break;
            case "50":
                // Sets the record drawer four-view flag to true before the list opens with type
                // 50.
                UserInfoPref.getInstance().putRecordDrawerFourViewIsShow(true);
                ARouter.getInstance().build("/schedule/record_all_main")
                        .withInt("type", 50)
                        .withString("Tracker", tracker).navigation();
                break;
            case "51":  /*每日资讯*/

                ARouter.getInstance().build("/dailynews/news")
                        .withString("Tracker", tracker).navigation();
                break;

            case "9990":  /*第一象限*/

                // The int constant is passed rather than the parsed case label, which is why
                // TYPE_QUADRANT_1 must equal 9990.
                ARouter.getInstance().build("/schedule/record_all_main")
                        .withInt("type", TYPE_QUADRANT_1)
                        .withString("Tracker", tracker).navigation();
                break;

            case "9991":  /*第二象限*/

                ARouter.getInstance().build("/schedule/record_all_main")
                        .withInt("type", TYPE_QUADRANT_2)
                        .withString("Tracker", tracker).navigation();
                break;


            case "9992":  /*第三象限*/

                ARouter.getInstance().build("/schedule/record_all_main")
                        .withInt("type", TYPE_QUADRANT_3)
                        .withString("Tracker", tracker).navigation();
                break;

            case "9993":  /*第四象限*/

                ARouter.getInstance().build("/schedule/record_all_main")
                        .withInt("type", TYPE_QUADRANT_4)
                        .withString("Tracker", tracker).navigation();
                break;

            case "54":    /*习惯*/

                ARouter.getInstance().build("/habit/main")
                        .withString("Tracker", tracker).navigation();

                break;
            case "55":    /*重要日*/

                // The object at the important-day jump route is used as a DrinkWaterIProvider, and
                // its jump method receives the tracker.
                DrinkWaterIProvider drinkWaterApi = (DrinkWaterIProvider) ARouter.getInstance().build("/importantday/jump").navigation();
                drinkWaterApi.jump(tracker);

                break;
            case "58":    /*新目标*/

                ARouter.getInstance().build("/newtarget/main")
                        .withString("Tracker", tracker).navigation();

                break;

        }
    }

    /**
     * 查询小程序引导状态，未完成引导时进入引导页，否则进入首页
     */
    public static void jumpGuideListPage(Context context, String appListId, Runnable toGuideRunnable, Runnable toMainRunnable) {
        // The request body is a raw Map with data version V1, the app list id as guideCode and
        // guideType applet, serialised to JSON by GsonUtils.
        Map map = new HashMap();
        map.put("dataVersion", "V1");
        map.put("guideCode", appListId);
        map.put("guideType", "applet");

        BaseHttpService.API baseHttpService = HttpUtils.createRetrofit(context, BaseHttpService.API.class);
        baseHttpService.queryGuideState(GsonUtils.createJsonRequestBody(map)).subscribe(new BaseSubscriber<BaseResult<AppGuideBean>>() {
            // Errors show a toast; neither runnable runs.
            @Override
            public void onError(ExceptionHandle.ResponeThrowable throwable) {
                com.calvovo.widget.toast.ToastUtils.show(throwable.getMessage());
            }

            @Override
            public void onNext(BaseResult<AppGuideBean> result) {
                // A null result, an unsuccessful result or missing data ends silently, and neither
                // runnable runs. Only the step value "0" runs toGuideRunnable. Any other step,
                // including null, runs toMainRunnable.
                if (result == null || !result.isSuccessful()) return;
                AppGuideBean bean = result.getData();
                if (bean == null) return;
                if ("0".equals(bean.getStep())) {
                    toGuideRunnable.run();
                } else {
                    toMainRunnable.run();
                }

            }
        });
    }

    /**
     * APP列表跳转
     */
    public static void appListJump(String appName, String tracker) {
        //天气
        if ("Weather".equals(appName)) {
            // Each branch performs its own login check, so an unknown name returns without a login
            // check or navigation. Names are English app keys, except "32", which reuses the
            // medicine app id.
            if (!LoginUtils.isLogin(BaseApplication.getInstance())) return;
            ARouter.getInstance().build("/weather/weather_home").withString("Tracker", tracker).navigation();
        } else if ("32".equals(appName)) {  //用药
            if (!LoginUtils.isLogin(BaseApplication.getInstance())) return;
            if (!UserInfoPref.getInstance().getTakeMedicineGuide()) {
                ARouter.getInstance().build("/medichine/guide").withString("Tracker", tracker).navigation();
            } else {

                ARouter.getInstance().build("/medichine/home").withString("Tracker", tracker).navigation();
            }
        } else if ("Work".equals(appName)) { //工作班表
            if (!LoginUtils.isLogin(BaseApplication.getInstance())) return;
            // Work opens the duty home directly, without the guide flag or the table query used by
            // id "34" in jumpAppById.
            ARouter.getInstance().build("/duty/home").withString("Tracker", tracker).navigation();
        } else if ("AlarmClock".equals(appName)) {  //闹钟
            if (!LoginUtils.isLogin(BaseApplication.getInstance())) return;
            ARouter.getInstance().build("/alarm_clock/program_main").withString("Tracker", tracker).navigation();
        } else if ("Birthday".equals(appName)) {   //生日
            if (!LoginUtils.isLogin(BaseApplication.getInstance())) return;
            if (UserInfoPref.getInstance().getHasShownBirthdayGuide()) {
                if (UserInfoPref.getInstance().getBirthdayViewType() == 1) {
                    ARouter.getInstance().build("/importantday/main").withString("Tracker", tracker).navigation();
                } else {
                    ARouter.getInstance().build("/importantday/main").withString("Tracker", tracker).navigation();
                }
            } else {
                ARouter.getInstance().build("/importantday/main").withString("Tracker", tracker).navigation();
            }
        } else if ("PerpetualCalendar".equals(appName)) {   //老黄历
            if (!LoginUtils.isLogin(BaseApplication.getInstance())) return;
            ARouter.getInstance().build("/particular/calendra").withString("Tracker", tracker).navigation();
        } else if ("Summary".equals(appName)) {  //正日子
            if (!LoginUtils.isLogin(BaseApplication.getInstance())) return;
            // Summary opens /daysummury/home, a different route from the /daysummury_new/home used
            // for id "36".
            ARouter.getInstance().build("/daysummury/home").withString("Tracker", tracker).navigation();
        } else if ("FocusLog".equals(appName)) {  //专注
            if (!LoginUtils.isLogin(BaseApplication.getInstance())) return;
            // Focus is blocked only when the zuanzhu_ing key exists on BaseApplication and either
            // its Boolean value is true or the floating-view flag is set. Without the key, the
            // floating-view flag is not consulted and the focus screen opens.
            if (BaseApplication.getInstance().containsKey("zuanzhu_ing") && ((Boolean) BaseApplication.getInstance().getValue("zuanzhu_ing") || UserInfoPref.getInstance().getFoucesFloatShow())) {
                com.calvovo.widget.toast.ToastUtils.showCenter(BaseApplication.getInstance().getString(R.string.focus_processing_tips));
                return;
            }
            ARouter.getInstance().build("/focus/foucesactiivity").withString("Tracker", tracker).navigation();
        } else if ("Menses".equals(appName)) {              //月经
            if (!LoginUtils.isLogin(BaseApplication.getInstance())) return;
            MenstruationImpl.BigAuntImpl bigAuntApi = (MenstruationImpl.BigAuntImpl) ARouter.getInstance().build("/mensese/jump_action").navigation();
            bigAuntApi.jump(tracker);
        } else if ("Bookkeeping".equals(appName)) {  //账本
            if (!LoginUtils.isLogin(BaseApplication.getInstance())) return;
            ARouter.getInstance().build("/account/program_bill_main").withString("Tracker", tracker).navigation();
        } else if ("CreditCard".equals(appName)) {  //还款卡
            if (!LoginUtils.isLogin(BaseApplication.getInstance())) return;
            ARouter.getInstance().build("/repayment/card").withString("Tracker", tracker).navigation();
        } else if ("CountDown".equals(appName)) { //倒数日
            if (!LoginUtils.isLogin(BaseApplication.getInstance())) return;
            ARouter.getInstance().build("/importantday/main").withString("Tracker", tracker).navigation();
        } else if ("Anniversary".equals(appName)) { //周年
            if (!LoginUtils.isLogin(BaseApplication.getInstance())) return;
            if (UserInfoPref.getInstance().getMemorialViewType() == 1) {
                ARouter.getInstance().build("/importantday/main").withString("Tracker", tracker).navigation();
            } else {
                ARouter.getInstance().build("/importantday/main").withString("Tracker", tracker).navigation();
            }
        } else if ("ScheduleRoutine".equals(appName)) { //健康排班
            if (!LoginUtils.isLogin(BaseApplication.getInstance())) return;
            ARouter.getInstance().build("/health/home").withString("Tracker", tracker).navigation();
        } else if ("Festival".equals(appName)) { //节日
            if (!LoginUtils.isLogin(BaseApplication.getInstance())) return;
            ARouter.getInstance().build("/importantday/main").withString("Tracker", tracker).navigation();
        } else if ("Syllabus".equals(appName)) { //课表
            if (!LoginUtils.isLogin(BaseApplication.getInstance())) return;
            // Same asynchronous config check as id "15" in jumpAppById, but success here does not
            // reset the first-class-schedule flag.
            ScheduleHelperUtils.asyncGetCurrentSchoolConfig(new SchoolTimeConfigCallBack() {
                @Override
                public void onSuccess(ArrayList<SchoolTimeTableConfigEntity> configEntityList) {
                    ARouter.getInstance().build("/syllabus/table")
                            .withString("Tracker", tracker).navigation();
                }

                @Override
                public void onFail(String msg) {
                    ARouter.getInstance().build("/syllabus/select")
                            .withString("Tracker", tracker).navigation();
                }
            });
        } else if ("Lifeday".equals(appName)) { //生活日
            if (!LoginUtils.isLogin(BaseApplication.getInstance())) return;
            String lifeDayJson = UserInfoPref.getInstance().getLifeDayData();
            LifeDayBean lifeDayBean = GsonUtils.getInstance().fromJson(lifeDayJson, LifeDayBean.class);
            if (lifeDayBean != null && !TextUtils.isEmpty(lifeDayBean.id)) {
                ARouter.getInstance().build("/importantday/main_activity").withString("Tracker", tracker).navigation();
            } else {
                ARouter.getInstance().build("/importantday/init").withString("Tracker", tracker).navigation();
            }
        } else if ("Water".equals(appName)) { //饮水
            if (!LoginUtils.isLogin(BaseApplication.getInstance())) return;
            if (UserInfoPref.getInstance().getIsDrinkWaterInit()) {
                ARouter.getInstance().build("/water/main").withString("Tracker", tracker).navigation();
            } else {
                ARouter.getInstance().build("/water/guide").withString("Tracker", tracker).navigation();
            }
        } else if ("Book".equals(appName)) { //读书
            if (!LoginUtils.isLogin(BaseApplication.getInstance())) return;
            ARouter.getInstance().build("/read/main").withString("Tracker", tracker).navigation();
        }

    }

    /**
     * 跳转日程详情
     *
     * @param context
     * @param entity
     */
    public static void scheduleJump(Context context, ScheduleEntity entity, String tracker) {
        // Uses DEFAULT_JUMP, so the target depends on the entity's special type and task type
        // rather than always opening the edit screen.
        scheduleJump(context, entity, DEFAULT_JUMP, tracker);
    }

    /**
     * 跳转日程详情
     *
     * @param context
     * @param entity
     * @param scheduleJumpType 跳转类型   DETAIL_JUMP： 跳转编辑界面;  DEFAULT_JUMP: 跳转代办详情或者事件详情
     */
    public static void scheduleJump(Context context, ScheduleEntity entity, int scheduleJumpType, String tracker) {

        // The keyboard is hidden only when context is an Activity. This happens before the null
        // and login checks, so it runs even when nothing opens.
        boolean isActivity = context instanceof Activity;
        if (isActivity)
            KeyboardUtils.hideSoftInput(((Activity) context));
        if (entity == null) {
            LogUtil.Log.e(TAG, "scheduleJump entity = null");
            return;
        }
        if (!LoginUtils.isLogin(BaseApplication.getInstance()))
            return;
        //跳转编辑界面
        if (scheduleJumpType == DETAIL_JUMP) {
            // In edit mode the entity opens in the edit screen as it is, without looking at its
            // special type. When context is an Activity, BlurImageController.addBlurImg is called
            // with it first.
            if (isActivity) {
                Activity activity = (Activity) context;
                BlurImageController.getInstance().addBlurImg(activity);
            }
            ARouter.getInstance().build("/schedule/schedule_edit")
                    .withSerializable("schedule_bean", entity).navigation();
            return;
        }
        // Special type "0" marks an ordinary schedule; every other value goes to specialJump.
        if ("0".equals(entity.getSpecialtype())) {//普通日程
            if (entity.isChildTask()) {
                if (entity.getParenttodotime() != 0 && entity.getParenttodotime() != -1) {
                    ScheduleHelperUtils.queryScheduleById(entity.getParenttodoid(), entity.getParenttodotime(), new OperateCallBack() {
                        @Override
                        public void onSuccess(ScheduleEntity parentEntity) {
                            // Runs after the asynchronous lookup. A null parent is only logged,
                            // and no screen opens.
                            if (parentEntity == null) {
                                LogUtil.Log.e(TAG, "scheduleJump schedule parentEntity = null");
                                return;
                            }
                            if (context instanceof Activity) {
                                Activity activity = (Activity) context;
                                BlurImageController.getInstance().addBlurImg(activity);
                            }
                            ARouter.getInstance().build("/schedule/schedule_edit")
                                    .withSerializable("schedule_bean", parentEntity).navigation();
                        }

                        @Override
                        public void onFail(String msg) {
                            LogUtil.Log.e(TAG, msg);
                        }
                    });
                } else {
                    TodoHelperUtils.queryTodoById(StringUtils.parseLong(entity.getParenttodoid()), new OperateCallBack() {
                        @Override
                        public void onSuccess(ScheduleEntity parentEntity) {
                            if (parentEntity == null) {
                                LogUtil.Log.e(TAG, "scheduleJump todo parentEntity = null");
                                return;
                            }
                            if (context instanceof Activity) {
                                Activity activity = (Activity) context;
                                BlurImageController.getInstance().addBlurImg(activity);
                            }
                            ARouter.getInstance().build("/schedule/schedule_edit")
                                    .withSerializable("schedule_bean", parentEntity).navigation();
                        }

                        @Override
                        public void onFail(String msg) {
                            LogUtil.Log.e(TAG, msg);
                        }
                    });
                }
            } else if (entity.getType() == 1 || entity.getType() == 3) {
                if (isActivity) {
                    Activity activity = (Activity) context;
                    BlurImageController.getInstance().addBlurImg(activity);
                }
                ARouter.getInstance().build("/schedule/schedule_edit")
                        .withSerializable("schedule_bean", entity).navigation();
            } else if (entity.getType() == 2) {
                ScheduleHelperUtils.qureyRepeatEditInfoById(StringUtils.parseLong(entity.getFromId()), new RepeatCallBack() {
                    @Override
                    public void onSuccess(RepeatEntity repeatEntity) {
                        // A null repeat entity opens nothing and is not logged, unlike a failed
                        // lookup.
                        if (repeatEntity != null) {
                            repeatEntity.setShorttitle(entity.getShorttitle());
                            repeatEntity.setTodoclassifyid(entity.getTodoclassifyid());
                            ARouter.getInstance().build("/schedule/plan_detail")
                                    .withSerializable("plan_data", repeatEntity)
                                    .withLong("plan_todotime", entity.getTodotime())
                                    .navigation();
                        }
                    }

                    @Override
                    public void onFail(String msg) {
                        LogUtil.Log.e(TAG, msg);
                    }
                });
            }
        } else {//特殊日程
            // specialJump repeats the login check and then applies the safety-center gate.
            specialJump(context, entity, tracker);
        }
    }


    /**
     * Maps a push type to its module's home screen. Unknown types open nothing, and no login check
     * is made here.
     */
    public static void jumpPush(String pushType, String tracker) {
        if (PushEntity.BIRTHDAY.equals(pushType)) { //生日
            ARouter.getInstance().build("/importantday/main")
                    .withString("Tracker", tracker).navigation();
        } else if (PushEntity.SLEEP_ALARM.equals(pushType) || PushEntity.WAKEUP_ALARM.equals(pushType)) { //睡觉闹钟
            ARouter.getInstance().build("/alarm_clock/program_main")
                    .withString("Tracker", tracker).navigation();
        } else if (PushEntity.CREDIT_CARD_BILL.equals(pushType)) {  //还款卡push
            ARouter.getInstance().build("/repayment/card")
                    .withString("Tracker", tracker).navigation();
        } else if (PushEntity.BILL.equals(pushType)) {  //账本push
            ARouter.getInstance().build("/account/program_bill_main")
                    .withString("Tracker", tracker).navigation();
        } else if (PushEntity.AUNT.equals(pushType)) { //月经前push
            MenstruationImpl.BigAuntImpl bigAuntApi = (MenstruationImpl.BigAuntImpl) ARouter.getInstance().build("/mensese/jump_action").navigation();
            bigAuntApi.jump(tracker);
        } else if (PushEntity.ANNIVERSARY.equals(pushType)) { //周年push
            if (UserInfoPref.getInstance().getMemorialViewType() == 1) {
                ARouter.getInstance().build("/importantday/main")
                        .withString("Tracker", tracker).navigation();
            } else {
                ARouter.getInstance().build("/importantday/main")
                        .withString("Tracker", tracker).navigation();
            }
        } else if (PushEntity.COUNTDOWN.equals(pushType)) {//倒数日push
            ARouter.getInstance().build("/importantday/main")
                    .withString("Tracker", tracker).navigation();
        }
    }


    /**
     * Opens the reminder screen for a push, or a module screen for some types. A schedule push
     * whose schedule has finish state 2 is dropped before anything is built. Both alarm types and
     * the repayment card push skip the reminder postcard and use the fixed tracker push.
     */
    public static void pushRemind(PushEntity entity) {
        // entity must not be null, since its push type is read here. The push type must not be
        // null either, because the branches below call equals on it.
        LogUtil.Log.d(TAG, entity.getPushType());
        if (PushEntity.SCHEDULE.equals(entity.getPushType())) {
            if (entity.getScheduleEntity() != null && 2 == entity.getScheduleEntity().getFinishstate()) {
                return;
            }
        }

        // The reminder postcard, carrying the whole push entity, is built for every type but
        // navigated only in some branches.
        Postcard rider = ARouter.getInstance().build("/remind/schedule_remind").withSerializable("push_data", entity);
        //App非前台模式
        if (!UserInfoPref.getInstance().getIsAtFront()) {
            rider.withFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }

        if (entity.getPushType().equals(PushEntity.BILL)) {  //账本不需要判断
            rider.navigation();
        } else if (entity.getPushType().equals(PushEntity.WAKEUP_ALARM) || entity.getPushType().equals(PushEntity.SLEEP_ALARM)) { //睡觉闹钟
            ARouter.getInstance().build("/alarm_clock/main").withString("Tracker", "push").navigation();
        } else if (entity.getPushType().equals(PushEntity.CREDIT_CARD_BILL)) {  //还款卡push
            ARouter.getInstance().build("/repayment/card").withString("Tracker", "push").navigation();
        } else if (!entity.getPushType().equals(PushEntity.AUNT)) {
            rider.navigation();
        } else if (PushEntity.DIARY.equals(entity.getPushType())) {
            rider.navigation();
        } else if (PushEntity.DRESS.equals(entity.getPushType())) {
            rider.navigation();
        }

    }

    /**
     * 获取跳转到小程序首页的方法
     */
    public static void getJumpActivityLittleProgramHome(String appId) {
        // If the app is on a custom home tab, that tab is selected and the main activity opens.
        // jumpAppById runs either way with an empty tracker, so a home-tab app also gets its own
        // module screen.
        if (CustomTabUtil.isOnHomeTab(appId)) {
            CustomTabUtil.putHomeTabById(appId);
            ARouter.getInstance().build("/main/activity").navigation();
        }
        jumpAppById(String.valueOf(appId), "");
    }

    /**
     * app点击之后默认订阅功能
     *
     * @param context
     * @param appId
     * @param onlittleprogramSubscribeListener
     */
    public static void onAppClick(BaseActivity context, String appId, OnlittleprogramSubscribeListener onlittleprogramSubscribeListener) {
        // Shows a loading dialog that both callbacks hide. The preview request sends the single
        // app id in an ids list with data version SGX_V19.
        context.showLoadingDialog();
        Map map = new HashMap();
        map.put("dataVersion", "SGX_V19");
        List<String> appIds = new ArrayList<>();
        appIds.add(appId);
        map.put("ids", appIds);
        //查询小程序监测是否订阅
        BaseHttpService.API baseHttpService = HttpUtils.createRetrofit(context, BaseHttpService.API.class);
        baseHttpService.previewProgram(GsonUtils.createJsonRequestBody(map))
                .subscribe(new BaseSubscriber<BaseResult<Map<String, List<PreviewProgramBean>>>>() {
                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable throwable) {
                        context.hideLoadingDialog();
                        com.calvovo.widget.toast.ToastUtils.show(throwable.getMessage());
                    }

                    @Override
                    public void onNext(BaseResult<Map<String, List<PreviewProgramBean>>> result) {
                        context.hideLoadingDialog();
                        if (result == null || result.getData() == null) {
                            return;
                        }
                        // Only the first entry of the rows list is used. A null result, null data
                        // or an empty list ends without calling the listener.
                        List<PreviewProgramBean> list = result.getData().get("rows");
                        if ((list == null) || (list.isEmpty())) {
                            return;
                        }
                        PreviewProgramBean bean = list.get(0);
                        // An unsubscribed app goes through littleprogramSubscribe, with an info
                        // bean built from the preview's icon, name, intro and preview images and
                        // the applet id set as its data. An app that is already subscribed reports
                        // success at once. The listener may be null.
                        if (!bean.isSubscribed()) {
                            //订阅
                            IProgramInfoBean programBean = new IProgramInfoBean<>(bean.getAppletIcon(),
                                    bean.getAppletName(),
                                    bean.getAppletIntroduce(),
                                    bean.getAppletPreviewImgs(),
                                    0);
                            programBean.setData(bean.getAppletId());
                            littleprogramSubscribe(context, programBean, onlittleprogramSubscribeListener);
                        } else {
                            if (onlittleprogramSubscribeListener != null) {
                                onlittleprogramSubscribeListener.onSubscribeSuccess();
                            }
                        }

                    }
                });
    }

    /**
     * 订阅小程序
     */
    private static void littleprogramSubscribe(BaseActivity context, IProgramInfoBean<String> bean, OnlittleprogramSubscribeListener onlittleprogramSubscribeListener) {

        // Shows a second loading dialog, hidden again in both callbacks. The request body repeats
        // version SGX_V19 with the applet id taken from bean.getData().
        context.showLoadingDialog();

        Map map = new HashMap();
        map.put("dataVersion", "SGX_V19");
        ArrayList appIds = new ArrayList<>();
        appIds.add(bean.getData());
        map.put("ids", appIds);
        //订阅小程序
        BaseHttpService.API baseHttpService = HttpUtils.createRetrofit(context, "http://127.0.0.1:" + CXXOperateHelper.getHttpPort(), BaseHttpService.API.class);
        baseHttpService.subscribeIncrement(GsonUtils.createJsonRequestBody(map))
                .subscribe(new BaseSubscriber<BaseResult>() {
                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable throwable) {
                        context.hideLoadingDialog();
                        com.calvovo.widget.toast.ToastUtils.show(throwable.getMessage());
                    }

                    @Override
                    public void onNext(BaseResult result) {
                        context.hideLoadingDialog();
                        // On success a string event is posted on the default EventBus before the
                        // listener runs. Otherwise the server message is shown as a toast and the
                        // listener is not called.
                        if (result.isSuccessful()) {
                            //刷新底部栏小程序状态
                            EventBus.getDefault().post("EVENT_KEY_REFRESH_HOME_MIN_ICON");
                            if (onlittleprogramSubscribeListener != null) {
                                onlittleprogramSubscribeListener.onSubscribeSuccess();
                            }
                        } else {
                            com.calvovo.widget.toast.ToastUtils.show(result.getMsg());
                        }
                    }
                });
    }

    public static void loadappletFirstEnter(String appid) {
    }

    /**
     * 订阅小程序成功回调
     */
    public interface OnlittleprogramSubscribeListener {
        /**
         * In this class it is called only after a new subscription succeeds or when the app is
         * already subscribed, never after an error.
         */
        void onSubscribeSuccess();
    }
}
