package com.calvovo.lib_qccommon.model;

import com.calvovo.lib_qccommon.impl.NotProGuard;

import java.io.Serializable;

/**
 * The borrowed or lent total of the wallet ("borrow" or "lend").
 */
public class BillWalletBorrowLoanBean implements Serializable, NotProGuard {

    public String type;
    public String balance;
}
