package com.calvovo.module_appwidget.utils;

import com.calvovo.lib_qccommon.perf.UserInfoPref;
import com.calvovo.lib_qccommon.utils.ScheduleUtilsNew;
import com.calvovo.lib_qccommon.utils.StringUtils;
import com.calvovo.library.utils.GsonUtils;
import com.calvovo.module_appwidget.bean.AppwidgetScheduleDayBean;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.Comparator;
import java.util.Map;

public class WidgetDayScheduleComparator implements Comparator<AppwidgetScheduleDayBean.ViewDataBean.TodosBean> {
    @Override
    public int compare(AppwidgetScheduleDayBean.ViewDataBean.TodosBean todosBean, AppwidgetScheduleDayBean.ViewDataBean.TodosBean t1) {
        int thisState = todosBean.getFinishState();
        int otherState = t1.getFinishState();
        String thisType = interval2Type(todosBean.getIntervalType());
        String otherType = interval2Type(t1.getIntervalType());
        // Times and ids are parsed up front through StringUtils so every branch below compares
        // plain longs.
        long tempThisTodoTime=  StringUtils.getLong(todosBean.getTodoTime());
        long tempOtherTodoTime=  StringUtils.getLong(t1.getTodoTime());
        long tempthisCreateTime = todosBean.getCreated();
        long tempotherCreateTime = t1.getCreated();
        long tempthisId = StringUtils.parseLong(todosBean.getId());
        long tempotherId = StringUtils.parseLong(t1.getId());
        if (thisState != otherState) {//如果状态不一致
            //按状态从小到大排序
            return thisState > otherState ? 1 : -1;
        } else {
            //如果状态一致，再根据状态分别处理
            if (thisState == 2 || thisState == 1) {//如果都是已完成或废弃,按完成时间排序,如果没有完成时间或完成时间一致，按创建时间、id排序
                long tempthisfinish = StringUtils.parseLong(todosBean.getFinishTime());
                long tempotherfinish = StringUtils.parseLong(t1.getFinishTime());
                // Descending order: returning 1 when this value is not larger puts the later
                // finish time, the later creation time or the larger id first. 0 comes back only
                // when all three match.
                if (tempthisfinish == tempotherfinish) {
                    if (tempthisCreateTime != tempotherCreateTime) {
                        return tempthisCreateTime <= tempotherCreateTime ? 1 : -1;
                    }
                    if (tempthisId == tempotherId) {
                        return 0;
                    }
                    return tempthisId <= tempotherId ? 1 : -1;
                } else {
                    return tempthisfinish <= tempotherfinish ? 1 : -1;
                }
            } else {//如果时未完成
                // Exactly one of the two has intervalType 0, and that one goes first.
                if (("ad".equals(thisType) && !"ad".equals(otherType)) || ("ad".equals(otherType) && !"ad".equals(thisType))) {
                    if ("ad".equals(thisType)) {
                        return -1;
                    } else {
                        return 1;
                    }
                } else {
                    String keyThisType = todosBean.getSpecialtype();
                    // Loaded once from the stored default-sort JSON. If parsing yields null, the
                    // map stays null and loading is tried again on the next comparison, while
                    // every item gets rank 0.
                    if (ScheduleUtilsNew.sortMap == null) {
                        String defaultSort = UserInfoPref.getInstance().getDefaultSort();
                        Type type = new TypeToken<Map<String, Integer>>() {
                        }.getType();
                        ScheduleUtilsNew.sortMap = GsonUtils.getInstance().fromJson(defaultSort, type);
                    }
                    if ("0".equals(keyThisType)) {
                        keyThisType = todosBean.getTodoType() == 2 ? "2" : "1";
                    }
                    // Types absent from the map rank 0.
                    Integer thisSortNumber = 0;
                    if (ScheduleUtilsNew.sortMap != null && ScheduleUtilsNew.sortMap.get(keyThisType) != null) {
                        thisSortNumber = ScheduleUtilsNew.sortMap.get(keyThisType);
                    }

                    String keyotherType = t1.getSpecialtype();
                    if ("0".equals(keyotherType)) {
                        keyotherType = t1.getTodoType() == 2 ? "2" : "1";
                    }
                    Integer otherSortNumber = 0;
                    if (ScheduleUtilsNew.sortMap != null && ScheduleUtilsNew.sortMap.get(keyotherType) != null) {
                        otherSortNumber = ScheduleUtilsNew.sortMap.get(keyotherType);
                    }
                    if ("ad".equals(thisType) && "ad".equals(otherType)) {
                        if (thisSortNumber != null && otherSortNumber != null && !thisSortNumber.equals(otherSortNumber)) {
                            // Lower rank sorts first, so ranks 3 and 5 return -2. Equal ranks fall
                            // back to the newest creation time, and equal creation times drop
                            // through to the general tie-breakers below.
                            return thisSortNumber - otherSortNumber;
                        } else {
                            if (tempthisCreateTime != tempotherCreateTime) {
                                return tempthisCreateTime <= tempotherCreateTime ? 1 : -1;
                            }
                        }
                    }
                    if (tempThisTodoTime!=tempOtherTodoTime){
                        return tempThisTodoTime>tempOtherTodoTime?1:-1;
                    }
                    if (tempthisCreateTime!=tempotherCreateTime){
                        return tempthisCreateTime <= tempotherCreateTime ? 1 : -1;
                    }
                    if (tempthisId != tempotherId) {
                        return tempthisId <= tempotherId ? 1 : -1;
                    }
                    return 0;
                }
            }
        }
    }

    /**
     * Maps intervalType 0 to "ad", 1 to "s" and any other value to "d"; only "ad" changes the
     * ordering above.
     */
    private String interval2Type(int intervalType) {
        String type = "";
        if (intervalType == 0) {
            type = "ad";
        } else if (intervalType == 1) {//有日期的周期性任务
            type = "s";
        } else {
            type = "d";
        }
        return type;
    }
}
