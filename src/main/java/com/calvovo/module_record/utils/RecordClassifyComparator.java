/*
 * Orders RecordFunBean items by their ScheduleEntity for a list grouped by classify. Entries with
 * a lower finish state come first. Within state 1 they go by classify index ascending, then newest
 * finish time, then larger fromId; within state 0 by classify index, then newest create time, then
 * larger fromId. Any other shared state falls back to fromId alone, with the larger first.
 */
package com.calvovo.module_record.utils;

import com.calvovo.dros.nativepackage.entity.ScheduleEntity;
import com.calvovo.lib_qccommon.utils.ScheduleUtilsNew;
import com.calvovo.lib_qccommon.utils.StringUtils;
import com.calvovo.module_record.bean.RecordFunBean;

import java.util.Comparator;

public class RecordClassifyComparator implements Comparator<RecordFunBean> {

    @Override
    public int compare(RecordFunBean recordFunBean, RecordFunBean recordFunBean2) {
        // A null bean is treated as equal to the other one, and a non-null bean must return a
        // non-null entity.
        if (null == recordFunBean || null == recordFunBean2)
            return 0;
        ScheduleEntity entity1 = recordFunBean.getEntity();
        ScheduleEntity entity2 = recordFunBean2.getEntity();
        int e1Finished = entity1.getFinishstate();
        int e2Finished = entity2.getFinishstate();
        long e1Finishtime = entity1.getFinishtime();
        long e2Finishtime = entity2.getFinishtime();
        // The classify position comes from ScheduleUtilsNew by the entity's classify id, so the
        // order follows that shared classify list rather than the id values.
        int e1ClassifyIndex = ScheduleUtilsNew.getClassifyIndexById(entity1.getTodoclassifyid());
        int e2ClassifyIndex = ScheduleUtilsNew.getClassifyIndexById(entity2.getTodoclassifyid());
        long createtimeE1 = entity1.getCreatetime();
        long createtimeE2 = entity2.getCreatetime();
        if (e1Finished != e2Finished) {
            return e1Finished < e2Finished ? -1 : 1;
        } else if (e1Finished == 1) {//完成
            if (e1ClassifyIndex != e2ClassifyIndex) {//分类排序
                return e1ClassifyIndex < e2ClassifyIndex ? -1 : 1;
            } else if (e1Finishtime != e2Finishtime) {//完成时间
                return e1Finishtime >= e2Finishtime ? -1 : 1;
            } else { //初始显示顺序
                // Long.compare with its arguments swapped puts the larger fromId first.
                return Long.compare(StringUtils.parseLong(entity2.getFromId()), StringUtils.parseLong(entity1.getFromId()));
            }
        } else if (e1Finished == 0) {//未完成
            if (e1ClassifyIndex != e2ClassifyIndex) {//分类排序
                return e1ClassifyIndex < e2ClassifyIndex ? -1 : 1;
            } else if (createtimeE1 != createtimeE2) {//创建时间
                // For example, two unfinished items in the same classify with create times 200 and
                // 100 give -1 for (200, 100), so the newer one sorts first.
                return createtimeE1 >= createtimeE2 ? -1 : 1;
            } else { //初始显示顺序
                return Long.compare(StringUtils.parseLong(entity2.getFromId()), StringUtils.parseLong(entity1.getFromId()));
            }
        } else if (StringUtils.parseLong(entity1.getFromId()) != StringUtils.parseLong(entity2.getFromId())) {
            return StringUtils.parseLong(entity1.getFromId()) >= StringUtils.parseLong(entity2.getFromId()) ? -1 : 1;
        } else {
            return 0;
        }
    }
}
