package com.calvovo.module_record.utils;

import com.calvovo.dros.nativepackage.entity.ScheduleEntity;
import com.calvovo.lib_qccommon.impl.NotProGuard;
import com.calvovo.module_record.bean.RecordFunBean;
import com.calvovo.ui.expandlist.bean.ExpandBeanImpl;

import java.util.Comparator;

public class RecordSonComparator implements Comparator<ExpandBeanImpl>, NotProGuard {

    @Override
    public int compare(ExpandBeanImpl expandBean, ExpandBeanImpl expandBeanImpl2) {

        ScheduleEntity entity1 = ((RecordFunBean) expandBean).getEntity();
        ScheduleEntity entity2 = ((RecordFunBean) expandBeanImpl2).getEntity();
        int e1Finished = entity1.getFinishstate();
        int e2Finished = entity2.getFinishstate();
        long e1Sort = entity1.getTodosort();
        long e2Sort = entity2.getTodosort();
        long e1Finishtime = entity1.getFinishtime();
        long e2Finishtime = entity2.getFinishtime();
        if (e1Finished != e2Finished) {
            return e1Finished < e2Finished ? -1 : 1;
        } else if (e1Finished == 1) { //完成
            if (e1Finishtime != e2Finishtime) { //完成时间
                // For example, finish times 50 and 80 give 1 for (50, 80), so the later 80 comes
                // first.
                return e1Finishtime <= e2Finishtime ? 1 : -1;
            } else {
                if (e1Sort != e2Sort) {
                    return e1Sort > e2Sort ? 1 : -1;
                } else {
                    return 0;
                }
            }

        } else { //未完成
            if (e1Sort != e2Sort) {
                return e1Sort > e2Sort ? 1 : -1;
            } else {
                return 0;
            }

        }


    }
}
