/*
 * Turns a widget tap on an item into the matching completion request. A switch on the item-kind
 * code picks the request fields and the AppWidgetApi endpoint, and GsonUtils turns the fields into
 * a JSON body. The call comes back unsubscribed as a NetObservable, built on a Retrofit instance
 * that HttpUtils creates for the given Context. The boolean argument is the item's current state,
 * so every branch sends its opposite. compomentSign covers top-level items and compomentSignChild
 * covers sub-tasks; both return null for a code they do not handle, so callers must check before
 * subscribing.
 */
package com.calvovo.module_appwidget.utils;

import android.content.Context;

import com.calvovo.lib_qccommon.http.HttpUtils;
import com.calvovo.lib_qccommon.model.BaseResult;
import com.calvovo.library.net.NetObservable;
import com.calvovo.library.utils.GsonUtils;
import com.calvovo.module_appwidget.api.AppWidgetApi;

import java.util.HashMap;
import java.util.Map;

public class ComponentSignUtil {
    /**
     * Codes 1 to 3 encode the new state as the string "0" when the item is currently finished and
     * "1" when it is not, and they pick a different endpoint for each state. Every other code
     * sends the Boolean !finishSate to a single endpoint whatever the state. A null compomentType
     * makes the String switch throw NullPointerException.
     */
    public static NetObservable<BaseResult> compomentSign(Context mContext, String itemId, String todoTime, boolean finishSate, String compomentType) {
        // A fresh map per call, so each branch sends only the keys it adds itself and nothing
        // carries over from an earlier call.
        Map<String, Object> map = new HashMap<>();
        switch (compomentType) {
            case "1"://日程
                map.put("todoId", itemId);
                map.put("todoTime", todoTime);
                if (finishSate) {//已完成
                    map.put("finishState", "0");
                    return HttpUtils.createRetrofit(mContext, AppWidgetApi.class)
                            .checkin(GsonUtils.createJsonRequestBody(map));
                } else {//未完成
                    map.put("finishState", "1");
                    return HttpUtils.createRetrofit(mContext, AppWidgetApi.class)
                            .allCheckin(GsonUtils.createJsonRequestBody(map));
                }
            // Same fields and string encoding as code 1, but the finished path goes to
            // repeatuncheck instead of checkin.
            case "2"://重复日程
                map.put("todoId", itemId);
                map.put("todoTime", todoTime);
                if (finishSate) {//已完成
                    map.put("finishState", "0");
                    return HttpUtils.createRetrofit(mContext, AppWidgetApi.class)
                            .repeatuncheck(GsonUtils.createJsonRequestBody(map));
                } else {//未完成
                    map.put("finishState", "1");
                    return HttpUtils.createRetrofit(mContext, AppWidgetApi.class)
                            .allCheckin(GsonUtils.createJsonRequestBody(map));
                }

            case "3"://清单
                map.put("checklistId", itemId);
                if (finishSate) {//已完成
                    map.put("finishState", "0");
                    return HttpUtils.createRetrofit(mContext, AppWidgetApi.class)
                            .todounckeck(GsonUtils.createJsonRequestBody(map));
                } else {//未完成
                    map.put("finishState", "1");
                    return HttpUtils.createRetrofit(mContext, AppWidgetApi.class)
                            .todoCheckAll(GsonUtils.createJsonRequestBody(map));
                }
            // From here on the flag is stored as a Boolean, so the JSON body carries true or false
            // rather than a string; for example finishSate false sends finishState true.
            case "4"://生日
                map.put("finishDay", todoTime);
                map.put("finishState", !finishSate);
                map.put("birthdayId", itemId);
                return HttpUtils.createRetrofit(mContext, AppWidgetApi.class)
                        .submitBirthdayFinish(GsonUtils.createJsonRequestBody(map));
            case "5"://节日
                map.put("finishDay", todoTime);
                map.put("finishState", !finishSate);
                map.put("festivalCustomId", itemId);
                return HttpUtils.createRetrofit(mContext, AppWidgetApi.class)
                        .submitFestivalFinish(GsonUtils.createJsonRequestBody(map));
            // No id field is added for this code or for codes 7, 10, 35 and 51, so their requests
            // carry only the day and the flag.
            case "6"://起床时间
                map.put("finishDay", todoTime);
                map.put("finishState", !finishSate);
                return HttpUtils.createRetrofit(mContext, AppWidgetApi.class)
                        .submitWakeupFinish(GsonUtils.createJsonRequestBody(map));
            case "7"://睡觉时间
                map.put("finishDay", todoTime);
                map.put("finishState", !finishSate);
                return HttpUtils.createRetrofit(mContext, AppWidgetApi.class)
                        .submitSleepFinish(GsonUtils.createJsonRequestBody(map));
            case "8"://信用卡
                map.put("finishDay", todoTime);
                map.put("finishState", !finishSate);
                map.put("id", itemId);
                return HttpUtils.createRetrofit(mContext, AppWidgetApi.class)
                        .submitBankCardFinish(GsonUtils.createJsonRequestBody(map));
            case "9"://账单
                map.put("finishDay", todoTime);
                map.put("finishState", !finishSate);
                map.put("id", itemId);
                return HttpUtils.createRetrofit(mContext, AppWidgetApi.class)
                        .submitLoanFinish(GsonUtils.createJsonRequestBody(map));
            case "10"://账本
                map.put("finishDay", todoTime);
                map.put("finishState", !finishSate);
                return HttpUtils.createRetrofit(mContext, AppWidgetApi.class)
                        .submitBillFinish(GsonUtils.createJsonRequestBody(map));
            case "11"://阿姨
                map.put("finishDay", todoTime);
                map.put("finishState", !finishSate);
                map.put("id", itemId);
                return HttpUtils.createRetrofit(mContext, AppWidgetApi.class)
                        .submitAuntFinish(GsonUtils.createJsonRequestBody(map));
            case "12"://纪念日
                map.put("finishDay", todoTime);
                map.put("finishState", !finishSate);
                map.put("anniversaryId", itemId);
                return HttpUtils.createRetrofit(mContext, AppWidgetApi.class)
                        .submitAnniversaryFinish(GsonUtils.createJsonRequestBody(map));
            case "13"://倒计时
                map.put("finishDay", todoTime);
                map.put("finishState", !finishSate);
                map.put("countdownId", itemId);
                return HttpUtils.createRetrofit(mContext, AppWidgetApi.class)
                        .submitCountdownFinish(GsonUtils.createJsonRequestBody(map));
            case "15"://课程
                map.put("finishDay", todoTime);
                map.put("finishState", !finishSate);
                map.put("id", itemId);
                return HttpUtils.createRetrofit(mContext, AppWidgetApi.class)
                        .submitCourse(GsonUtils.createJsonRequestBody(map));
            case "31"://业务
                map.put("finishDate", todoTime);
                map.put("finishState", !finishSate);
                map.put("bookRemindConfigId", itemId);
                return HttpUtils.createRetrofit(mContext, AppWidgetApi.class)
                        .submitBookFinish(GsonUtils.createJsonRequestBody(map));
            case "32"://服药
                map.put("todoTime", todoTime);
                map.put("finishState", !finishSate);
                map.put("id", itemId);
                return HttpUtils.createRetrofit(mContext, AppWidgetApi.class)
                        .submitTakeMedicineFinish(GsonUtils.createJsonRequestBody(map));
            case "34"://工作
                map.put("finishDate", todoTime);
                map.put("finishState", !finishSate);
                map.put("tableId", itemId);
                return HttpUtils.createRetrofit(mContext, AppWidgetApi.class)
                        .workFinish(GsonUtils.createJsonRequestBody(map));
            case "35"://跑步
                map.put("finishDay", todoTime);
                map.put("finishState", !finishSate);
                return HttpUtils.createRetrofit(mContext, AppWidgetApi.class)
                        .submitRunFinish(GsonUtils.createJsonRequestBody(map));
            case "37"://日记
                map.put("finishDay", todoTime);
                map.put("finishState", !finishSate);
                map.put("id", itemId);
                return HttpUtils.createRetrofit(mContext, AppWidgetApi.class)
                        .submitDiaryFinish(GsonUtils.createJsonRequestBody(map));
            case "41"://衣橱
                map.put("finishDay", todoTime);
                map.put("finishState", !finishSate);
                map.put("id", itemId);
                return HttpUtils.createRetrofit(mContext, AppWidgetApi.class)
                        .submitDressFinish(GsonUtils.createJsonRequestBody(map));
            // Case order in a String switch does not matter; code 14 is matched like any other.
            case "14"://健康
                map.put("finishDay", todoTime);
                map.put("finishState", !finishSate);
                map.put("id", itemId);
                return HttpUtils.createRetrofit(mContext, AppWidgetApi.class)
                        .submitHealthFinish(GsonUtils.createJsonRequestBody(map));
            case "51"://新闻
                map.put("finishDay", todoTime);
                map.put("finishState", !finishSate);
                return HttpUtils.createRetrofit(mContext, AppWidgetApi.class)
                        .submitDayNewsFinish(GsonUtils.createJsonRequestBody(map));
            case "54"://习惯
                map.put("day", todoTime);
                map.put("finishState", !finishSate);
                map.put("habitId", itemId);
                return HttpUtils.createRetrofit(mContext, AppWidgetApi.class)
                        .submitHabit(GsonUtils.createJsonRequestBody(map));
        }
        // Reached for any code without a case, such as 16 or 33, so the caller gets null instead
        // of a request.
        return null;
    }

