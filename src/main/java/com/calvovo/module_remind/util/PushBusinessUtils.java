/*
 * Opens the screen that matches a tapped push notification. The only public entry,
 * pushBusinessClick, splits a numeric id into a module, an app key and a scene. It then hands
 * those parts to one private handler per module. Each handler opens a screen through an ARouter
 * path or starts LoadUrlActivity with a built URL. The only shared state is the static trackerFrom
 * string, passed on as the "Tracker" extra, to JumpUtils, or as a fragment tag. Some handlers also
 * read the UserInfoPref and BaseApplication singletons, so both must be set up before a push is
 * handled.
 */
package com.calvovo.module_remind.util;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.calvovo.dros.nativepackage.entity.PushEntity;
import com.calvovo.lib_qccommon.config.Constant;
import com.calvovo.lib_qccommon.perf.UserInfoPref;
import com.calvovo.lib_qccommon.ui.LoadUrlActivity;
import com.calvovo.lib_qccommon.utils.CustomTabUtil;
import com.calvovo.lib_qccommon.utils.EventActionBean;
import com.calvovo.lib_qccommon.utils.JumpUtils;
import com.calvovo.lib_qccommon.utils.LoginUtils;
import com.calvovo.lib_qccommon.utils.StringUtils;
import com.calvovo.library.base.BaseApplication;
import com.calvovo.library.base.BaseBottomSheetFragment;
import com.calvovo.library.utils.AppUtil;
import com.calvovo.library.utils.GsonUtils;
import com.calvovo.module_remind.R;
import com.calvovo.module_remind.bean.AppPopBean;
import com.calvovo.widget.base.util.QCStatusBarHelper;
import com.calvovo.widget.timetable.utilits.Utils;
import com.google.gson.reflect.TypeToken;

import org.greenrobot.eventbus.EventBus;
import org.joda.time.DateTime;

/**
 * Holds only static members and is never instantiated; every method is a stateless dispatcher
 * except for the shared trackerFrom value.
 */
public class PushBusinessUtils {
    /**
     * Public, static and not final, so any code that reassigns it changes the tracker value sent
     * with every later navigation and bottom-sheet tag from this class.
     */
    public static String trackerFrom = "push";

    /**
     * 推送 id 拆分：
     * id / 100000000           ：功能模块（99-登录 10-小程序 11-系统框架 12-打卡）
     * (id % 100000000) / 10000 ：小程序/应用 id
     * id % 10000               ：场景（1-首页 2-新增页面 3-详情页 4-静态页面 5-侧滑设置 6-未完成）
     */
    public static void pushBusinessClick(Context context, long parentId, PushEntity pushEntity) {
        // Long division truncates, so for parentId 1000360003: 1000360003 / 100000000 = 10
        // (module), 1000360003 % 10000 = 3 (scene), and (1000360003 % 100000000) / 10000 = 360003
        // / 10000 = 36 (app key), which leads to the key "36" detail branch. A negative id yields
        // negative parts that match no branch.
        long pointId = parentId / 100000000;
        long scene = parentId % 10000;
        long scriptName = (parentId % 100000000) / 10000;
        // Modules other than 99, 10, 11 and 12 fall through every branch, and the push opens
        // nothing.
        if (pointId == 99) {//登录
            pushActionLogin(context);
        } else if (pointId == 10) {//小程序
            // Scene 5000 is tested on the full four-digit scene before delegating, e.g. parentId
            // 1000495000 gives scene 5000. It returns early so the app-specific handler never
            // runs; scene 6 inside pushActionLittleProgram reaches the same route.
            if (scene == 5000) {//跳转到未完成
                ARouter.getInstance().build("/notfinish/resolve").navigation();
                return;
            }
            // The app key becomes a String because the little-program helpers switch on string
            // keys, e.g. 49 becomes "49".
            pushActionLittleProgram(String.valueOf(scriptName), scene, pushEntity);

        } else if (pointId == 11) {//系统框架
            // Unlike the little-program branch, the app key stays a long here, since
            // pushActionSystemFrame compares it numerically.
            pushActionSystemFrame(context, scriptName, scene, pushEntity);
        } else if (pointId == 12) {//打卡
            // pushActionSign turns the numeric key back into a string before switching on it.
            pushActionSign(scriptName, scene, pushEntity);
        }
    }

