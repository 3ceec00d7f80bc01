package com.calvovo.module_user.ui.remembership.google;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;
import com.android.billingclient.api.SkuDetailsResponseListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The membership products on Google Play, through the Play Billing client: the product details
 * (price, currency, title) once queried, the purchases the account owns and has not consumed
 * yet, the purchase flow and consuming a purchase after the server has accepted its order.
 * <p>
 * A purchase counts only when Play reports it as paid and its signature checks out
 * ({@link Security#verifyPurchase}); only then is the listener told. Where Play billing is not
 * available, queries answer with Play's error and nothing can be bought.
 */
public class BillingDataSource implements PurchasesUpdatedListener {

    private static final String TAG = "BillingDataSource";

    private static volatile BillingDataSource instance;

    private final BillingClient billingClient;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Product details by product id, from the last successful query.
     */
    private final Map<String, SkuDetails> skuDetailsMap = Collections.synchronizedMap(new HashMap<>());
    /**
     * Paid, verified and not yet consumed purchases, by product id.
     */
    private final Map<String, Purchase> ownedPurchases = Collections.synchronizedMap(new HashMap<>());
    /**
     * Work that waits for the connection to Play.
     */
    private final List<Runnable> pending = new ArrayList<>();
    /**
     * Told when that connection fails.
     */
    private final List<FailCallback> failures = new ArrayList<>();
    private boolean connecting;
    private OnPurchaseListener purchaseListener;

    private BillingDataSource(Context context) {
        billingClient = BillingClient.newBuilder(context)
                .setListener(this)
                .enablePendingPurchases()
                .build();
        whenConnected(this::queryOwnedPurchases, null);
    }

    private interface FailCallback {
        void onFail(BillingResult result);
    }

    public static BillingDataSource getInstance(Context context) {
        if (instance == null) {
            synchronized (BillingDataSource.class) {
                if (instance == null) {
                    instance = new BillingDataSource(context.getApplicationContext());
                }
            }
        }
        return instance;
    }

    public void setPurchaseListener(OnPurchaseListener purchaseListener) {
        this.purchaseListener = purchaseListener;
    }

    /**
     * Runs the work once the client is connected; when the connection fails, runs onFail with
     * Play's answer instead (if given).
     */
    private void whenConnected(Runnable work, FailCallback onFail) {
        if (billingClient.isReady()) {
            work.run();
            return;
        }
        synchronized (pending) {
            pending.add(() -> {
                if (billingClient.isReady()) {
                    work.run();
                }
            });
            if (onFail != null) {
                failures.add(onFail);
            }
            if (connecting) {
                return;
            }
            connecting = true;
        }
        billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                List<Runnable> works;
                List<FailCallback> fails;
                synchronized (pending) {
                    connecting = false;
                    works = new ArrayList<>(pending);
                    fails = new ArrayList<>(failures);
                    pending.clear();
                    failures.clear();
                }
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                    for (Runnable r : works) {
                        r.run();
                    }
                } else {
                    Log.w(TAG, "billing setup failed: " + billingResult.getResponseCode() + " " + billingResult.getDebugMessage());
                    for (FailCallback f : fails) {
                        f.onFail(billingResult);
                    }
                }
            }

            @Override
            public void onBillingServiceDisconnected() {
                synchronized (pending) {
                    connecting = false;
                }
            }
        });
    }

    /**
     * Queries the details of one-time products and keeps them; the listener gets Play's answer.
     */
    public void queryInappSkuDetailsAsync(List<String> productIds, SkuDetailsResponseListener listener) {
        whenConnected(() -> {
            SkuDetailsParams params = SkuDetailsParams.newBuilder()
                    .setSkusList(new ArrayList<>(productIds))
                    .setType(BillingClient.SkuType.INAPP)
                    .build();
            billingClient.querySkuDetailsAsync(params, (billingResult, list) -> {
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK && list != null) {
                    for (SkuDetails details : list) {
                        skuDetailsMap.put(details.getSku(), details);
                    }
                }
                mainHandler.post(() -> listener.onSkuDetailsResponse(billingResult, list));
            });
        }, result -> mainHandler.post(() -> listener.onSkuDetailsResponse(result, Collections.emptyList())));
    }

    /**
     * True when details of at least {@code count} products are already known, so prices need not
     * be queried again.
     */
    public boolean hasQueriedInappPriceSuccess(int count) {
        return count > 0 && skuDetailsMap.size() >= count;
    }

    public SkuDetails getSkuDetails(String productId) {
        return productId == null ? null : skuDetailsMap.get(productId);
    }

    public String getPurchaseTitle(String productId) {
        SkuDetails details = getSkuDetails(productId);
        return details == null ? null : details.getTitle();
    }

    public String getCurrencyCode(String productId) {
        SkuDetails details = getSkuDetails(productId);
        return details == null ? null : details.getPriceCurrencyCode();
    }

    /**
     * A product can be bought when its details are known and the account does not already own an
     * unconsumed purchase of it (that one must first be reported to the server and consumed).
     */
    public boolean canPurchase(String productId) {
        return getSkuDetails(productId) != null && !ownedPurchases.containsKey(productId);
    }

    /**
     * The token of the owned, unconsumed purchase of the product, or null.
     */
    public String getPurchaseToken(String productId) {
        Purchase purchase = productId == null ? null : ownedPurchases.get(productId);
        return purchase == null ? null : purchase.getPurchaseToken();
    }

    /**
     * Opens Play's purchase sheet for the product. developerPayload (the server order's client
     * parameter) travels as the obfuscated account id, which Play returns with the purchase.
     */
    public void launchBillingFlow(Activity activity, String productId, String developerPayload) {
        SkuDetails details = getSkuDetails(productId);
        if (details == null) {
            Log.w(TAG, "no details for " + productId + ", cannot buy");
            return;
        }
        BillingFlowParams.Builder builder = BillingFlowParams.newBuilder().setSkuDetails(details);
        if (developerPayload != null) {
            builder.setObfuscatedAccountId(developerPayload);
        }
        BillingResult result = billingClient.launchBillingFlow(activity, builder.build());
        if (result.getResponseCode() != BillingClient.BillingResponseCode.OK) {
            Log.w(TAG, "billing flow refused: " + result.getResponseCode() + " " + result.getDebugMessage());
        }
    }

    /**
     * Consumes the owned purchase of the product, so it can be bought again.
     */
    public void consumeInappPurchase(String productId) {
        Purchase purchase = productId == null ? null : ownedPurchases.get(productId);
        if (purchase == null) {
            return;
        }
        whenConnected(() -> {
            ConsumeParams params = ConsumeParams.newBuilder().setPurchaseToken(purchase.getPurchaseToken()).build();
            billingClient.consumeAsync(params, (billingResult, token) -> {
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                    ownedPurchases.remove(productId);
                } else {
                    Log.w(TAG, "consume failed: " + billingResult.getResponseCode() + " " + billingResult.getDebugMessage());
                }
            });
        }, null);
    }

    private void queryOwnedPurchases() {
        billingClient.queryPurchasesAsync(BillingClient.SkuType.INAPP, (billingResult, list) -> {
            if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK && list != null) {
                for (Purchase purchase : list) {
                    keepIfValid(purchase);
                }
            }
        });
    }

    /**
     * Keeps a paid purchase whose signature is valid; returns whether it was kept.
     */
    private boolean keepIfValid(Purchase purchase) {
        if (purchase.getPurchaseState() != Purchase.PurchaseState.PURCHASED) {
            return false;
        }
        if (!Security.verifyPurchase(purchase.getOriginalJson(), purchase.getSignature())) {
            Log.w(TAG, "purchase with an invalid signature ignored: " + purchase.getOrderId());
            return false;
        }
        for (String sku : purchase.getSkus()) {
            ownedPurchases.put(sku, purchase);
        }
        return true;
    }

    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> list) {
        if (billingResult.getResponseCode() != BillingClient.BillingResponseCode.OK || list == null) {
            Log.i(TAG, "purchase not completed: " + billingResult.getResponseCode() + " " + billingResult.getDebugMessage());
            return;
        }
        for (Purchase purchase : list) {
            if (keepIfValid(purchase) && purchaseListener != null) {
                OnPurchaseListener listener = purchaseListener;
                mainHandler.post(() -> listener.onPurchaseSuccess(purchase));
            }
        }
    }
}
