package com.calvovo.lib_qccommon.model;

import com.calvovo.lib_qccommon.impl.NotProGuard;

import java.io.Serializable;

/**
 * A member discount offered in a pop-up: its title, whether to pop it and the discounted price.
 */
public class VipLotteryInfo implements Serializable, NotProGuard {

    public String title;
    public boolean popWindows;
    public VipCenter.PayDataItem currentPrice;
}