    private static void pushActionLogin(Context context) {

    }

    /**
     * 小程序
     */
    private static void pushActionLittleProgram(String key, long scene, PushEntity pushEntity) {
        // Only scenes 1 to 6 are handled; any other scene does nothing. The helper methods return
        // an app name, but every result is discarded here.
        if (scene == 1) {//应用首页
            getJumpActivityLittleProgramHome(key);
        } else if (scene == 2) {//应用的新增页面
            getJumpActivityLittleProgramAdd(key);
        } else if (scene == 3) {//详情
            // Only key "36" has a detail screen; any other key with scene 3 opens nothing.
            switch (key) {
                case "36":
                    // The record id is concatenated with an empty string to pass it as a String
                    // extra. pushEntity must be non-null here because getRecordId is called on it
                    // directly.
                    ARouter.getInstance().build("/daysummury_new/edit").withString("memorialId", pushEntity.getRecordId() + "").navigation();
                    break;
            }
        } else if (scene == 4) {//应用的静态页面
            getJumpActivityLittleProgramStatic(key);
        } else if (scene == 5) {//应用侧滑设置
            getJumpActivityLittleProgramSetting(key);
        } else if (scene == 6) {//未完成
            ARouter.getInstance().build("/notfinish/resolve").navigation();
        }
    }

    /**
     * 系统框架
     */
    private static void pushActionSystemFrame(Context context, long appId, long scene, PushEntity pushEntity) {
        // Only app keys 1, 2 and 3 are handled in this module; the scene is then checked inside
        // each key.
        if (appId == 1) {//应用管理
            if (scene == 1) {
                ARouter.getInstance().build("/main/management_app").withString("Tracker", trackerFrom).navigation();
            } else if (scene == 2) {//指定应用
                // The bundle stays empty unless extendData yields an AppPopBean. The management
                // screen opens either way, with or without an appletId.
                Bundle bundle = new Bundle();
                // Dereferences pushEntity, so it must be non-null for scene 2. Both the null and
                // the empty-string cases skip parsing.
                if (pushEntity.getExtendData() != null) {
                    String extendData = pushEntity.getExtendData();
                    if (!TextUtils.isEmpty(extendData)) {
                        // The anonymous TypeToken subclass keeps the AppPopBean type for Gson. The
                        // null check below covers a parse that yields no object.
                        AppPopBean appPopBean = GsonUtils.getInstance().fromJson(extendData, new TypeToken<AppPopBean>() {
                        }.getType());
                        if (appPopBean != null) {
                            bundle.putString("appletId", appPopBean.getAppletId());
                        }
                    }
                }
                // with(bundle) is applied before withString, so the Tracker extra is added to the
                // same extras that hold appletId.
                ARouter.getInstance().build("/main/management_app").with(bundle).withString("Tracker", trackerFrom).navigation();
            }
        } else if (appId == 2) {//论坛
            if (scene == 1) {//论坛首页
                ARouter.getInstance().build("/mine/forum_activity").withString("Tracker", trackerFrom).navigation();
            } else if (scene == 2) {//论坛我要发帖
                // When the login check fails, the method returns and the posting page is never
                // started.
                if (!LoginUtils.isLogin(context)) {
                    return;
                }
                // Starts LoadUrlActivity through the given context, not through ARouter as the
                // other branches do.
                Intent intent = new Intent(context, LoadUrlActivity.class);
                String commonUrl = getCommonUrl(context);
                // getCommonUrl already opens the query with "?token=", so every added parameter
                // starts with "&". Nickname and avatar go through utf8Encode, while userId is
                // appended as returned.
                intent.putExtra("url", commonUrl + "&module=personal&type=post" + "&userId=" + UserInfoPref.getInstance().getuserId() + "&userName=" + StringUtils.utf8Encode(UserInfoPref.getInstance().getNickName()) + "&userImage=" + StringUtils.utf8Encode(UserInfoPref.getInstance().getUserImage()));
                // Passes NO_TITLE as true; the daily news branch below passes false for the same
                // key.
                intent.putExtra("NO_TITLE", true);
                context.startActivity(intent);
            }
        } else if (appId == 3) {//微信小程序--每日新闻
            if (scene == 1) {
                Intent intent = new Intent(context, LoadUrlActivity.class);
                // The page URL is the configured domain followed by the key/value string
                // StringUtils builds for the daily page. Constant.systemConfig and its WeChat
                // entry must be non-null here.
                intent.putExtra("url", Constant.systemConfig.getWeChatApp().getDomain() + StringUtils.getUrlKeyAndValueForDaily(context));
                intent.putExtra("title", com.calvovo.library.utils.StringUtils.getString(R.string.common_applet_prophet));
                intent.putExtra("NO_TITLE", false);
                // Passes the color resource id, not a resolved color value.
                intent.putExtra("color", R.color.qc_gj_home_bg_color);
                context.startActivity(intent);
                // Runs right after startActivity returns, so today's entry is marked finished as
                // soon as the page is launched. The key is the current date formatted as eight
                // digits, yyyyMMdd.
                UserInfoPref.getInstance().putDayNewsFinishState(DateTime.now().toString("yyyyMMdd"), true);
                // Posts an event so that listeners keyed on "event_key_schedule_update" can
                // refresh after the finished state changes.
                EventBus.getDefault().post(new EventActionBean("event_key_schedule_update"));
            }
        }

    }

