/*
 * Callbacks a purchase manager uses to report subscription availability, loaded prices, purchase
 * success and user messages.
 */
package com.jallazo.glucose.IAP;

import com.amazon.device.iap.model.Product;

import java.util.Map;

public interface SVGIAPListener {

    void setProFeaturesSubsAvail(boolean individualSubsAvailable, boolean otherSubsAvailable);

    void priceLoaded(Map<String, Product> productMap);

    void purchaseWasSuccessful();

    void showMessage(String message);
}
