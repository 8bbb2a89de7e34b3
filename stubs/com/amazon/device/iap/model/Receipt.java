// Stand-in for the Amazon Appstore IAP SDK (not served by the registries here): only the members the app calls.
package com.amazon.device.iap.model;

import java.util.Date;

public final class Receipt {
    private final String receiptId;
    private final String sku;
    private final Date purchaseDate;
    private final Date cancelDate;

    public Receipt(String receiptId, String sku, Date purchaseDate, Date cancelDate) {
        this.receiptId = receiptId;
        this.sku = sku;
        this.purchaseDate = purchaseDate;
        this.cancelDate = cancelDate;
    }

    public String getReceiptId() {
        return receiptId;
    }

    public String getSku() {
        return sku;
    }

    /**
     * Always SUBSCRIPTION here, whatever the sku; the Appstore SDK reports each receipt's own
     * product type.
     */
    public ProductType getProductType() {
        return ProductType.SUBSCRIPTION;
    }

    public Date getPurchaseDate() {
        return purchaseDate;
    }

    public Date getCancelDate() {
        return cancelDate;
    }

    public boolean isCanceled() {
        return cancelDate != null;
    }

    @Override
    public String toString() {
        return "Receipt " + receiptId + " " + sku;
    }
}
