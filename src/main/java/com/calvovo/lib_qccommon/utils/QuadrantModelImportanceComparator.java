/*
 * Orders ScheduleModel items: unfinished (state 0) before finished (state 1), then higher
 * importance first. Ties among finished items go by newest finish time and ties among unfinished
 * items by newest creation time. Items with other states are ordered by descending parsed fromId.
 */
package com.calvovo.lib_qccommon.utils;

import com.calvovo.dros.nativepackage.entity.ScheduleEntity;
import com.calvovo.lib_qccommon.model.schedule.ScheduleModel;

import java.util.Comparator;

/**
 * 待办排序：按完成状态、重要程度、时间排序
 */
public class QuadrantModelImportanceComparator implements Comparator<ScheduleModel> {
    @Override
    public int compare(ScheduleModel o1, ScheduleModel o2) {
        // A model with no default entity counts as equal to anything, so it gets no fixed
        // position.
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

        int importance1 = schedule1.getImportance();
        int importance2 = schedule2.getImportance();

        //状态不同
        if (finished1 != finished2) {
            return finished1 <= finished2 ? -1 : 1;
        }
        //都是完成
        if (finished1 == 1) {
            //重要程度不同
            if (importance1 != importance2) {
                // A higher importance sorts earlier: importance 3 against 1 returns -1.
                return importance1 >importance2 ? -1 : 1;
            }
            //重要程度相同 完成时间降序
            return Long.compare(finishTime2, finishTime1);
        } else if (finished1 == 0) {//都是未完成
            //重要程度不同
            if (importance1 != importance2) {
                return importance1 > importance2 ? -1 : 1;
            }
            //重要程度相同 创建时间降序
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
