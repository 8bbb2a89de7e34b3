/*
 * Enumerates the one known subscription product, pairing its SKU string with a marketplace, and
 * maps an incoming SKU back to that constant.
 */
package com.jallazo.glucose.IAP;

public enum MySku {
    SPO2_PARENT_SUBS("com.jallazo.android.spo2",null);

    private final String sku;
    private final String availableMarkpetPlace;

    MySku(String sku, String availableMarketplace) {
        this.sku = sku;
        this.availableMarkpetPlace = availableMarketplace;
    }

    /**
     * A null marketplace skips the marketplace check, and a different sku yields null.
     */
    public static MySku fromSku(String sku, String marketplace) {
        if (SPO2_PARENT_SUBS.getSku().equals(sku) &&
                (marketplace == null || SPO2_PARENT_SUBS.getAvailableMarketplace().equals(marketplace))) {
            return SPO2_PARENT_SUBS;
        } else {
            return null;
        }
    }

    public String getAvailableMarketplace() {
        return availableMarkpetPlace;
    }

    public String getSku() {
        return sku;
    }
}
