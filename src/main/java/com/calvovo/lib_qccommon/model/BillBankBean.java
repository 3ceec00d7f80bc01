package com.calvovo.lib_qccommon.model;

import com.calvovo.lib_qccommon.impl.NotProGuard;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;

/**
 * A bank of the bookkeeping bank list; one content row of the bank chooser.
 */
public class BillBankBean implements MultiItemEntity, Serializable, NotProGuard {

    private long id;
    private String bankCode;
    private String bankName;
    private String logo;
    private String type;

    public void setId(long id) {
        this.id = id;
    }

    public void setBankCode(String bankCode) {
        this.bankCode = bankCode;
    }

    public String getBankName() {
        return bankName;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public void setType(String type) {
        this.type = type;
    }

    public static final int TYPE_CONTENT = 0;

    @Override
    public int getItemType() {
        return TYPE_CONTENT;
    }
}
