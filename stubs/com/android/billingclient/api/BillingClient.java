// Stand-in for Google Play Billing (not served by the registries here): only the members the app calls.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * A store with nothing for sale and nothing bought. Products exist only once a test's own call
 * offers them ({@link #offerProduct}), and a purchase goes through only once a test's own call
 * approves it ({@link #approvePurchase}); otherwise the billing flow answers USER_CANCELED.
 * Answers arrive on the main thread, as the real client's do.
 */
public abstract class BillingClient {
    public static final class BillingResponseCode {
        public static final int OK = 0;
        public static final int USER_CANCELED = 1;
        public static final int ITEM_UNAVAILABLE = 4;
    }

    public static final class ProductType {
        public static final String SUBS = "subs";
        public static final String INAPP = "inapp";
    }

    private static final Map<String, String> OFFERED = new LinkedHashMap<>();
    private static final List<String> APPROVED = new ArrayList<>();
    private static final List<Purchase> OWNED = new ArrayList<>();

    /** For tests: the store sells this product at this price. */
    public static void offerProduct(String productId, String formattedPrice) {
        OFFERED.put(productId, formattedPrice);
    }

    /** For tests: the next billing flow for this product is paid for. */
    public static void approvePurchase(String productId) {
        APPROVED.add(productId);
    }

    /** For tests: the store goes back to nothing for sale and nothing bought. */
    public static void reset() {
        OFFERED.clear();
        APPROVED.clear();
        OWNED.clear();
    }

    /** For tests: the purchases the store holds, with whether the app acknowledged them. */
    public static List<Purchase> ownedPurchases() {
        return OWNED;
    }

    public static Builder newBuilder(Context context) {
        return new Builder();
    }

    public abstract void startConnection(BillingClientStateListener listener);

    public abstract boolean isReady();

    public abstract void queryPurchasesAsync(QueryPurchasesParams params, PurchasesResponseListener listener);

    public abstract void queryProductDetailsAsync(QueryProductDetailsParams params, ProductDetailsResponseListener listener);

    public abstract BillingResult launchBillingFlow(Activity activity, BillingFlowParams params);

    public abstract void acknowledgePurchase(AcknowledgePurchaseParams params, AcknowledgePurchaseResponseListener listener);

    public static final class Builder {
        private PurchasesUpdatedListener listener;

        public Builder setListener(PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder enablePendingPurchases() {
            return this;
        }

        public BillingClient build() {
            return new LocalClient(listener);
        }
    }

    private static final class LocalClient extends BillingClient {
        private final Handler main = new Handler(Looper.getMainLooper());
        private final PurchasesUpdatedListener updatedListener;
        private boolean ready;

        LocalClient(PurchasesUpdatedListener updatedListener) {
            this.updatedListener = updatedListener;
        }

        @Override
        public void startConnection(BillingClientStateListener listener) {
            main.post(() -> {
                ready = true;
                listener.onBillingSetupFinished(new BillingResult(BillingResponseCode.OK));
            });
        }

        @Override
        public boolean isReady() {
            return ready;
        }

        @Override
        public void queryPurchasesAsync(QueryPurchasesParams params, PurchasesResponseListener listener) {
            List<Purchase> purchases = new ArrayList<>(OWNED);
            main.post(() -> listener.onQueryPurchasesResponse(new BillingResult(BillingResponseCode.OK), purchases));
        }

        @Override
        public void queryProductDetailsAsync(QueryProductDetailsParams params, ProductDetailsResponseListener listener) {
            List<ProductDetails> details = new ArrayList<>();
            for (QueryProductDetailsParams.Product product : params.productList) {
                if (OFFERED.containsKey(product.productId)) {
                    details.add(new ProductDetails(product.productId, OFFERED.get(product.productId)));
                }
            }
            main.post(() -> listener.onProductDetailsResponse(new BillingResult(BillingResponseCode.OK), details));
        }

        @Override
        public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
            String productId = params.productDetailsParamsList.get(0).productDetails.getProductId();
            if (!OFFERED.containsKey(productId)) {
                return new BillingResult(BillingResponseCode.ITEM_UNAVAILABLE);
            }
            if (!APPROVED.remove(productId)) {
                main.post(() -> updatedListener.onPurchasesUpdated(new BillingResult(BillingResponseCode.USER_CANCELED), null));
                return new BillingResult(BillingResponseCode.OK);
            }
            Purchase purchase = new Purchase(productId, UUID.randomUUID().toString());
            OWNED.add(purchase);
            List<Purchase> bought = new ArrayList<>();
            bought.add(purchase);
            main.post(() -> updatedListener.onPurchasesUpdated(new BillingResult(BillingResponseCode.OK), bought));
            return new BillingResult(BillingResponseCode.OK);
        }

        @Override
        public void acknowledgePurchase(AcknowledgePurchaseParams params, AcknowledgePurchaseResponseListener listener) {
            for (Purchase purchase : OWNED) {
                if (purchase.getPurchaseToken().equals(params.purchaseToken)) {
                    purchase.acknowledged = true;
                }
            }
            main.post(() -> listener.onAcknowledgePurchaseResponse(new BillingResult(BillingResponseCode.OK)));
        }
    }
}
