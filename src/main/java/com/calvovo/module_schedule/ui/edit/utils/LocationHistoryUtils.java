/*
 * Stores and reads two capped histories in the private shared preferences file "location". One
 * holds selected ScheduleLocationBean entries and the other holds search strings, each saved as a
 * JSON array by Gson under its own key. Saving trims the list to 10 entries and writes with
 * commit, so the write finishes before the method returns. Reading returns an empty ArrayList when
 * nothing is stored or the JSON cannot be parsed. Otherwise it returns the list Gson builds using
 * a ParameterizedType from type(), which keeps the element type.
 */
package com.calvovo.module_schedule.ui.edit.utils;

import android.content.Context;
import android.text.TextUtils;

import com.calvovo.lib_qccommon.model.ScheduleLocationBean;
import com.calvovo.library.utils.GsonUtils;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * 地理位置信息的选择历史记录操作
 */
public class LocationHistoryUtils {

    /**
     * Both keys live in this one file but are written separately, so saving one history leaves the
     * other untouched.
     */
    private static final String FILE_NAME = "location";
    /**
     * 地址数据的存储
     */
    private static final String LOCATION_LIST = "location_list_v2";
    private static final String LOCATION_HISTORY = "location_history_v2";

    /**
     * 保存的地理位置信息
     */
    public static void saveLocations(List<ScheduleLocationBean> locationSet , Context context) {
        // Keeps only the first 10 entries and trims the caller's list in place. The tail is
        // removed by position, so an entry among the first ten that equals a later one is kept.
        if (locationSet.size()>10){
            locationSet.subList(10, locationSet.size()).clear();
        }
        context.getSharedPreferences(FILE_NAME,
                Context.MODE_PRIVATE).edit().putString
                (LOCATION_LIST, GsonUtils.getInstance().getGson().toJson(locationSet)).commit();
    }


    /**
     * 保存的搜索历史信息
     */
    public static void saveLocationsSearchList(List<String> locationSearchSet , Context context) {
        // Same cap as saveLocations: entries past the tenth are removed from the caller's list
        // before it is serialized.
        if (locationSearchSet.size()>10){
            locationSearchSet.subList(10, locationSearchSet.size()).clear();
        }

        context.getSharedPreferences(FILE_NAME,
                Context.MODE_PRIVATE).edit().putString
                (LOCATION_HISTORY, GsonUtils.getInstance().getGson().toJson(locationSearchSet)).commit();

    }


    /**
     * 查询存储的搜索历史
     */
    public static List<String> selectSearchLocations(Context context) {


        // A missing key yields the default empty string, which takes the empty-list branch.
        String searchLocationStr = context.getSharedPreferences(FILE_NAME, Context
                .MODE_PRIVATE).getString
                (LOCATION_HISTORY, "");
        if (!TextUtils.isEmpty(searchLocationStr)) {
            List<String> searchLocationList = null;
            try {
                ParameterizedType type = type(List.class, String.class);
                searchLocationList = GsonUtils.getInstance().getGson().fromJson(searchLocationStr,
                        type);
            } catch (Throwable e) {
                // Any parse failure is printed and turned into an empty list instead of
                // propagating.
                e.printStackTrace();
                return new ArrayList<>();
            }
            return searchLocationList;
        } else {
            return new ArrayList<>();
        }
    }

    /**
     * 查询所有地址记录数据
     */
    public static List<ScheduleLocationBean> selectAllLocations(Context context) {

        String locationStr = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE).getString
                (LOCATION_LIST, "");
        if (!TextUtils.isEmpty(locationStr)) {
            List<ScheduleLocationBean> locationHistoryList = null;
            try {
                // The element type must be part of the type passed to Gson; with a raw List, Gson
                // would build generic maps instead of ScheduleLocationBean objects.
                ParameterizedType type = type(List.class, ScheduleLocationBean.class);
                locationHistoryList = GsonUtils.getInstance().getGson().fromJson(locationStr, type);
            } catch (Throwable e) {
                e.printStackTrace();
                return new ArrayList<>();
            }
            return locationHistoryList;
        } else {
            return new ArrayList<>();
        }

    }

    /**
     * 获取参数化类型，支持泛型
     * ParameterizedType type = type(User.class, String.class);
     * gson.fromJson(jsonStr, type);
     */
    public static ParameterizedType type(final Class raw, final Type... args) {
        // Anonymous ParameterizedType with a null owner, as for a top-level raw type;
        // type(List.class, String.class) describes List<String>.
        return new ParameterizedType() {
            public Type getRawType() {
                return raw;
            }

            public Type[] getActualTypeArguments() {
                return args;
            }

            public Type getOwnerType() {
                return null;
            }
        };
    }


}
