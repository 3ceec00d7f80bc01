/*
 * Orders ScheduleModel items for a to-do list: unfinished (state 0) before finished (state 1),
 * then by classify position, then newest first. Unfinished items compare creation time and
 * finished items compare finish time. Classify positions come from
 * ScheduleUtilsNew.getClassifyIndexById, so the order follows the list that method consults.
 */
package com.calvovo.lib_qccommon.utils;

import com.calvovo.dros.nativepackage.entity.ScheduleEntity;
import com.calvovo.lib_qccommon.model.schedule.ScheduleModel;

import java.util.Comparator;

/**
 * 待办排序：按完成状态、分类顺序、时间排序
 */
public class QuadrantModelClassifyComparator implements Comparator<ScheduleModel> {
    @Override
    public int compare(ScheduleModel o1, ScheduleModel o2) {
        // A model with no default entity counts as equal to anything, so such items keep no
        // defined place and the sort is not a strict ordering for them.
        if (o1.getDefaultEntity() == null || o2.getDefaultEntity() == null) {
            return 0;
        }
        ScheduleEntity schedule1 = o1.getDefaultEntity();
        ScheduleEntity schedule2 = o2.getDefaultEntity();

        int finished1 = schedule1.getFinishstate();
        int finished2 = schedule2.getFinishstate();

        long finishTime1 = schedule1.getFinishtime();
        long finishTime2 = schedule2.getFinishtime();

        long createTime1 = schedule1.getCreatetime();
        long createTime2 = schedule2.getCreatetime();

        int classifyIndex1 = ScheduleUtilsNew.getClassifyIndexById(schedule1.getTodoclassifyid());
        int classifyIndex2 = ScheduleUtilsNew.getClassifyIndexById(schedule2.getTodoclassifyid());

        //状态不同
        if (finished1 != finished2) {
            // A lower state sorts first; with states 0 and 1, unfinished items come before
            // finished ones.
            return finished1 <= finished2 ? -1 : 1;
        }
        //都是完成
        if (finished1 == 1) {
            //分类顺序不同
            if (classifyIndex1 != classifyIndex2) {
                // A lower classify index sorts first; for example, indexes 0 and 2 return -1, so
                // the first item goes earlier.
                return classifyIndex1 <= classifyIndex2 ? -1 : 1;
            }
            //分类相同 完成时间降序
            return Long.compare(finishTime2, finishTime1);
        } else if (finished1 == 0) {//都是未完成
            //分类顺序不同
            if (classifyIndex1 != classifyIndex2) {
                return classifyIndex1 <= classifyIndex2 ? -1 : 1;
            }
            //分类相同 创建时间降序
            return Long.compare(createTime2, createTime1);
        }else {//未出现,按照id排序
            if (StringUtils.parseLong(schedule1.getFromId())!=
                    StringUtils.parseLong(schedule2.getFromId())){
                return StringUtils.parseLong(schedule1.getFromId())>
                        StringUtils.parseLong(schedule2.getFromId())?-1:1;
            }
        }
        return 0;
    }
}
