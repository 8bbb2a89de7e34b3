package com.jallazo.glucose.IAP;

/**
 * One row of the subscriptions table: an Amazon receipt, its user and SKU, and the time span it
 * covers. A subscription that has not been cancelled has no end yet.
 */
public class SubscriptionRecord {

    // Not above 0, so that SubscriptionDataSource still treats the record as open.
    public static final long TO_DATE_NOT_SET = -1;

    private String amazonReceiptId;
    private String amazonUserId;
    private String sku;
    private long from;
    private long to = TO_DATE_NOT_SET;

    public void setAmazonReceiptId(String amazonReceiptId) {
        this.amazonReceiptId = amazonReceiptId;
    }

    public void setAmazonUserId(String amazonUserId) {
        this.amazonUserId = amazonUserId;
    }

    public void setSku(String sku) {
        this.sku = sku;
    }

    public void setFrom(long from) {
        this.from = from;
    }

    public void setTo(long to) {
        this.to = to;
    }

    /** Active from its start until its cancel date, or for good when it has none. */
    public boolean isActiveNow() {
        long now = System.currentTimeMillis();
        return from <= now && (to == TO_DATE_NOT_SET || now < to);
    }
}
