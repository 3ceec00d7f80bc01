/*
 * Chooses the card the assistant shows by default, rotating through five daily content types with
 * a counter persisted in UserInfoPref, and builds a greeting from the current hour.
 * getDefaultShowResult reads and advances the counter. getDefaultShowResultWithIndex maps the
 * value read, modulo 5, to one of the fixed JSON records below, and
 * SemanticEngineUtils.decodeResult turns that record into a BaseDecodeResult. checkLocation
 * decides whether the weather slot is used or falls back to the perpetual calendar.
 */
package com.calvovo.lib_qccommon.xiaoxu.utils;

import android.Manifest;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

import com.calvovo.lib_qccommon.R;
import com.calvovo.lib_qccommon.model.BaseDecodeResult;
import com.calvovo.lib_qccommon.perf.UserInfoPref;
import com.calvovo.library.base.BaseApplication;
import com.calvovo.library.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

import org.joda.time.DateTime;

public class AIHelperUtils {

    /**
     * 获取默认展示指令操作，并推进展示序号（无定位权限时跳过天气）
     */
    public static BaseDecodeResult getDefaultShowResult() {
        // The counter is saved before the result is built, and the result uses the value read
        // here, not the new one. Example: stored 6 without location permission gives 6 % 5 == 1,
        // so 8 is saved and slot 1 shows the calendar. The next call reads 8 (slot 3, poetry),
        // skipping slot 2 so the calendar is not shown twice in a row.
        int aiDefaultShowIndex = UserInfoPref.getInstance().getAIDefaultShowIndex();
        if (!checkLocation() && aiDefaultShowIndex % 5 == 1) {
            UserInfoPref.getInstance().putAIDefaultShowIndex(aiDefaultShowIndex + 2);
        } else {
            UserInfoPref.getInstance().putAIDefaultShowIndex(aiDefaultShowIndex + 1);
        }

        return getDefaultShowResultWithIndex(aiDefaultShowIndex);
    }

    public static BaseDecodeResult getDefaultShowResultWithIndex(int aiDefaultShowIndex){
        // Slot order is 0 daily command tips, 1 weather (or calendar without location permission),
        // 2 calendar, 3 poetry, 4 English. A negative index gives a negative remainder, matches no
        // case and returns null.
        switch (aiDefaultShowIndex % 5) {
            case 0:{
                //每日先知
                return SemanticEngineUtils.decodeResult(getCommandRecordJson());
            }
            case 1:{
                if (checkLocation()) {
                    //天气
                    return SemanticEngineUtils.decodeResult(getWeatherRecordJson());
                } else {
                    //万年历
                    return SemanticEngineUtils.decodeResult(getPerpetualCalendarRecordJson());
                }
            }
            case 2:{
                //万年历
                return SemanticEngineUtils.decodeResult(getPerpetualCalendarRecordJson());
            }
            case 3:{
                //古诗
                return SemanticEngineUtils.decodeResult(getPoetryRecordJson());
            }
            case 4:{
                //每日英语
                return SemanticEngineUtils.decodeResult(getEnglishRecordJson());
            }
        }
        return null;
    }

    /**
     * Returns true only when both fine and coarse location are granted. The list collects the
     * missing permissions, but only its size is used. Both checks run against the current activity
     * from BaseApplication.
     */
    public static boolean checkLocation() {
        List<String> permissionList = new ArrayList<>();

        //检查是否有定位权限
        if (ContextCompat.checkSelfPermission(BaseApplication.getInstance().getCurActivity(),
                Manifest.permission.ACCESS_FINE_LOCATION)
                != PackageManager.PERMISSION_GRANTED) {
            permissionList.add(Manifest.permission.ACCESS_FINE_LOCATION);
        }
        if (ContextCompat.checkSelfPermission(BaseApplication.getInstance().getCurActivity(),
                Manifest.permission.ACCESS_COARSE_LOCATION)
                != PackageManager.PERMISSION_GRANTED) {
            permissionList.add(Manifest.permission.ACCESS_COARSE_LOCATION);
        }
        return permissionList.size() <= 0;
    }

