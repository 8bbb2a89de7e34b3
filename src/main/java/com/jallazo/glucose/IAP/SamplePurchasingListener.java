/*
 * Passes each Amazon purchasing callback to SampleIapManager and branches on the request status.
 * Successful user-data, purchase-update and purchase responses first store the user id and
 * marketplace, then hand over receipts and have the manager recompute subscription status. Failed
 * product or purchase-update requests disable every purchase. A purchase-update response that has
 * more pending asks the service for the next batch, so receipts can arrive over several callbacks.
 */
package com.jallazo.glucose.IAP;

import com.amazon.device.iap.PurchasingListener;
import com.amazon.device.iap.PurchasingService;
import com.amazon.device.iap.model.Receipt;
import com.amazon.device.iap.model.RequestStatus;
import com.amazon.device.iap.model.Response;

/**
 * Hands the Amazon store's answers to SampleIapManager.
 */
public class SamplePurchasingListener implements PurchasingListener {

    /**
     * All purchase state lives in the manager; the listener only forwards to it.
     */
    private final SampleIapManager iapManager;

    public SamplePurchasingListener(SampleIapManager iapManager) {
        this.iapManager = iapManager;
    }

    @Override
    public void onUserDataResponse(Response response) {
        if (response.getRequestStatus() == RequestStatus.SUCCESSFUL) {
            iapManager.setAmazonUserId(response.getUserData().getUserId(), response.getUserData().getMarketplace());
        } else {
            // A failed user-data request clears the stored id and marketplace by passing nulls.
            iapManager.setAmazonUserId(null, null);
        }
    }

    @Override
    public void onProductDataResponse(Response response) {
        if (response.getRequestStatus() == RequestStatus.SUCCESSFUL) {
            iapManager.enablePurchaseForSkus(response.getProductData());
            // Available SKUs are enabled and unavailable ones disabled before availability is
            // refreshed, so the refresh sees both lists applied.
            iapManager.disablePurchaseForSkus(response.getUnavailableSkus());
            iapManager.refreshMagazineSubsAvailability();
        } else {
            iapManager.disableAllPurchases();
        }
    }

    @Override
    public void onPurchaseUpdatesResponse(Response response) {
        if (response.getRequestStatus() == RequestStatus.SUCCESSFUL) {
            iapManager.setAmazonUserId(response.getUserData().getUserId(), response.getUserData().getMarketplace());
            for (Receipt receipt : response.getReceipts()) {
                iapManager.handleReceipt(response.getRequestId(), receipt, response.getUserData());
            }
            if (response.hasMore()) {
                // Passing false continues from where the previous response ended instead of
                // starting over; the next batch comes back through this same method.
                PurchasingService.getPurchaseUpdates(false);
            }
            // Status is recomputed after every batch, even while more batches are still to come.
            iapManager.reloadSubscriptionStatus();
        } else {
            iapManager.disableAllPurchases();
        }
    }

    @Override
    public void onPurchaseResponse(Response response) {
        switch (response.getRequestStatus()) {
            case SUCCESSFUL:
                iapManager.setAmazonUserId(response.getUserData().getUserId(), response.getUserData().getMarketplace());
                // Only the first receipt of a successful purchase is handled.
                iapManager.handleReceipt(response.getRequestId(), response.getReceipts().get(0), response.getUserData());
                iapManager.reloadSubscriptionStatus();
                iapManager.purchaseSuccessful(response.getRequestId());
                break;
            // An already-owned item hands over no receipt and skips purchaseSuccessful; it only
            // recomputes status from what the manager already has.
            case ALREADY_PURCHASED:
                iapManager.setAmazonUserId(response.getUserData().getUserId(), response.getUserData().getMarketplace());
                iapManager.reloadSubscriptionStatus();
                break;
            // Any other status reports the purchase as failed.
            default:
                iapManager.purchaseFailed(response.getRequestId());
                break;
        }
    }
}