    private static String getCommonUrl(Context context) {
        // Builds the forum base URL: the configured forum address, the login token, an entrance
        // portal flag, and layout sizes for the page. Those sizes are the status bar height, a 45
        // dp action bar converted to pixels by Utils.dip2px, and the screen height and width from
        // AppUtil.
        int statusbarHeight = QCStatusBarHelper.getStatusbarHeight(context);
        int dp = Utils.dip2px(context, 45);
        // Callers append further parameters with "&", which relies on this string always ending
        // inside the query it opens.
        return Constant.systemConfig.getForumH5Config() + "?token=" + UserInfoPref.getInstance().getToken() + "&portal=entrance&statusBarHeight=" + statusbarHeight + "&actionBarHeight=" + dp + "&screenHeight=" + AppUtil.getScreenHeight(context) + "&screenWidth=" + AppUtil.getScreenWidth(context);
    }

    /**
     * 打卡
     */
    private static void pushActionSign(long appId, long scene, PushEntity pushEntity) {
        // The numeric key becomes a string; only "54" is handled, and any other key opens nothing.
        switch (String.valueOf(appId)) {
            case "54"://打卡
                // The whole PushEntity is passed as a Serializable extra under "push_data", so the
                // target screen receives every field of the push.
                Postcard postcard = ARouter.getInstance().build("/remind/schedule_remind").withSerializable("push_data", pushEntity);
                // When getIsAtFront reports false, FLAG_ACTIVITY_NEW_TASK is added so the reminder
                // screen starts in a new task; otherwise the postcard keeps no extra flags.
                if (!UserInfoPref.getInstance().getIsAtFront())
                    postcard.withFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                postcard.navigation();
                break;
        }

    }

    /**
     * 启动自定义小程序首页
     */
    private static String getJumpActivityLittleProgramHome(String id) {
        // A key that is one of the home tabs is stored as the tab to show, and the main activity
        // is opened instead of the app itself. Any other key goes through JumpUtils.jumpAppById
        // with the push tracker value. Both paths return an empty string.
        if (CustomTabUtil.isOnHomeTab(id)) {
            CustomTabUtil.putHomeTabById(id);
            ARouter.getInstance().build("/main/activity").navigation();
            return "";
        }
        // id is already a String, so String.valueOf leaves it unchanged for a non-null key.
        JumpUtils.jumpAppById(String.valueOf(id),trackerFrom);
        return "";
    }