    /**
     * 获取当前时间段的内容
     */
    public static String getDayTimeTips(){
        // Hours 0–23 map to eight greeting strings. Branches are tested in order, so hour 12
        // matches the 9–12 range and gets common_good_morning_3 before the 12–13 branch is
        // reached. The final empty string is returned only for an hour outside 0–23.
        int hourOfDay = DateTime.now().getHourOfDay();

        if (0 <= hourOfDay && hourOfDay <= 4) {
            return StringUtils.getString(R.string.common_good_morning);
        } else if (5 <= hourOfDay && hourOfDay <= 6) {
            return StringUtils.getString(R.string.common_good_morning_1);
        } else if (7 <= hourOfDay && hourOfDay <= 8) {
            return StringUtils.getString(R.string.common_good_morning_2);
        } else if (9 <= hourOfDay && hourOfDay <= 12) {
            return StringUtils.getString(R.string.common_good_morning_3);
        } else if (12 <= hourOfDay && hourOfDay <= 13) {
            return StringUtils.getString(R.string.common_good_noon);
        } else if (14 <= hourOfDay && hourOfDay <= 17) {
            return StringUtils.getString(R.string.common_good_afternoon);
        } else if (18 == hourOfDay) {
            return StringUtils.getString(R.string.common_good_evening);
        } else if (19 <= hourOfDay && hourOfDay <= 23) {
            return StringUtils.getString(R.string.common_good_evening_1);
        }
        return "";
    }

    /**
     * 天气
     */
    public static String getWeatherRecordJson(){
        return "{\"code\":\"success\",\"data\":{\"first\":{\"appletName\":\"每日先知\",\"appletId\":\"51\",\"subAppletId\":null,\"action\":\"query\",\"fieldsMap\":{\"queryType\":\"today\",\"dailyType\":\"Weather\",\"startDate\":\"20210316\",\"endDate\":null}},\"others\":[]}}";
    }

    /**
     * 万年历
     */
    public static String getPerpetualCalendarRecordJson(){
        return "{\"code\":\"success\",\"data\":{\"first\":{\"appletName\":\"每日先知\",\"appletId\":\"51\",\"subAppletId\":null,\"action\":\"query\",\"fieldsMap\":{\"queryType\":\"today\",\"dailyType\":\"PerpetualCalendar\",\"startDate\":\"20210316\",\"endDate\":null}},\"others\":[]}}";
    }

    /**
     * 古诗
     */
    public static String getPoetryRecordJson(){
        return "{\"code\":\"success\",\"data\":{\"first\":{\"appletName\":\"每日先知\",\"appletId\":\"51\",\"subAppletId\":null,\"action\":\"query\",\"fieldsMap\":{\"queryType\":\"today\",\"dailyType\":\"Poetry\",\"startDate\":\"20210316\",\"endDate\":null}},\"others\":[]}}";
    }

    /**
     * 每日英语
     */
    public static String getEnglishRecordJson(){
        return "{\"code\":\"success\",\"data\":{\"first\":{\"appletName\":\"每日先知\",\"appletId\":\"51\",\"subAppletId\":null,\"action\":\"query\",\"fieldsMap\":{\"queryType\":\"today\",\"dailyType\":\"English\",\"startDate\":\"20210316\",\"endDate\":null}},\"others\":[]}}";
    }

    /**
     * 小组指令
     */
    public static String getCommandRecordJson(){
        return "{\"code\":\"success\",\"data\":{\"first\":{\"appletName\":\"每日先知\",\"appletId\":\"51\",\"subAppletId\":null,\"action\":\"query\",\"fieldsMap\":{\"queryType\":\"today\",\"dailyType\":\"appletCommandTipList\"}}}}";
    }
}
