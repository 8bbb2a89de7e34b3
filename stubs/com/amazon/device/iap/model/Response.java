// Stand-in for the Amazon Appstore IAP SDK (not served by the registries here): only the members the app calls.
package com.amazon.device.iap.model;

import java.util.List;
import java.util.Map;
import java.util.Set;

/** What the store answers a request with; each getter holds what its request asks for. */
public final class Response {
    private final String requestId;
    private final RequestStatus status;
    private final UserData userData;
    private final Map<String, Product> productData;
    private final Set<String> unavailableSkus;
    private final List<Receipt> receipts;

    public Response(String requestId, RequestStatus status, UserData userData,
                    Map<String, Product> productData, Set<String> unavailableSkus, List<Receipt> receipts) {
        this.requestId = requestId;
        this.status = status;
        this.userData = userData;
        this.productData = productData;
        this.unavailableSkus = unavailableSkus;
        this.receipts = receipts;
    }

    public String getRequestId() {
        return requestId;
    }

    public RequestStatus getRequestStatus() {
        return status;
    }

    public UserData getUserData() {
        return userData;
    }

    public Map<String, Product> getProductData() {
        return productData;
    }

    public Set<String> getUnavailableSkus() {
        return unavailableSkus;
    }

    public List<Receipt> getReceipts() {
        return receipts;
    }

    public boolean hasMore() {
        return false;
    }
}