    /**
     * 启动自定义小程序新增页面
     */
    private static String getJumpActivityLittleProgramAdd(String id) {
        // Stays empty for any key missing from the switch, which also opens nothing. For keys 33,
        // 40, 45, 46, 41, 14 and 11, only the name is resolved and no screen opens.
        String appName = "";
        switch (id) {
            case "49"://日程
                appName = com.calvovo.library.utils.StringUtils.getString(R.string.common_app_schedule);
                ARouter.getInstance().build("/schedule/add_schedule").navigation();
                break;
            case "32"://吃药
                appName = com.calvovo.library.utils.StringUtils.getString(R.string.habit_sports_health30);
                ARouter.getInstance().build("/medichine/add").navigation();
                break;
            case "33"://生活
                appName = com.calvovo.library.utils.StringUtils.getString(R.string.importantDay_life);
                break;
            case "34"://上班
                appName = com.calvovo.library.utils.StringUtils.getString(R.string.common_applet_work_shift);
                ARouter.getInstance().build("/duty/select").navigation();
                break;
            case "35"://跑步
                appName = com.calvovo.library.utils.StringUtils.getString(R.string.habit_sports_health21);
                ARouter.getInstance().build("/run/main").navigation();
                break;
            case "40":// 我的档案
                appName = com.calvovo.library.utils.StringUtils.getString(R.string.myProfile);
                break;
            case "45"://计算器应用
                appName = com.calvovo.library.utils.StringUtils.getString(R.string.remind_calculator);
                break;

            case "39"://目标计划
                appName = com.calvovo.library.utils.StringUtils.getString(R.string.common_applet_target_plan);
                ARouter.getInstance().build("/target/main").navigation();
                break;

            case "31"://读书
                appName = com.calvovo.library.utils.StringUtils.getString(R.string.habit_theCoupleLead_data1);
                ARouter.getInstance().build("/read/add_book").navigation();
                break;
            case "44"://天气
                appName = com.calvovo.library.utils.StringUtils.getString(R.string.remind_weather);
                ARouter.getInstance().build("/weather/weather_city").navigation();
                break;
            case "46"://万年历
                appName = com.calvovo.library.utils.StringUtils.getString(R.string.remind_perpetual_calendar);
                break;
            case "41"://穿搭
                appName = com.calvovo.library.utils.StringUtils.getString(R.string.remind_dressing_collocation);
                break;
            case "42"://食谱
                appName = com.calvovo.library.utils.StringUtils.getString(R.string.common_applet_health);
                ARouter.getInstance().build("/food/main").navigation();
                break;
            case "43"://每日专注
                appName = com.calvovo.library.utils.StringUtils.getString(R.string.remind_absorbed);
                ARouter.getInstance().build("/focus/foucesactiivity").navigation();
                break;

            case "37"://日记
                appName = com.calvovo.library.utils.StringUtils.getString(R.string.remind_my_diary);
                ARouter.getInstance().build("/diary/add").navigation();
                break;

            case "14"://作息
                appName = com.calvovo.library.utils.StringUtils.getString(R.string.common_applet_work_rest);
                break;
            case "15"://课程表
                appName = com.calvovo.library.utils.StringUtils.getString(R.string.common_applet_school_timetable);
                ARouter.getInstance().build("/syllabus/class/item").navigation();
                break;
            case "13"://重要日-倒计时
                appName = com.calvovo.library.utils.StringUtils.getString(R.string.comm_applet_count_down);
                // Opens the countdown add sheet over the newest entry in the application's
                // activity list. The size() - 1 >= 0 check skips the sheet when the list is empty.
                // The cast requires that newest activity to be a FragmentActivity, and the route
                // to return a BaseBottomSheetFragment.
                if (BaseApplication.getInstance().getAllActivitys() != null && BaseApplication.getInstance().getAllActivitys().size() - 1 >= 0) {
                    FragmentActivity lastBaseActivity = (FragmentActivity) BaseApplication.getInstance().getAllActivitys().get(BaseApplication.getInstance().getAllActivitys().size() - 1);
                    BaseBottomSheetFragment baseBottomSheetFragment = (BaseBottomSheetFragment) ARouter.getInstance().build("/importantday/countdown_add").navigation();
                    // The sheet is shown through that activity's fragment manager, with
                    // trackerFrom as the fragment tag.
                    baseBottomSheetFragment.show(lastBaseActivity.getSupportFragmentManager(), trackerFrom);
                }
                break;
            case "11"://姨妈
                appName = com.calvovo.library.utils.StringUtils.getString(R.string.comm_applet_aunt);
                break;
            case "48"://信用卡
                appName = com.calvovo.library.utils.StringUtils.getString(R.string.comm_applet_payback);
                ARouter.getInstance().build("/repayment/card").navigation();
                break;
            case "10"://记账
                appName = com.calvovo.library.utils.StringUtils.getString(R.string.habit_dailyLife5);
                ARouter.getInstance().build("/account/program_bill_add").navigation();
                break;
            case "6"://闹钟
                appName = com.calvovo.library.utils.StringUtils.getString(R.string.common_applet_clock);
                ARouter.getInstance().build("/alarm_clock/main").navigation();

                break;
            case "30"://喝水
                appName = com.calvovo.library.utils.StringUtils.getString(R.string.common_applet_drinkwater);
                ARouter.getInstance().build("/water/main").navigation();
                break;
            case "54"://习惯-打卡
                appName = com.calvovo.library.utils.StringUtils.getString(R.string.push_habit_title);
                // This is the same /habit/add route that the static and settings helpers use, but
                // without KEY_JUMP_TO_STATICS, so the add screen opens in its default mode.
                ARouter.getInstance().build("/habit/add").navigation();
                break;
            case "12"://重要日-纪念日
                appName = com.calvovo.library.utils.StringUtils.getString(R.string.comm_applet_anniversary);
                // Same host lookup and bottom-sheet pattern as key "13", with the anniversary add
                // route.
                if (BaseApplication.getInstance().getAllActivitys() != null && BaseApplication.getInstance().getAllActivitys().size() - 1 >= 0) {
                    FragmentActivity lastBaseActivity = (FragmentActivity) BaseApplication.getInstance().getAllActivitys().get(BaseApplication.getInstance().getAllActivitys().size() - 1);
                    BaseBottomSheetFragment baseBottomSheetFragment = (BaseBottomSheetFragment) ARouter.getInstance().build("/importantday/memoriday_add").navigation();
                    baseBottomSheetFragment.show(lastBaseActivity.getSupportFragmentManager(), trackerFrom);
                }
                break;
            case "4"://重要日-生日
                appName = com.calvovo.library.utils.StringUtils.getString(R.string.comm_applet_birthday);
                // Same host lookup and bottom-sheet pattern as key "13", with the birthday add
                // route.
                if (BaseApplication.getInstance().getAllActivitys() != null && BaseApplication.getInstance().getAllActivitys().size() - 1 >= 0) {
                    FragmentActivity lastBaseActivity = (FragmentActivity) BaseApplication.getInstance().getAllActivitys().get(BaseApplication.getInstance().getAllActivitys().size() - 1);
                    BaseBottomSheetFragment baseBottomSheetFragment = (BaseBottomSheetFragment) ARouter.getInstance().build("/importantday/birthday_add").navigation();
                    baseBottomSheetFragment.show(lastBaseActivity.getSupportFragmentManager(), trackerFrom);
                }
                break;
            case "5"://重要日-节日
                appName = com.calvovo.library.utils.StringUtils.getString(R.string.comm_applet_festival);
                // Same host lookup and bottom-sheet pattern as key "13", with the festival add
                // route.
                if (BaseApplication.getInstance().getAllActivitys() != null && BaseApplication.getInstance().getAllActivitys().size() - 1 >= 0) {
                    FragmentActivity lastBaseActivity = (FragmentActivity) BaseApplication.getInstance().getAllActivitys().get(BaseApplication.getInstance().getAllActivitys().size() - 1);
                    BaseBottomSheetFragment baseBottomSheetFragment = (BaseBottomSheetFragment) ARouter.getInstance().build("/importantday/festoval_add").navigation();
                    baseBottomSheetFragment.show(lastBaseActivity.getSupportFragmentManager(), trackerFrom);
                }
                break;
        }
        return appName;
    }

