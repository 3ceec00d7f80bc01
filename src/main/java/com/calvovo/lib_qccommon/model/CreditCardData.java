package com.calvovo.lib_qccommon.model;

import com.calvovo.lib_qccommon.impl.NotProGuard;

import java.io.Serializable;

/**
 * A credit card found by the search, with its bank and the days left to repay.
 */
public class CreditCardData implements Serializable, NotProGuard {

    private String id;
    private String bankName;
    private String cardNo;
    private String logo;
    private String betweenRepaymentDay;

    public String getId() {
        return id;
    }

    public String getBankName() {
        return bankName;
    }

    public String getCardNo() {
        return cardNo;
    }

    public String getLogo() {
        return logo;
    }

    public String getBetweenRepaymentDay() {
        return betweenRepaymentDay;
    }
}
