package com.jallazo.glucose.IAP;

import android.app.Activity;
import android.util.Log;

import com.amazon.device.iap.PurchasingService;
import com.amazon.device.iap.model.FulfillmentResult;
import com.amazon.device.iap.model.Product;
import com.amazon.device.iap.model.Receipt;
import com.amazon.device.iap.model.UserData;
import com.jallazo.glucose.Constants;

import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Sample IapManager to handle purchase information
 */
public class SampleIapManager {

    private static final String TAG = "OxyLog";

    // SUBS
    private boolean proFeaturesAvailable;

    private final Activity callerActivity;
    private final SVGIAPListener svgiapListener;

    // To represent information of the user associated with this app.

    private UserIapData userIapData;

    private final SubscriptionDataSource dataSource;



    public SampleIapManager(final Activity caller,
                            final SVGIAPListener iapListener) {
        callerActivity = caller;
        svgiapListener = iapListener;
        dataSource = new SubscriptionDataSource(caller.getApplicationContext());
    }

    public void setAmazonUserId(final String amazonUserId, final String marketplace) {
        if (amazonUserId == null) {
            if (userIapData != null) {
                userIapData = null;
                refreshMagazineSubsAvailability();
            }
        } else {
            if (userIapData == null || !amazonUserId.equals(userIapData.getAmazonUserId())) {
                userIapData = new UserIapData(amazonUserId, marketplace);
                refreshMagazineSubsAvailability();

            }
        }
    }

    /**
     * Set up the subscription SKUs if available
     *
     * @param skuMap The full SKU map as returned by the SDK.
     */
    public void enablePurchaseForSkus(final Map<String, Product> skuMap) {

        Log.d(Constants.LOG_TAG, "PDATA:>> " + skuMap.toString());

        Log.d(Constants.LOG_TAG, "Size: " + skuMap.size());

        if (skuMap.containsKey(Constants.SKU_ANNUAL_SUBSCRIPTION) && skuMap.containsKey(Constants.SKU_MONTHLY_SUBSCRIPTION)) {

            proFeaturesAvailable = true;
            svgiapListener.priceLoaded(skuMap);
        }
    }

    /**
     * Disable the purchase for the SKU set as parameter
     *
     * @param skus
     */
    public void disablePurchaseForSkus(final Set<String> skus) {
        if (skus.contains(MySku.SPO2_PARENT_SUBS.toString())) {
            proFeaturesAvailable = false;
            svgiapListener.showMessage("the subscription product isn't available now! ");
        }
    }

    /**
     * Handle the receipt information for a subscription purchase.
     *
     * @param receipt    The receipt to process.
     * @param userData   The user data currently used.
     */
    public void handleSubscriptionPurchase(final Receipt receipt, final UserData userData) {

        // Check if  receipt is cancelled.

        try {
            if (receipt.isCanceled()) {
                revokeSubscription(receipt, userData.getUserId());
            } else {
                boolean isReceiptVerified = verifyReceiptFromYourService(receipt.getReceiptId(), userData);
                if (!isReceiptVerified) {
                    svgiapListener.showMessage("Purchase cannot be verified, please retry later.");
                    return;
                }

                Log.d(Constants.LOG_TAG, "Before Granting");
                Log.d(Constants.LOG_TAG, receipt.toString());
                grantSubscriptionPurchase(receipt, userData);
                Log.d(Constants.LOG_TAG, "After Granting");
            }
        }
        catch (final Throwable th)
        {
            svgiapListener.showMessage("Purchase cannot be completed, please retry: "  );
            Log.d(Constants.LOG_TAG, "Exc: " + th.getLocalizedMessage());
        }
    }

    private void grantSubscriptionPurchase(final Receipt receipt, final UserData userData)
    {
        try
        {
            saveSubscriptionRecord(receipt, userData.getUserId());
            PurchasingService.notifyFulfillment(receipt.getReceiptId(), FulfillmentResult.FULFILLED);
        } catch (final Throwable th) {
            Log.e(TAG, "Failed to grant entitlement purchase, with error " + th.getMessage());
        }

    }
    private void grantSubscriptionPurchaseORIG(final Receipt receipt, final UserData userData) {

        //Check if receipt belongs to SKU defined in this app
        Log.d(Constants.LOG_TAG, "Before SKU" +  receipt.getSku());
        Log.d(Constants.LOG_TAG, "userIapData: " + userIapData.getAmazonMarketplace());



        final MySku sku = MySku
                .fromSku(receipt.getSku(), userIapData.getAmazonMarketplace());
        Log.d(Constants.LOG_TAG, "Grant: >> " + (sku != null ? sku.getSku() : null));

        if (sku != MySku.SPO2_PARENT_SUBS) {
            Log.w(Constants.LOG_TAG, "The SKU [" + receipt.getSku() + "] in the receipt is not valid anymore ");

            PurchasingService.notifyFulfillment(receipt.getReceiptId(), FulfillmentResult.UNAVAILABLE);
        } else {
            try {
                saveSubscriptionRecord(receipt, userData.getUserId());
                PurchasingService.notifyFulfillment(receipt.getReceiptId(), FulfillmentResult.FULFILLED);
            } catch (final Throwable th) {
                Log.e(TAG, "Failed to grant entitlement purchase, with error " + th.getMessage());
            }
        }
    }

