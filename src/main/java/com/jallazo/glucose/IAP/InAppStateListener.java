/*
 * Callbacks for loaded product prices, keyed by string, and for a completed purchase.
 */
package com.jallazo.glucose.IAP;

import com.amazon.device.iap.model.Product;

import java.util.Map;

public interface InAppStateListener {

    void priceLoaded(Map<String, Product> productMap);
    public void purchaseWasSuccessful();
}
