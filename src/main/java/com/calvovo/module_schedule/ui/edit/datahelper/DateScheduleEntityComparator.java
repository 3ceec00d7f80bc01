package com.calvovo.module_schedule.ui.edit.datahelper;

import com.calvovo.dros.nativepackage.entity.ScheduleEntity;
import com.calvovo.module_schedule.ui.edit.constants.ScheduleConstants;

import java.util.Comparator;

/**
 * 对{@link com.calvovo.dros.nativepackage.entity.ScheduleEntity}类中的日程按条件进行排序
 */
public class DateScheduleEntityComparator implements Comparator<ScheduleEntity> {

    /**
     * Selects the ordering; values mirror ScheduleEntityCompareType, but any value other than 0
     * falls back to the sort-value comparison.
     */
    public int compareType;

    public DateScheduleEntityComparator(int compareType){
        this.compareType = compareType;
    }

    /**
     * 设置待比较对象类型，必须为{@link ScheduleEntityCompareType}中的值
     * @param type
     */
    public void setCompareType(int type){
        this.compareType = type;
    }

    @Override
    public int compare(ScheduleEntity o1, ScheduleEntity o2) {
        if(compareType == 0){
            return compareByFinishState(o1, o2);
        }else{
            return compareBySortValue(o1, o2);
        }

    }

    /**
     * 按日程的排序字段{@link ScheduleEntity#getTodosort()}升序排序
     * @param o1
     * @param o2
     * @return
     */
    private int compareBySortValue(ScheduleEntity o1, ScheduleEntity o2){
        long sort1 = o1.getTodosort();
        long sort2 = o2.getTodosort();

        // Explicit branches instead of subtracting the two longs keep the int result from
        // overflowing.
        if(sort1 > sort2){
            return 1;
        }else if(sort1 == sort2){
            return 0;
        }else{
            return -1;
        }
    }

    /**
     * 按日程的完成状态{@link ScheduleEntity#getFinishstate()}升序排序
     * @param o1
     * @param o2
     * @return
     */
    private int compareByFinishState(ScheduleEntity o1, ScheduleEntity o2){
        // Any state other than FINISH counts as 0, so unfinished items sort before finished ones
        // and the result is always -1, 0 or 1.
        int finishState1 = o1.getFinishstate() == ScheduleConstants.FINISH ? 1 : 0;
        int finishState2 = o2.getFinishstate() == ScheduleConstants.FINISH ? 1 : 0;
        return finishState1 - finishState2;
    }

    public @interface ScheduleEntityCompareType{
        int SCHEDULE_ENTITY_COMPARE_BY_FINISH_STATE = 0;
        int SCHEDULE_ENTITY_COMPARE_BY_SUBTASK_SORT = 1;
    }
}
