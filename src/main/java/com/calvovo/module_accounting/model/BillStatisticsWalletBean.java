/*
 * Wallet ranking block for a list with several item types. It holds one rank list and reports type
 * 4.
 */
package com.calvovo.module_accounting.model;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

public class BillStatisticsWalletBean implements MultiItemEntity {
    /**
     * Non-final static, so a reassignment would change the item type of every instance.
     */
    public static int TYPE_CONTENT = 4;

    private List<BillStatisticsRankBean> walletRankList;

    public List<BillStatisticsRankBean> getWalletRankList() {
        return walletRankList;
    }

    public void setWalletRankList(List<BillStatisticsRankBean> walletRankList) {
        this.walletRankList = walletRankList;
    }

    @Override
    public int getItemType() {
        return TYPE_CONTENT;
    }
}
