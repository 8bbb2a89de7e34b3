// Stand-in for the Amazon Appstore IAP SDK (not served by the registries here): only the members the app calls.
package com.amazon.device.iap;

import com.amazon.device.iap.model.Response;

public interface PurchasingListener {
    void onUserDataResponse(Response response);

    void onProductDataResponse(Response response);

    void onPurchaseResponse(Response response);

    void onPurchaseUpdatesResponse(Response response);
}
