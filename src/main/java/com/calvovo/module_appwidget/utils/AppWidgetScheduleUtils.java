/*
 * Merges schedules still held in the local cache by CacheScheduleManager into the rows a widget
 * shows, and keeps the upload flag of those local rows current. tryAddCacheSchedule builds a query
 * from the widget's keyword pair and converts each cached ScheduleEntity through
 * AppWidgetShowUtils.ScheduleEntity2RowsBean. It places those rows ahead of the rows already in
 * the list. The tryUpdateCacheSchedule overloads later ask the manager again, by creation time,
 * whether each local row is still uploading.
 */
package com.calvovo.module_appwidget.utils;

import com.calvovo.dros.nativepackage.entity.ScheduleEntity;
import com.calvovo.lib_qccommon.bean.QueryItem;
import com.calvovo.lib_qccommon.manager.CacheScheduleManager;
import com.calvovo.lib_qccommon.utils.CollectionUtils;
import com.calvovo.lib_qccommon.utils.LogUtils;
import com.calvovo.library.utils.NumberUtils;
import com.calvovo.module_appwidget.bean.AppwidgetEverythingBean;

import java.util.Collections;
import java.util.List;
import java.util.Map;

public class AppWidgetScheduleUtils {

    public static void tryAddCacheSchedule(List<AppwidgetEverythingBean.RowsBean> result, String todoKeywords, String todoKeyword) {
        QueryItem queryItem = new QueryItem();
        // A classify value that does not parse to a number above zero adds no classify filter.
        if (todoKeywords.equals("classify") && NumberUtils.parseLong(todoKeyword) > 0) {
            queryItem.setTodoclassifyid(NumberUtils.parseLong(todoKeyword));
        } else if ("importance".equals(todoKeywords)) {
            queryItem.setImportance(NumberUtils.parseInt(todoKeyword));
        }
        List<ScheduleEntity> allCacheSchedule = CacheScheduleManager.INSTANCE.getAllCacheSchedule(queryItem);
        LogUtils.d("keyId:" + todoKeyword + ",keyword:" + todoKeywords + "," + allCacheSchedule.size());
        if (CollectionUtils.isNotEmpty(allCacheSchedule)) {
            // Reversing first and then inserting each row at index 0 keeps the cache order: for
            // cached [a,b,c] and rows [x], the list ends as [a,b,c,x].
            Collections.reverse(allCacheSchedule);
            for (ScheduleEntity scheduleEntity : allCacheSchedule) {
                AppwidgetEverythingBean.RowsBean cache = AppWidgetShowUtils.ScheduleEntity2RowsBean(scheduleEntity, false, true, CacheScheduleManager.INSTANCE.isUploading(scheduleEntity.getCreatetime()));
                if (result.isEmpty()) {
                    result.add(cache);
                } else {
                    result.add(0, cache);
                }
            }
        }
    }

    /**
     * Only rows flagged local are touched; their upload flag is re-read by creation time, so a
     * finished upload clears the indicator.
     */
    public static void tryUpdateCacheSchedule(List<AppwidgetEverythingBean.RowsBean> resultt) {
        if (CollectionUtils.isEmpty(resultt)) {
            return;
        }
        for (AppwidgetEverythingBean.RowsBean rowsBean : resultt) {
            if (rowsBean.isLocal()) {
                rowsBean.setUpload(CacheScheduleManager.INSTANCE.isUploading(rowsBean.getCreatTime()));
            }
        }
    }

    /**
     * Same refresh for rows grouped under integer keys; null or empty groups are skipped.
     */
    public static void tryUpdateCacheSchedule(Map<Integer, List<AppwidgetEverythingBean.RowsBean>> result) {
        if (CollectionUtils.isEmpty(result)) {
            return;
        }
        for (Integer integer : result.keySet()) {
            List<AppwidgetEverythingBean.RowsBean> rowsBeanSet = result.get(integer);
            if (CollectionUtils.isEmpty(rowsBeanSet)) {
                continue;
            }
            for (AppwidgetEverythingBean.RowsBean rowsBean : rowsBeanSet) {
                if (rowsBean.isLocal()) {
                    rowsBean.setUpload(CacheScheduleManager.INSTANCE.isUploading(rowsBean.getCreatTime()));
                }
            }
        }
    }
}
