// STAND-IN for the Google Play Billing Library 7.x (com.android.billingclient.api). NOT the real SDK:
// a small local class with only the members this app calls. It answers "unpaid" (see BillingClient).
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Connects at once (onBillingSetupFinished OK) and then answers every query with what is queued:
 * nothing, unless a test queued a product or a purchase through the test-only hooks below.
 * launchBillingFlow opens no purchase screen and delivers nothing to the PurchasesUpdatedListener.
 * Every callback is posted to the main looper, as the real client calls back asynchronously.
 */
public class BillingClient {

    public @interface BillingResponseCode {
        int SERVICE_DISCONNECTED = -1;
        int OK = 0;
        int BILLING_UNAVAILABLE = 3;
        int ERROR = 6;
        int ITEM_NOT_OWNED = 8;
    }

    public @interface ProductType {
        String INAPP = "inapp";
        String SUBS = "subs";
    }

    public @interface SkuType {
        String SUBS = "subs";
    }

    private static final List<ProductDetails> queuedProducts = new ArrayList<>();
    private static final List<SkuDetails> queuedSkus = new ArrayList<>();
    private static final Map<String, List<Purchase>> queuedPurchases = new LinkedHashMap<>();

    private static BillingFlowParams lastLaunchedFlow;

    private volatile boolean ready;

    private BillingClient() {
    }

    public static Builder newBuilder(Context context) {
        return new Builder();
    }

    public static final class Builder {
        private Builder() {
        }

        public Builder enablePendingPurchases() {
            return this;
        }

        public Builder enablePendingPurchases(PendingPurchasesParams params) {
            return this;
        }

        /** Kept by nobody: the stand-in never has a purchase to deliver here. */
        public Builder setListener(PurchasesUpdatedListener listener) {
            return this;
        }

        public BillingClient build() {
            return new BillingClient();
        }
    }

    public boolean isReady() {
        return ready;
    }

