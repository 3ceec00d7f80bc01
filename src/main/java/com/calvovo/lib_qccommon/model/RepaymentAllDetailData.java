package com.calvovo.lib_qccommon.model;

import com.calvovo.lib_qccommon.impl.NotProGuard;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;

/**
 * Repayments found by the search.
 */
public class RepaymentAllDetailData implements Serializable, NotProGuard {

    /**
     * A credit card bill ("bank") or a loan; a credit-card row of the search list (type 4).
     */
    public static class RepaymentAllDetail implements MultiItemEntity, Serializable, NotProGuard {
        public String type;
        public CreditCardData bankCardOutput;
        public LoanBillData loanOutput;

        @Override
        public int getItemType() {
            return 4;
        }
    }
}