    /**
     * Handle the receipt information by branching on the type of purchase;
     * only subscriptions are processed.
     *
     * @param requestId The IAP purchase request ID for this transaction.
     * @param receipt   The receipt to process.
     * @param userData  The user data currently used.
     */
    public void handleReceipt(final String requestId, final Receipt receipt, final UserData userData) {

        Log.d(Constants.LOG_TAG, "RECEIPT: " + receipt.toString());
        Log.d(Constants.LOG_TAG, "I AM CCCCC");

        switch (receipt.getProductType()) {
            case SUBSCRIPTION:
                handleSubscriptionPurchase(receipt, userData);
                break;
            default:
                break;
        }

    }

    public void purchaseFailed(final String requestId) {
        svgiapListener.showMessage("Purchase failed!");
    }

    public void purchaseSuccessful(String requestId) {
        svgiapListener.showMessage("Purchase Successful!");
        svgiapListener.purchaseWasSuccessful();
    }

    public void activate() {

    }

    public void deactivate() {

    }

    public void disableAllPurchases() {
        setMagazineSubsAvailable(false);
        refreshMagazineSubsAvailability();
    }

    public void refreshMagazineSubsAvailability() {
        boolean subsAvailable = false;
        boolean proFeaturesEnabled = false;

        if (proFeaturesAvailable && userIapData != null) {

            proFeaturesEnabled = true;
        }

        if (userIapData != null) {
            subsAvailable = !userIapData.isSubsActiveCurrently();
        }

        Log.d(Constants.LOG_TAG, "Refreshing Status IAP NIRAV: " + subsAvailable + " : " + proFeaturesEnabled);
        svgiapListener.setProFeaturesSubsAvail(proFeaturesEnabled ,subsAvailable);
    }

    public void reloadSubscriptionStatus() {

        Log.d(Constants.LOG_TAG, "Reload Called");
        final List<SubscriptionRecord> subscriptionRecords = dataSource
                .getSubscriptionRecords(userIapData.getAmazonUserId());
        Log.d(Constants.LOG_TAG, "List Called");
        userIapData.setSubscriptionRecords(subscriptionRecords);
        Log.d(Constants.LOG_TAG, "setSubscriptionRecords Called");
        userIapData.reloadSubscriptionStatus();
        Log.d(Constants.LOG_TAG, "reloadSubscriptionStatus Called");
        refreshMagazineSubsAvailability();
    }

    /**
     * Save a subscription status into the database
     *  @param receipt
     * @param userId The current Amazon userID
     */
    private void saveSubscriptionRecord(final Receipt receipt, final String userId) {

        dataSource.insertOrUpdateSubscriptionRecord(receipt.getReceiptId(),
                userId,
                receipt.getPurchaseDate().getTime(),
                (receipt.getCancelDate() == null ? SubscriptionRecord.TO_DATE_NOT_SET
                        : receipt.getCancelDate().getTime()),  receipt.getSku());
    }

    private void revokeSubscription(final Receipt receipt, final String userId) {
        final String amazonReceiptId = receipt.getReceiptId();
        dataSource.cancelSubscription(amazonReceiptId, receipt.getCancelDate().getTime());
    }

    /**
     * Here should be the implementation of secure receipt verification, with the receipt sent to your own servers and
     * validated with the Amazon RVS service in your trusted environment.
     *
     * @param receiptId The Amazon receipt ID.
     * @param userData  The Amazon user data
     * @return true if the receipt is verified, false otherwise
     */
    private boolean verifyReceiptFromYourService(final String receiptId, final UserData userData) {
        // TODO: Implementation of receipt verification
        return true;
    }

    public boolean isMagazineSubsAvailable() {
        return proFeaturesAvailable;
    }

    /**
     * @param proFeaturesAvailable the magazineSubsAvailable to set
     */
    public void setMagazineSubsAvailable(final boolean proFeaturesAvailable) {
        this.proFeaturesAvailable = proFeaturesAvailable;
    }

    /**
     * @return the userIapData
     */
    public UserIapData getUserIapData() {
        return userIapData;
    }


}
