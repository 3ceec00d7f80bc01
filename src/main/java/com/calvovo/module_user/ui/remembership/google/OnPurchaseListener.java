package com.calvovo.module_user.ui.remembership.google;

import com.android.billingclient.api.Purchase;

/**
 * Told when Google Play reports a purchase that is paid for and carries a valid signature.
 */
public interface OnPurchaseListener {

    void onPurchaseSuccess(Purchase purchase);
}
