/*
 * Carries a wallet screen's whole payload: the list of wallet rows, aggregate amounts (total,
 * asset, debt and available asset) and separate borrow and lend summaries. No figure is computed
 * here; each is stored and returned exactly as set. Totals therefore agree with each other and
 * with the rows only if whoever fills the object makes them agree.
 */
package com.calvovo.lib_qccommon.model;

import com.calvovo.lib_qccommon.impl.NotProGuard;

import java.io.Serializable;
import java.util.List;

/**
 * @see 我的钱包 - 钱包数据封装
 */
public class BillWalletList implements NotProGuard, Serializable {
    /**
     * Null until setWalletList is called; the setter stores the caller's list reference and the
     * getter returns that same reference.
     */
    private List<BillWalletBean> walletList;
    private double totalAssets;//总资产
    private double asset;//资产金额
    private double debt;//负债金额
    /**
     * borrow and lend share one bean type and stay null until their setters run.
     */
    private BillWalletBorrowLoanBean borrow;//我的借入
    private BillWalletBorrowLoanBean lend;//我的借出
    private double availableAsset;

    public List<BillWalletBean> getWalletList() {
        return walletList;
    }

    public void setWalletList(List<BillWalletBean> walletList) {
        this.walletList = walletList;
    }

    public double getTotalAssets() {
        return totalAssets;
    }

    public void setTotalAssets(double totalAssets) {
        this.totalAssets = totalAssets;
    }

    public double getAsset() {
        return asset;
    }

    public double getDebt() {
        return debt;
    }

    public double getAvailableAsset() {
        return availableAsset;
    }

    public void setAvailableAsset(double availableAsset) {
        this.availableAsset = availableAsset;
    }

    public void setAsset(double asset) {
        this.asset = asset;
    }

    public void setDebt(double debt) {
        this.debt = debt;
    }

    public BillWalletBorrowLoanBean getBorrow() {
        return borrow;
    }

    public void setBorrow(BillWalletBorrowLoanBean borrow) {
        this.borrow = borrow;
    }

    public BillWalletBorrowLoanBean getLend() {
        return lend;
    }

    public void setLend(BillWalletBorrowLoanBean lend) {
        this.lend = lend;
    }
}
