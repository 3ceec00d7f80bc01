/*
 * Holds three comma-separated lists, each as a single string: block ids, block dates and custom
 * block times. toString prints all three.
 */
package com.calvovo.module_schedule.bean;

import com.calvovo.lib_qccommon.impl.NotProGuard;

public class PlanEditDeleteBean  implements NotProGuard {
    /**
     * Kept as one joined string; nothing here splits it or checks that its entries line up with
     * the other two lists.
     */
    private String blockidlist;//	区块id，多个用逗号分开
    private String tododatelist;//	日期区块的日期，多个用逗号分开
    private String todotimelist ;//	自定义日期区块的时间，多个用逗号分开

    public String getBlockidlist() {
        return blockidlist;
    }

    public void setBlockidlist(String blockidlist) {
        this.blockidlist = blockidlist;
    }

    public String getTododatelist() {
        return tododatelist;
    }

    public void setTododatelist(String tododatelist) {
        this.tododatelist = tododatelist;
    }

    public String getTodotimelist() {
        return todotimelist;
    }

    public void setTodotimelist(String todotimelist) {
        this.todotimelist = todotimelist;
    }

    /**
     * Every field is quoted, so an unset list prints as blockidlist='null' rather than being left
     * out.
     */
    @Override
    public String toString() {
        return "PlanEditDeleteBean{" +
                "blockidlist='" + blockidlist + '\'' +
                ", tododatelist='" + tododatelist + '\'' +
                ", todotimelist='" + todotimelist + '\'' +
                '}';
    }
}
