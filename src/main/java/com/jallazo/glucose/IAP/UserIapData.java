/*
 * Holds the signed-in Amazon user's id and marketplace, their subscription records, and a cached
 * flag saying whether one is active. isSubsActiveCurrently only reads that flag, so it stays stale
 * after setSubscriptionRecords until reloadSubscriptionStatus runs again.
 */
package com.jallazo.glucose.IAP;

import java.util.ArrayList;
import java.util.List;

/**
 * The signed-in Amazon user, with the subscription records stored for them and whether any of
 * those is active now.
 */
public class UserIapData {

    private final String amazonUserId;
    private final String amazonMarketplace;
    private List<SubscriptionRecord> subscriptionRecords = new ArrayList<>();
    private boolean subsActiveCurrently;

    public UserIapData(String amazonUserId, String amazonMarketplace) {
        this.amazonUserId = amazonUserId;
        this.amazonMarketplace = amazonMarketplace;
    }

    public String getAmazonUserId() {
        return amazonUserId;
    }

    public String getAmazonMarketplace() {
        return amazonMarketplace;
    }

    public boolean isSubsActiveCurrently() {
        return subsActiveCurrently;
    }

    public void setSubscriptionRecords(List<SubscriptionRecord> subscriptionRecords) {
        this.subscriptionRecords = subscriptionRecords;
    }

    /**
     * Sets the flag when at least one record is active at the moment of the call. An empty list
     * gives false.
     */
    public void reloadSubscriptionStatus() {
        subsActiveCurrently = false;
        for (SubscriptionRecord record : subscriptionRecords) {
            if (record.isActiveNow()) {
                subsActiveCurrently = true;
            }
        }
    }
}