    public void startConnection(BillingClientStateListener listener) {
        post(() -> {
            ready = true;
            listener.onBillingSetupFinished(result(BillingResponseCode.OK, ""));
        });
    }

    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        synchronized (BillingClient.class) {
            lastLaunchedFlow = params;
        }
        return result(BillingResponseCode.BILLING_UNAVAILABLE, "Stand-in billing: no purchase flow");
    }

    public void acknowledgePurchase(AcknowledgePurchaseParams params, AcknowledgePurchaseResponseListener listener) {
        post(() -> listener.onAcknowledgePurchaseResponse(ready ? acknowledge(params.getPurchaseToken()) : disconnected()));
    }

    public void queryPurchasesAsync(QueryPurchasesParams params, PurchasesResponseListener listener) {
        queryPurchasesAsync(params.productType, listener);
    }

    /** @deprecated as in the real library; kept because the app still calls it. */
    @Deprecated
    public void queryPurchasesAsync(String productType, PurchasesResponseListener listener) {
        post(() -> {
            List<Purchase> found = new ArrayList<>();
            synchronized (BillingClient.class) {
                List<Purchase> ofType = queuedPurchases.get(productType);
                if (ready && ofType != null) found.addAll(ofType);
            }
            listener.onQueryPurchasesResponse(ready ? result(BillingResponseCode.OK, "") : disconnected(), found);
        });
    }

    public void queryProductDetailsAsync(QueryProductDetailsParams params, ProductDetailsResponseListener listener) {
        post(() -> {
            List<ProductDetails> found = new ArrayList<>();
            synchronized (BillingClient.class) {
                for (QueryProductDetailsParams.Product wanted : params.productList) {
                    for (ProductDetails p : queuedProducts) {
                        if (ready && p.getProductId().equals(wanted.productId) && p.getProductType().equals(wanted.productType)) found.add(p);
                    }
                }
            }
            listener.onProductDetailsResponse(ready ? result(BillingResponseCode.OK, "") : disconnected(), found);
        });
    }

    public void querySkuDetailsAsync(SkuDetailsParams params, SkuDetailsResponseListener listener) {
        post(() -> {
            List<SkuDetails> found = new ArrayList<>();
            synchronized (BillingClient.class) {
                for (SkuDetails s : queuedSkus) {
                    if (ready && s.type.equals(params.skuType) && params.skusList.contains(s.sku)) found.add(s);
                }
            }
            listener.onSkuDetailsResponse(ready ? result(BillingResponseCode.OK, "") : disconnected(), found);
        });
    }

    /** Marks a queued purchase acknowledged; a token nobody queued is not owned. */
    private static synchronized BillingResult acknowledge(String token) {
        for (List<Purchase> ofType : queuedPurchases.values()) {
            for (int i = 0; i < ofType.size(); i++) {
                Purchase p = ofType.get(i);
                if (p.getPurchaseToken().equals(token)) {
                    try {
                        ofType.set(i, new Purchase(new JSONObject(p.getOriginalJson()).put("acknowledged", true).toString(), p.getSignature()));
                    } catch (JSONException e) {
                        return result(BillingResponseCode.ERROR, e.getMessage());
                    }
                    return result(BillingResponseCode.OK, "");
                }
            }
        }
        return result(BillingResponseCode.ITEM_NOT_OWNED, "Stand-in billing: no such purchase");
    }

    private static BillingResult disconnected() {
        return result(BillingResponseCode.SERVICE_DISCONNECTED, "Stand-in billing: not connected");
    }

    private static BillingResult result(int code, String message) {
        return BillingResult.newBuilder().setResponseCode(code).setDebugMessage(message).build();
    }

    private static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }

    // ---- TEST-ONLY hooks: nothing in the app calls these; only a test's own call may queue. ----

    /** TEST ONLY. Queues a product that later product-details queries of its id and type return. */
    public static synchronized ProductDetails queueProductDetails(String productId, String productType, String formattedPrice, String priceCurrencyCode) {
        ProductDetails p = new ProductDetails(productId, productType, formattedPrice, priceCurrencyCode);
        queuedProducts.add(p);
        return p;
    }

    /** TEST ONLY. Queues an old-style SkuDetails that later querySkuDetailsAsync calls return. */
    public static synchronized SkuDetails queueSkuDetails(String sku, String skuType, String price, String priceCurrencyCode) {
        SkuDetails s = new SkuDetails(sku, skuType, price, priceCurrencyCode);
        queuedSkus.add(s);
        return s;
    }

    /**
     * TEST ONLY. Queues an owned purchase that later queryPurchasesAsync calls of its type return.
     * It carries an empty signature, so it never passes a real signature check.
     */
    public static synchronized Purchase queuePurchase(String productType, String productId, String purchaseToken, boolean acknowledged) {
        String json;
        try {
            json = new JSONObject().put("productId", productId).put("purchaseToken", purchaseToken)
                    .put("purchaseState", 0).put("acknowledged", acknowledged).toString();
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
        Purchase p = new Purchase(json, "");
        List<Purchase> ofType = queuedPurchases.get(productType);
        if (ofType == null) queuedPurchases.put(productType, ofType = new ArrayList<>());
        ofType.add(p);
        return p;
    }

    /**
     * TEST ONLY. What the last launchBillingFlow call asked for, one "productId offerToken" entry per
     * product (offerToken "null" for a one-time product); empty when no flow was launched since clearQueued.
     */
    public static synchronized List<String> lastLaunchedFlow() {
        List<String> asked = new ArrayList<>();
        if (lastLaunchedFlow != null && lastLaunchedFlow.productDetailsParamsList != null) {
            for (BillingFlowParams.ProductDetailsParams p : lastLaunchedFlow.productDetailsParamsList) {
                asked.add(p.productDetails.getProductId() + " " + p.offerToken);
            }
        }
        return asked;
    }

    /** TEST ONLY. Forgets everything queued and the last launched flow. */
    public static synchronized void clearQueued() {
        lastLaunchedFlow = null;
        queuedProducts.clear();
        queuedSkus.clear();
        queuedPurchases.clear();
    }
}
