/*
 * Holds one block to add to a plan: a block value string, a plan date string and the integer bsrot
 * repeat kind. toString prints all three.
 */
package com.calvovo.module_schedule.bean;

import com.calvovo.lib_qccommon.impl.NotProGuard;

public class PlanEditAddBean implements NotProGuard {
    private String blockvalue;                   //区块范围值，0~6代表周一到周日，1~31代表1日到31日，1~12代表1月到12月，如果时日期直接传yyyy-MM-dd(2020-01-20)
    private String todotime;                        //计划日期
    private int bsrot;                            //循环类型	1按日、2按周、3按月、4自定义时间
    public String getBlockvalue() {
        return blockvalue;
    }

    public void setBlockvalue(String blockvalue) {
        this.blockvalue = blockvalue;
    }

    public String getTodotime() {
        return todotime;
    }

    public void setTodotime(String todotime) {
        this.todotime = todotime;
    }

    public int getBsrot() {
        return bsrot;
    }

    public void setBsrot(int bsrot) {
        this.bsrot = bsrot;
    }

    @Override
    public String toString() {
        return "PlanEditAddBean{" +
                "blockvalue='" + blockvalue + '\'' +
                ", todotime='" + todotime + '\'' +
                ", bsrot=" + bsrot +
                '}';
    }
}