    /**
     * 启动自定义小程序静态页面
     */
    private static String getJumpActivityLittleProgramStatic(String id) {
        // Returns an empty string for unknown keys. Only keys 34, 35, 42, 43, 10, 6, 30 and 54
        // open a screen; the rest only resolve the name.
        String appName = "";
        switch (id) {
            case "49"://日程
                appName = com.calvovo.library.utils.StringUtils.getString(R.string.common_app_schedule);
                break;
            case "32"://吃药
                appName = com.calvovo.library.utils.StringUtils.getString(R.string.habit_sports_health30);
                break;
            case "33"://生活
                appName = com.calvovo.library.utils.StringUtils.getString(R.string.importantDay_life);
                break;
            case "34"://上班
                appName = com.calvovo.library.utils.StringUtils.getString(R.string.common_applet_work_shift);
                ARouter.getInstance().build("/duty/statics").navigation();
                break;
            case "35"://跑步
                appName = com.calvovo.library.utils.StringUtils.getString(R.string.habit_sports_health21);
                ARouter.getInstance().build("/run/statics").navigation();
                break;
            case "40":// 我的档案
                appName = com.calvovo.library.utils.StringUtils.getString(R.string.myProfile);
                break;
            case "45"://计算器应用
                appName = com.calvovo.library.utils.StringUtils.getString(R.string.remind_calculator);
                break;

            case "39"://目标计划
                appName = com.calvovo.library.utils.StringUtils.getString(R.string.common_applet_target_plan);
                break;
            case "31"://读书
                appName = com.calvovo.library.utils.StringUtils.getString(R.string.habit_theCoupleLead_data1);
                break;
            case "44"://天气
                appName = com.calvovo.library.utils.StringUtils.getString(R.string.remind_weather);
                break;
            case "46"://万年历
                appName = com.calvovo.library.utils.StringUtils.getString(R.string.remind_perpetual_calendar);
                break;
            case "41"://穿搭
                appName = com.calvovo.library.utils.StringUtils.getString(R.string.remind_dressing_collocation);
                break;
            case "42"://食谱
                appName = com.calvovo.library.utils.StringUtils.getString(R.string.common_applet_health);
                ARouter.getInstance().build("/food/statics").navigation();
                break;
            case "43"://每日专注
                appName = com.calvovo.library.utils.StringUtils.getString(R.string.remind_absorbed);
                ARouter.getInstance().build("/focus/statistics").navigation();
                break;
            case "37"://日记
                appName = com.calvovo.library.utils.StringUtils.getString(R.string.remind_my_diary);
                break;

            case "14"://作息
                appName = com.calvovo.library.utils.StringUtils.getString(R.string.common_applet_work_rest);
                break;
            case "15"://课程表
                appName = com.calvovo.library.utils.StringUtils.getString(R.string.common_applet_school_timetable);
                break;
            case "13"://重要日-倒计时
                appName = com.calvovo.library.utils.StringUtils.getString(R.string.comm_applet_count_down);
                break;
            case "11"://姨妈
                appName = com.calvovo.library.utils.StringUtils.getString(R.string.comm_applet_aunt);
                break;
            case "48"://信用卡
                appName = com.calvovo.library.utils.StringUtils.getString(R.string.comm_applet_payback);
                break;
            case "10"://记账
                appName = com.calvovo.library.utils.StringUtils.getString(R.string.habit_dailyLife5);
                ARouter.getInstance().build("/account/program_bill_statistics").navigation();
                break;
            case "6"://闹钟
                appName = com.calvovo.library.utils.StringUtils.getString(R.string.common_applet_clock);
                ARouter.getInstance().build("/alarm_clock/static").navigation();

                break;
            case "30"://喝水
                appName = com.calvovo.library.utils.StringUtils.getString(R.string.common_applet_drinkwater);
                ARouter.getInstance().build("/water/statistics").navigation();
                break;
            case "54"://习惯-打卡
                appName = com.calvovo.library.utils.StringUtils.getString(R.string.push_habit_title);
                // Reuses the habit add route and sets KEY_JUMP_TO_STATICS to true, so the screen
                // receives the flag that marks this request as a statistics view.
                ARouter.getInstance().build("/habit/add").withBoolean("KEY_JUMP_TO_STATICS", true).navigation();
                break;
            case "12"://重要日-纪念日
                appName = com.calvovo.library.utils.StringUtils.getString(R.string.comm_applet_anniversary);
                break;
            case "4"://重要日-生日
                appName = com.calvovo.library.utils.StringUtils.getString(R.string.comm_applet_birthday);

                break;
            case "5"://重要日-节日
                appName = com.calvovo.library.utils.StringUtils.getString(R.string.comm_applet_festival);
                break;
        }
        return appName;
    }

