package com.calvovo.lib_qccommon.model;

import com.calvovo.lib_qccommon.impl.NotProGuard;

import java.io.Serializable;
import java.util.List;

/**
 * A bank of the repayment bank list (loadbankList).
 */
public class BankBean implements Serializable, NotProGuard {

    private String id;
    private String bankCode;
    private String bankName;
    private String logo;
    private String type;

    public String getId() {
        return id;
    }

    public String getBankCode() {
        return bankCode;
    }

    public String getBankName() {
        return bankName;
    }

    public String getLogo() {
        return logo;
    }

    public String getType() {
        return type;
    }

    public static class BankList implements Serializable, NotProGuard {
        private List<BankBean> list;

        public List<BankBean> getList() {
            return list;
        }
    }
}
