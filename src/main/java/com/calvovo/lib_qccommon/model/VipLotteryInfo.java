package com.calvovo.lib_qccommon.model;

import com.calvovo.lib_qccommon.impl.NotProGuard;

import java.io.Serializable;

/**
 * A member discount offered in a pop-up: its title, whether to pop it and the price on offer; after
 * the draw, the discounted price and the coupon won.
 */
public class VipLotteryInfo implements Serializable, NotProGuard {

    public String title;
    public boolean popWindows;
    public VipCenter.PayDataItem currentPrice;
    public VipCenter.PayDataItem lotteryPriceInfo;
    public LotteryCouponInfo lotteryCouponInfo;

    /** The coupon won: its discount as shown ("20%") and the days it stays valid. */
    public static class LotteryCouponInfo implements Serializable, NotProGuard {
        public String discountRateStr;
        public String limitDays;
    }
}