    /**
     * 启动自定义小程序设置页面
     */
    private static String getJumpActivityLittleProgramSetting(String id) {
        // Every case matches getJumpActivityLittleProgramStatic case for case, so scene 5 opens
        // the same screens as scene 4. The two switches are separate, though, and an edit to one
        // does not change the other.
        String appName = "";
        switch (id) {
            case "49"://日程
                appName = com.calvovo.library.utils.StringUtils.getString(R.string.common_app_schedule);
                break;
            case "32"://吃药
                appName = com.calvovo.library.utils.StringUtils.getString(R.string.habit_sports_health30);
                break;
            case "33"://生活
                appName = com.calvovo.library.utils.StringUtils.getString(R.string.importantDay_life);
                break;
            case "34"://上班
                appName = com.calvovo.library.utils.StringUtils.getString(R.string.common_applet_work_shift);
                // Opens the same duty statistics route as scene 4; there is no separate settings
                // route for this key.
                ARouter.getInstance().build("/duty/statics").navigation();
                break;
            case "35"://跑步
                appName = com.calvovo.library.utils.StringUtils.getString(R.string.habit_sports_health21);
                ARouter.getInstance().build("/run/statics").navigation();
                break;
            case "40":// 我的档案
                appName = com.calvovo.library.utils.StringUtils.getString(R.string.myProfile);
                break;
            case "45"://计算器应用
                appName = com.calvovo.library.utils.StringUtils.getString(R.string.remind_calculator);
                break;

            case "39"://目标计划
                appName = com.calvovo.library.utils.StringUtils.getString(R.string.common_applet_target_plan);
                break;
            case "31"://读书
                appName = com.calvovo.library.utils.StringUtils.getString(R.string.habit_theCoupleLead_data1);
                break;
            case "44"://天气
                appName = com.calvovo.library.utils.StringUtils.getString(R.string.remind_weather);
                break;
            case "46"://万年历
                appName = com.calvovo.library.utils.StringUtils.getString(R.string.remind_perpetual_calendar);
                break;
            case "41"://穿搭
                appName = com.calvovo.library.utils.StringUtils.getString(R.string.remind_dressing_collocation);
                break;
            case "42"://食谱
                appName = com.calvovo.library.utils.StringUtils.getString(R.string.common_applet_health);
                ARouter.getInstance().build("/food/statics").navigation();
                break;
            case "43"://每日专注
                appName = com.calvovo.library.utils.StringUtils.getString(R.string.remind_absorbed);
                ARouter.getInstance().build("/focus/statistics").navigation();
                break;
            case "37"://日记
                appName = com.calvovo.library.utils.StringUtils.getString(R.string.remind_my_diary);
                break;

            case "14"://作息
                appName = com.calvovo.library.utils.StringUtils.getString(R.string.common_applet_work_rest);
                break;
            case "15"://课程表
                appName = com.calvovo.library.utils.StringUtils.getString(R.string.common_applet_school_timetable);
                break;
            case "13"://重要日-倒计时
                appName = com.calvovo.library.utils.StringUtils.getString(R.string.comm_applet_count_down);
                break;
            case "11"://姨妈
                appName = com.calvovo.library.utils.StringUtils.getString(R.string.comm_applet_aunt);
                break;
            case "48"://信用卡
                appName = com.calvovo.library.utils.StringUtils.getString(R.string.comm_applet_payback);
                break;
            case "10"://记账
                appName = com.calvovo.library.utils.StringUtils.getString(R.string.habit_dailyLife5);
                ARouter.getInstance().build("/account/program_bill_statistics").navigation();
                break;
            case "6"://闹钟
                appName = com.calvovo.library.utils.StringUtils.getString(R.string.common_applet_clock);
                ARouter.getInstance().build("/alarm_clock/static").navigation();

                break;
            case "30"://喝水
                appName = com.calvovo.library.utils.StringUtils.getString(R.string.common_applet_drinkwater);
                ARouter.getInstance().build("/water/statistics").navigation();
                break;
            case "54"://习惯-打卡
                appName = com.calvovo.library.utils.StringUtils.getString(R.string.push_habit_title);
                // Sets the same KEY_JUMP_TO_STATICS flag as the static helper, so scenes 4 and 5
                // lead to the same habit screen.
                ARouter.getInstance().build("/habit/add").withBoolean("KEY_JUMP_TO_STATICS", true).navigation();
                break;
            case "12"://重要日-纪念日
                appName = com.calvovo.library.utils.StringUtils.getString(R.string.comm_applet_anniversary);
                break;
            case "4"://重要日-生日
                appName = com.calvovo.library.utils.StringUtils.getString(R.string.comm_applet_birthday);

                break;
            case "5"://重要日-节日
                appName = com.calvovo.library.utils.StringUtils.getString(R.string.comm_applet_festival);
                break;
        }
        // Returns the resolved name, or an empty string for an unknown key.
        // pushActionLittleProgram ignores this value.
        return appName;
    }
}
