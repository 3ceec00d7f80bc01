package com.calvovo.lib_qccommon.model.todo;

import com.calvovo.dros.nativepackage.entity.ScheduleEntity;
import com.calvovo.lib_qccommon.impl.NotProGuard;
import com.calvovo.ui.expandlist.bean.ExpandBeanImpl;

import java.util.Comparator;

public class TodoSonComparator implements Comparator<ExpandBeanImpl>,NotProGuard {
    /***
     * 比较记录 类型  compareTo() 返回一个基本类型的整型
     */
    @Override
    public int compare(ExpandBeanImpl o1, ExpandBeanImpl o2) {
        ScheduleEntity element1 = ((TodoModel) o1).getEntity();
        ScheduleEntity element2 = ((TodoModel) o2).getEntity();
        int b1 = element1.getFinishstate();
        int b2 = element2.getFinishstate();
        long s1 = element1.getTodosort();
        long s2 = element2.getTodosort();
        long t1 = element1.getFinishtime();
        long t2 = element2.getFinishtime();


        /*大于返回1*/  /*小于返回-1 */   /*相等返回0*/
        if (b1 == b2) {
            if (b1 == 1) {//已完成的，完成时间大的在上面，相同时按todosort排序
                if (t1 == t2) {
                    return s1 != s2 ? s1 > s2 ? 1 : -1 : 0;
                } else {
                    // Example: finish times 200 and 100 give -1, so the later finish comes first.
                    return t1 <= t2 ? 1 : -1;
                }
            } else {
                return s1 != s2 ? s1 > s2 ? 1 : -1 : 0;
            }
        } else {
            //已完成排在未完成之后
            return b1 >= b2 ? 1 : -1;
        }
    }
}
