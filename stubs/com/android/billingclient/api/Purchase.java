// Stand-in for Google Play Billing (not served by the registries here): only the members the app calls.
package com.android.billingclient.api;

import java.util.Collections;
import java.util.List;

public final class Purchase {
    public static final class PurchaseState {
        public static final int UNSPECIFIED_STATE = 0;
        public static final int PURCHASED = 1;
        public static final int PENDING = 2;
    }

    private final List<String> products;
    private final String purchaseToken;
    boolean acknowledged;

    Purchase(String productId, String purchaseToken) {
        products = Collections.singletonList(productId);
        this.purchaseToken = purchaseToken;
    }

    public List<String> getProducts() {
        return products;
    }

    public String getPurchaseToken() {
        return purchaseToken;
    }

    public int getPurchaseState() {
        return PurchaseState.PURCHASED;
    }

    /** Subscriptions bought here renew until cancelled, and nothing cancels them. */
    public boolean isAutoRenewing() {
        return true;
    }

    public boolean isAcknowledged() {
        return acknowledged;
    }
}
