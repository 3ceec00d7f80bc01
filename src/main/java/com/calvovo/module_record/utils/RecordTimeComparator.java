package com.calvovo.module_record.utils;

import com.calvovo.dros.nativepackage.entity.ScheduleEntity;
import com.calvovo.module_record.bean.RecordFunBean;

import java.util.Comparator;

/**
 * description:处理任务排序时间的逻辑
 * 排序规则：未完成的在前；完成的按完成时间升序，未完成的按待办时间、创建时间升序
 */
public class RecordTimeComparator implements Comparator<RecordFunBean> {
    @Override
    public int compare(RecordFunBean o1, RecordFunBean o2) {
        // A null bean or entity compares as equal to anything.
        if (o1 == null || o2 == null) {
            return 0;
        }

        ScheduleEntity entity1 = o1.getEntity();
        ScheduleEntity entity2 = o2.getEntity();
        if (entity1 == null || entity2 == null) {
            return 0;
        }
        //按完成时间升序
        if (1 == entity1.getFinishstate() && 1 == entity2.getFinishstate()) {
            if (entity1.getCompleteTime() == entity2.getCompleteTime()) {
                return 0;
            }
            return entity1.getCompleteTime() > entity2.getCompleteTime() ? 1 : -1;
        } else {
            //完成的放在未完成的后面
            if (1 == entity1.getFinishstate() && entity2.getFinishstate() == 0) {
                return 1;
            }

            //完成的放在未完成的后面
            if (1 == entity2.getFinishstate() && entity1.getFinishstate() == 0) {
                return -1;
            }

            //都未完成
            if (entity2.getFinishstate() == 0 && entity1.getFinishstate() == 0) {
                //type为3的放在后面
                if (3 == entity1.getType() && 3 == entity2.getType()) {
                    // Two unfinished type-3 entries tie here, without checking subtype or times.
                    return 0;
                } else if (3 == entity1.getType() && 3 != entity2.getType()) {
                    return 1;
                } else if (3 != entity1.getType() && 3 == entity2.getType()) {
                    return -1;
                }

                //广告放在最下面
                if ("ad".equals(entity1.getTodosubtype()) && !"ad".equals(entity2.getTodosubtype())) {
                    // An "ad" subtype goes after any other; calling equals on the literal lets a
                    // null subtype count as not ad.
                    return 1;
                } else if (!"ad".equals(entity1.getTodosubtype()) && "ad".equals(entity2.getTodosubtype())) {
                    return -1;
                }

                //按待办时间排序
                if (entity1.getTodotime() != entity2.getTodotime()) {
                    return entity1.getTodotime() > entity2.getTodotime() ? 1 : -1;
                } else {
                    //按创建时间排序
                    if (entity1.getCreatetime() != entity2.getCreatetime()) {
                        return entity1.getCreatetime() > entity2.getCreatetime() ? 1 : -1;
                    }
                }
            }
        }
        // Also reached when either finish state is neither 0 nor 1, e.g. 2 against 0 or 1, so such
        // entries compare as equal to all others.
        return 0;
    }
}
