package com.calvovo.module_accounting.model;

import com.calvovo.lib_qccommon.impl.NotProGuard;
import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * One row of a statistics ranking (a category, a wallet or an account book): its total, its share
 * of the whole (0 to 1) and its number of bills. type is "expend" or "income".
 */
public class BillStatisticsRankBean implements MultiItemEntity, NotProGuard {
    /**
     * The header row of the detail pops; their other rows are types 2 and 93.
     */
    public static int TYPE_CONTENT = 1;

    private long id;
    private String name;
    private String logo;
    private String logoUrl;
    private String color;
    private double totalMoney;
    private float percentage;
    private int count;
    private String type;
    private String accountBookId;
    private String accountBookName;

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getLogo() {
        return logo;
    }

    public String getLogoUrl() {
        return logoUrl;
    }

    public String getColor() {
        return color;
    }

    public double getTotalMoney() {
        return totalMoney;
    }

    public float getPercentage() {
        return percentage;
    }

    public int getCount() {
        return count;
    }

    public String getType() {
        return type;
    }

    public String getAccountBookId() {
        return accountBookId;
    }

    public String getAccountBookName() {
        return accountBookName;
    }

    @Override
    public int getItemType() {
        return TYPE_CONTENT;
    }
}
