/*
 * Orders ScheduleModel items: unfinished (state 0) before finished (state 1). Finished items go
 * newest finish time first. Among unfinished items, periodic ones (type 3) go after all others and
 * among themselves newest created first. Non-periodic ones go by earlier planned time, then newest
 * created.
 */
package com.calvovo.lib_qccommon.utils;

import com.calvovo.dros.nativepackage.entity.ScheduleEntity;
import com.calvovo.lib_qccommon.model.schedule.ScheduleModel;

import java.util.Comparator;

/**
 * 待办排序：按完成状态、周期类型、计划时间、创建时间排序
 */
public class QuadrantModelComparator implements Comparator<ScheduleModel> {
    @Override
    public int compare(ScheduleModel o1, ScheduleModel o2) {
        // A model with no default entity counts as equal to anything, so these items get no fixed
        // place in the sort.
        if (o1.getDefaultEntity() == null || o2.getDefaultEntity() == null) {
            return 0;
        }
        ScheduleEntity schedule1 = o1.getDefaultEntity();
        ScheduleEntity schedule2 = o2.getDefaultEntity();

        int finished1 = schedule1.getFinishstate();
        int finished2 = schedule2.getFinishstate();

        long finishTime1 = schedule1.getFinishtime();
        long finishTime2 = schedule2.getFinishtime();

        int type1=schedule1.getType();
        int type2=schedule2.getType();

        long plan1=schedule1.getTodotime();
        long plan2=schedule2.getTodotime();

        long createTime1 = schedule1.getCreatetime();
        long createTime2 = schedule2.getCreatetime();

        //状态不同
        if (finished1 != finished2) {
            // A lower state sorts first, so unfinished items come before finished ones.
            return finished1  > finished2 ? 1 : -1;
        }
        //都是完成
        if (finished1 == 1) {
            //完成时间降序
            return Long.compare(finishTime2, finishTime1);
        } else if (finished1 == 0) {//都是未完成
            //1.周期提醒排再后面
            if (type1==3||type2==3){
                if (type1==3&&type2==3){//都是周期性待办
                    return Long.compare(createTime2, createTime1);
                }else {
                    return type1==3?1:-1;
                }
            }else {//都不是周期性待办
                //计划时间不同
                if (plan1 != plan2) {
                    // An earlier planned time sorts first: plans 100 and 200 return -1.
                    return plan1 > plan2 ? 1 : -1;
                }
                //计划时间相同 创建时间降序
                return Long.compare(createTime2, createTime1);
            }
        }else {//未出现,按照id排序
            if (StringUtils.parseLong(schedule1.getFromId())!=
                    StringUtils.parseLong(schedule2.getFromId())){
                return StringUtils.parseLong(schedule1.getFromId())<=
                        StringUtils.parseLong(schedule2.getFromId())?1:-1;
            }
        }
        return 0;
    }
}