    /**
     * Sends the completion toggle for a sub-task, where taskId names the sub-task and itemId its
     * parent item. Only codes 2001 and 3001 are handled, and both use the same string "0"/"1"
     * encoding as top-level codes 1 and 3.
     */
    public static NetObservable<BaseResult> compomentSignChild(Context mContext, String taskId, String todoTime, boolean finishSate, String compomentType, String itemId) {
        Map<String, Object> map = new HashMap<>();
        switch (compomentType) {
            case "2001":
                map.put("todoId", itemId);
                map.put("todoTime", todoTime);
                map.put("todoTaskId", taskId);
                // Unlike compomentSign, one endpoint serves both directions here; only the
                // finishState value changes with the current state.
                map.put("finishState", finishSate ? "0" : "1");
                return HttpUtils.createRetrofit(mContext, AppWidgetApi.class)
                        .checkin(GsonUtils.createJsonRequestBody(map));
            case "3001":
                map.put("checklistId", itemId);
                map.put("checklistTaskId", taskId);
                map.put("finishState", finishSate ? "0" : "1");
                return HttpUtils.createRetrofit(mContext, AppWidgetApi.class)
                        .todounckeck(GsonUtils.createJsonRequestBody(map));
        }
        // Null for any other code, so the caller must guard before subscribing.
        return null;
    }
}
