/*
 * Shows a screen for buying a monthly or annual premium subscription through one of two billing
 * paths, chosen by Constants.platformBuildFor. On a Google Play build, onCreate connects a
 * BillingClient. fetchCurrentPurchases then either shows the active plan or calls
 * fetchProductPrices, which caches the ProductDetails that purchaseIAPWithSKU needs to start a
 * purchase. On an Amazon build, the lifecycle methods ask PurchasingService for product, user and
 * purchase data. The activity is handed to SampleIapManager as its SVGIAPListener, whose methods
 * set prices, record subscription state and close the screen. Google purchases that complete
 * arrive in onPurchasesUpdated, which acknowledges them and stores the active state through
 * CommonLib.shouldActivateSubscription.
 */
package com.jallazo.glucose;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.amazon.device.iap.PurchasingService;
import com.amazon.device.iap.model.Product;
import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.ProductDetailsResponseListener;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesResponseListener;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.QueryProductDetailsParams;
import com.android.billingclient.api.QueryPurchasesParams;
import com.google.common.collect.ImmutableList;
import com.jallazo.glucose.IAP.SVGIAPListener;
import com.jallazo.glucose.IAP.SampleIapManager;
import com.jallazo.glucose.IAP.SamplePurchasingListener;
import com.jallazo.glucose.common.CommonLib;

import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class SubscriptionActivity extends AppCompatActivity implements PurchasesUpdatedListener, SVGIAPListener {

    /**
     * Created only on Google Play builds; on Amazon builds it stays null, which is why
     * fetchCurrentPurchases checks for null before using it.
     */
    private BillingClient mBillingClient;
    /**
     * Filled by fetchProductPrices when the store answers; until then both are null, and
     * purchaseIAPWithSKU refuses to start a purchase.
     */
    private ProductDetails monthlySKUDetailsForPurchaseLaunch, annualSKUDetailsForPurchaseLaunch;
    /**
     * Created only in initAmazonIAP, so it is null on Google Play builds.
     */
    private SampleIapManager sampleIapManager;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_subscription);
        setTitle("Get premium subscription");
        // Shows the progress bar and hides both content sections until a store reports back; the
        // store initialisers below or later callbacks decide which section becomes visible.
        shouldHideProgressBar(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // Only one initialiser runs; if the build constant matches neither store, no billing is
        // set up and the progress bar stays visible.
        if (Constants.platformBuildFor == Constants.BUILT_FOR.GOOGLE_PLAY_STORE) {
            initIAP();
        }else if (Constants.platformBuildFor == Constants.BUILT_FOR.AMAZON_APP_STORE){
            initAmazonIAP();
        }


        // Both buttons route to purchaseIAPWithSKU, which picks the store path again from the same
        // build constant.
        Button monthlyButton = findViewById(R.id.setup_monthly_subscribe_button);
        Button annualButton = findViewById(R.id.setup_annual_subscribe_button);

        monthlyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                purchaseIAPWithSKU(Constants.SKU_MONTHLY_SUBSCRIPTION);
            }
        });

        annualButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                purchaseIAPWithSKU(Constants.SKU_ANNUAL_SUBSCRIPTION);
            }
        });
    }

    @Override
    public void onStart() {
        super.onStart();
        // Asks the Amazon store for both subscription products each time the screen starts; the
        // answer arrives asynchronously rather than as a return value.
        if (Constants.platformBuildFor == Constants.BUILT_FOR.AMAZON_APP_STORE) {
            Set<String> productSkus = new HashSet<String>();

            productSkus.add(Constants.SKU_MONTHLY_SUBSCRIPTION);
            productSkus.add(Constants.SKU_ANNUAL_SUBSCRIPTION);
            PurchasingService.getProductData(productSkus);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (Constants.platformBuildFor == Constants.BUILT_FOR.AMAZON_APP_STORE) {
            // Runs on every resume, so purchase state changed while the screen was in the
            // background is requested again; passing false asks only for updates since the
            // previous request rather than the full history.
            PurchasingService.getUserData();
            PurchasingService.getPurchaseUpdates(false);
        }
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Makes the action-bar up arrow act like the back button, and reports the event as
        // handled.
        onBackPressed();
        return true;
    }

    private void initAmazonIAP() {
        Log.d(Constants.LOG_TAG, "Amazon IAP Init");
        sampleIapManager = new SampleIapManager(this, this);
        SamplePurchasingListener purchasingListener = new SamplePurchasingListener(sampleIapManager) ;
        // Registration happens in onCreate, so it precedes the PurchasingService calls in onStart
        // and onResume, which the activity lifecycle always runs afterwards.
        PurchasingService.registerListener(this.getApplicationContext(), purchasingListener);

        SharedPreferences sharedPreferences = getSharedPreferences(getString(R.string.preference_file_key), MODE_PRIVATE);
        // Reads the last stored status; when the key has never been written it defaults to not
        // active.
        int subscription_status = sharedPreferences.getInt(Constants.KEY_SUB_PREF, Constants.SUBSCRIPTION_NOT_ACTIVE);


        ScrollView purchase_button_scroll_view = findViewById(R.id.purchase_button_scroll_view);
        LinearLayout subscription_info_section = findViewById(R.id.subscription_info_section);

        TextView text_active_subscription_type = findViewById(R.id.text_active_subscription_type);
        // The Amazon path never fills in the plan type, so that label is hidden rather than left
        // with placeholder text.
        text_active_subscription_type.setVisibility(View.GONE);

        // Undoes the section hiding from shouldHideProgressBar(false) by showing exactly one
        // section, based on the cached status; the progress bar itself stays visible until
        // priceLoaded runs.
        if (subscription_status == Constants.SUBSCRIPTION_ACTIVE) {
            purchase_button_scroll_view.setVisibility(View.GONE);
            subscription_info_section.setVisibility(View.VISIBLE);
            TextView text_subscription_renew_status = findViewById(R.id.text_subscription_renew_status);
            text_subscription_renew_status.setText(R.string.active_label);
        }else {
            purchase_button_scroll_view.setVisibility(View.VISIBLE);
            subscription_info_section.setVisibility(View.GONE);
        }
    }

    @Override
    public void setProFeaturesSubsAvail(boolean sub_avail, boolean allow_purchase) {
        Log.d(Constants.LOG_TAG, "Function Called Again");
        if (sub_avail) {
            if (allow_purchase) {
                Log.d(Constants.LOG_TAG, "Allow Purchase");
                CommonLib.shouldActivateSubscription(this, false);
            } else {
                Log.d(Constants.LOG_TAG, "Already Subscribed");
                CommonLib.shouldActivateSubscription(this, true);
            }
        }else {
            Log.d(Constants.LOG_TAG, "Product not available");
        }
    }


    @Override
    public void showMessage(String msg) {
        Toast toast = Toast.makeText(this, msg, Toast.LENGTH_LONG);
        toast.show();
    }

    @Override
    public void priceLoaded(Map<String, Product> product_Map) {
        shouldHideProgressBar(true);
        Log.d(Constants.LOG_TAG, "Price Loaded in Dashboard");
        if (product_Map != null) {

            if ((product_Map.get(Constants.SKU_MONTHLY_SUBSCRIPTION) != null)) {
                Product monthly_subscription_product = product_Map.get(Constants.SKU_MONTHLY_SUBSCRIPTION);
                Button monthlySubscribe = findViewById(R.id.setup_monthly_subscribe_button);
                monthlySubscribe.setText(getString(R.string.monthly_subscription_with_price_title)+ " - "+ CommonLib.fetchFilteredString(monthly_subscription_product.getPrice()));
            }
            if ((product_Map.get(Constants.SKU_ANNUAL_SUBSCRIPTION) != null)) {
                Product annual_subscription_product = product_Map.get(Constants.SKU_ANNUAL_SUBSCRIPTION);
                Button annualSubscribe = findViewById(R.id.setup_annual_subscribe_button);
                annualSubscribe.setText(getString(R.string.annual_subscription_with_price_title) +" - "+ CommonLib.fetchFilteredString(annual_subscription_product.getPrice()));
            }
        }
    }

    @Override
    public void purchaseWasSuccessful() {
        Log.d(Constants.LOG_TAG, "Purchase was successful in settings");
        finish();
    }

    private void initIAP(){
        // Registers this activity as the PurchasesUpdatedListener, so purchases started by
        // launchBillingFlow report back to onPurchasesUpdated.
        mBillingClient = BillingClient.newBuilder(this).setListener(this).enablePendingPurchases().build();
        mBillingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingServiceDisconnected() {
                // Replace the client; it is not connected again here.
                mBillingClient = BillingClient.newBuilder(SubscriptionActivity.this).setListener(SubscriptionActivity.this).enablePendingPurchases().build();
            }

            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                int responseCode = billingResult.getResponseCode();
                // On any other response code nothing is queried, so the progress bar stays up, the
                // cached ProductDetails stay null, and the buttons show the error toast.
                if (responseCode == BillingClient.BillingResponseCode.OK) {
                    // The BillingClient is ready. You can query purchases here.
                    fetchCurrentPurchases();
                }
            }
        });
    }



    /**
     * Returns silently when there is no client or it is not yet connected; callers get no signal
     * that the refresh was skipped.
     */
    private void fetchCurrentPurchases(){
        if (mBillingClient == null){
            return;
        }
        if (!mBillingClient.isReady()){
            return;
        }
        QueryPurchasesParams queryParams = QueryPurchasesParams.newBuilder()
                .setProductType(BillingClient.ProductType.SUBS)
                .build();
        mBillingClient.queryPurchasesAsync(queryParams, new PurchasesResponseListener() {
            @Override
            public void onQueryPurchasesResponse(BillingResult billingResult, List<Purchase> purchases) {

                // One-element arrays let the Runnable below read results assigned inside this
                // callback, because captured locals must be effectively final.
                final boolean subscriptionActive[] = new boolean[1];
                final boolean planRenewalActive[] = new boolean[1];
                final String subscriptionPlan[] = new String[1];

                subscriptionActive[0] = false;
                planRenewalActive[0] = false;
                subscriptionPlan[0] = "";


                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                    // Walks the list from its last element. An annual match stops the scan at
                    // once, so an annual plan wins over a monthly one; a monthly match keeps
                    // scanning. planRenewalActive takes the value of the last matching purchase
                    // examined. For example, with [annual non-renewing, monthly renewing], index 1
                    // sets active monthly, and index 0 then sets the renewal flag to false.
                    for (int i = purchases.size() - 1; i >= 0; i--) {
                        Purchase purchase = null;
                        purchase = purchases.get(i);
                        if (purchase == null){
                            continue;
                        }

                        List<String> productIdentifiers = purchase.getProducts();
                        // A purchase can list several products; it counts if either subscription
                        // SKU appears among them.
                        if (purchase.getProducts().contains(Constants.SKU_MONTHLY_SUBSCRIPTION) || purchase.getProducts().contains(Constants.SKU_ANNUAL_SUBSCRIPTION))
                        {
                            boolean autoRenewing = false;
                            autoRenewing = purchase.isAutoRenewing();
                            planRenewalActive[0] = autoRenewing;
                            // Only auto-renewing subscriptions count as active
                            if (!autoRenewing) {
                                continue;
                            }
                            subscriptionActive[0] = true;
                            if (productIdentifiers.contains(Constants.SKU_ANNUAL_SUBSCRIPTION)) {
                                subscriptionPlan[0] = Constants.SKU_ANNUAL_SUBSCRIPTION;
                                break;
                            } else {
                                subscriptionPlan[0] = Constants.SKU_MONTHLY_SUBSCRIPTION;
                            }
                        }
                    }
                }


                // The query callback is not guaranteed to run on the main thread, so all view
                // changes are posted with runOnUiThread.
                SubscriptionActivity.this.runOnUiThread(
                        new Runnable() {
                            @Override
                            public void run() {
                                TextView text_active_subscription_type = findViewById(R.id.text_active_subscription_type);
                                TextView text_subscription_renew_status = findViewById(R.id.text_subscription_renew_status);
                                // With no match the plan string stays empty and the monthly labels
                                // are written, but the info section is hidden in that case anyway.
                                if (subscriptionPlan[0].equals(Constants.SKU_ANNUAL_SUBSCRIPTION)) {
                                    text_active_subscription_type.setText(getString(R.string.title_annual));
                                    text_subscription_renew_status.setText(planRenewalActive[0] ? getString(R.string.subscription_renew_status_auto_renew): getString(R.string.subscription_renew_status_cancelled));
                                } else {
                                    text_active_subscription_type.setText(getString(R.string.title_monthly));
                                    text_subscription_renew_status.setText(planRenewalActive[0] ? getString(R.string.subscription_renew_status_auto_renew): getString(R.string.subscription_renew_status_cancelled));
                                }
                                ScrollView purchase_button_scroll_view = findViewById(R.id.purchase_button_scroll_view);
                                LinearLayout subscription_info_section = findViewById(R.id.subscription_info_section);

                                if (subscriptionActive[0]) {
                                    purchase_button_scroll_view.setVisibility(View.GONE);
                                    subscription_info_section.setVisibility(LinearLayout.VISIBLE);
                                    CommonLib.shouldActivateSubscription(SubscriptionActivity.this, true);
                                }else {
                                    // Prices, and therefore the ProductDetails that purchases
                                    // depend on, are fetched only when no subscription is active,
                                    // which is also the only case where the purchase buttons are
                                    // shown.
                                    fetchProductPrices();
                                    purchase_button_scroll_view.setVisibility(View.VISIBLE);
                                    subscription_info_section.setVisibility(View.GONE);
                                }

                                // Runs after either branch, so the bar is hidden whether or not a
                                // subscription was found.
                                SubscriptionActivity.this.shouldHideProgressBar(true);

                            }
                        }
                );


            }
        });
    }


    private void fetchProductPrices(){

        // Both subscription products are requested in a single query, and each one is matched back
        // by its product ID in the response.
        ImmutableList<QueryProductDetailsParams.Product> productList = ImmutableList.of(
                QueryProductDetailsParams.Product.newBuilder()
                        .setProductId(Constants.SKU_MONTHLY_SUBSCRIPTION)
                        .setProductType(BillingClient.ProductType.SUBS)
                        .build(),
                QueryProductDetailsParams.Product.newBuilder()
                        .setProductId(Constants.SKU_ANNUAL_SUBSCRIPTION)
                        .setProductType(BillingClient.ProductType.SUBS)
                        .build());

        QueryProductDetailsParams queryProductDetailsParams = QueryProductDetailsParams.newBuilder()
                .setProductList(productList)
                .build();

        mBillingClient.queryProductDetailsAsync(
                queryProductDetailsParams,
                new ProductDetailsResponseListener() {
                    @Override
                    public void onProductDetailsResponse(BillingResult billingResult, List<ProductDetails> productDetailsList) {
                        // process returned productDetailsList
                        for (int p_count = 0; p_count < productDetailsList.size(); p_count++) {
                            ProductDetails details = productDetailsList.get(p_count);

                            String productID = details.getProductId();

                            // Uses the first pricing phase of the first offer, in the order the
                            // store returns them, as the price shown on the button.
                            String first_price = details.getSubscriptionOfferDetails().get(0).getPricingPhases().getPricingPhaseList().get(0).getFormattedPrice();

                            if (productID.equals(Constants.SKU_MONTHLY_SUBSCRIPTION)) {

                                // Caching these details here is what later lets purchaseIAPWithSKU
                                // launch a billing flow for this SKU.
                                monthlySKUDetailsForPurchaseLaunch = details;
                                ((Button)findViewById(R.id.setup_monthly_subscribe_button)).setText(getString(R.string.monthly_subscription_with_price_title)+" - "+first_price);
                            }
                            if (productID.equals(Constants.SKU_ANNUAL_SUBSCRIPTION)) {
                                annualSKUDetailsForPurchaseLaunch = details;
                                ((Button)findViewById(R.id.setup_annual_subscribe_button)).setText(getString(R.string.annual_subscription_with_price_title)+" - "+first_price);
                            }
                        }
                    }
                }
        );
    }

    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases) {
        // The null check is needed because the list can be null even on OK. Other response codes,
        // such as a cancelled purchase, take no action.
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK
                && purchases != null) {
            for (Purchase purchase : purchases) {
                handlePurchase(purchase);
            }
        } else {
            billingResult.getResponseCode();
        }
    }

    private void handlePurchase(Purchase purchase) {
        // Only completed purchases are handled; a purchase still pending is not activated or
        // acknowledged here.
        if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
            List<String> purchaseSkuList = purchase.getProducts();
            if (purchaseSkuList.contains(Constants.SKU_MONTHLY_SUBSCRIPTION) || purchaseSkuList.contains(Constants.SKU_ANNUAL_SUBSCRIPTION)) {

                // Google Play refunds subscriptions that are not acknowledged within a few days,
                // so each new purchase is acknowledged once; already acknowledged ones skip this
                // step.
                if (!purchase.isAcknowledged()) {
                    AcknowledgePurchaseParams acknowledgePurchaseParams =
                            AcknowledgePurchaseParams.newBuilder()
                                    .setPurchaseToken(purchase.getPurchaseToken())
                                    .build();

                    mBillingClient.acknowledgePurchase(acknowledgePurchaseParams,
                            new AcknowledgePurchaseResponseListener() {
                                @Override
                                public void onAcknowledgePurchaseResponse(BillingResult billingResult) {
                                }
                            });
                }

                // Marks the subscription active right away, without waiting for the
                // acknowledgement response, then re-queries purchases to switch the screen to the
                // plan info section.
                CommonLib.shouldActivateSubscription(this, true);
                fetchCurrentPurchases();
            }
        }
    }

    /**
     * Any ID other than the monthly SKU selects the annual details. A null result means prices
     * have not loaded yet.
     */
    private void purchaseIAPWithSKU(String productIDToPurchase){
        if (Constants.platformBuildFor == Constants.BUILT_FOR.GOOGLE_PLAY_STORE) {
            ProductDetails productDetails = productIDToPurchase.equals(Constants.SKU_MONTHLY_SUBSCRIPTION) ? monthlySKUDetailsForPurchaseLaunch : annualSKUDetailsForPurchaseLaunch;

            if (productDetails == null) {
                Toast.makeText(this, "Error fetching products. Please try again later.", Toast.LENGTH_LONG).show();
                return;
            }

            // Starts the purchase with the token of the first subscription offer in the cached
            // details.
            String offerToken = productDetails.getSubscriptionOfferDetails().get(0).getOfferToken();

            ImmutableList<BillingFlowParams.ProductDetailsParams> productDetailsParamsList =
                    ImmutableList.of(
                            BillingFlowParams.ProductDetailsParams.newBuilder()
                                    .setProductDetails(productDetails)
                                    .setOfferToken(offerToken)
                                    .build()
                    );

            BillingFlowParams billingFlowParams = BillingFlowParams.newBuilder()
                    .setProductDetailsParamsList(productDetailsParamsList)
                    .build();

            // The outcome is not returned here; it is delivered to onPurchasesUpdated.
            mBillingClient.launchBillingFlow(SubscriptionActivity.this, billingFlowParams);
        }else if (Constants.platformBuildFor == Constants.BUILT_FOR.AMAZON_APP_STORE) {
            // The Amazon store handles the purchase through the listener registered in
            // initAmazonIAP.
            PurchasingService.purchase(productIDToPurchase);
        }

    }

    /**
     * Hiding only removes the bar and leaves both sections as they were, while showing it also
     * hides both sections. Callers therefore have to re-show a section themselves after hiding the
     * bar, as fetchCurrentPurchases does.
     */
    private void shouldHideProgressBar(boolean shouldHide){
        LinearLayout subscription_progress_bar = findViewById(R.id.subscription_progress_bar);

        ScrollView purchase_button_scroll_view = findViewById(R.id.purchase_button_scroll_view);
        LinearLayout subscription_info_section = findViewById(R.id.subscription_info_section);

        if (shouldHide) {
            subscription_progress_bar.setVisibility(View.GONE);
        }else {
            subscription_progress_bar.setVisibility(View.VISIBLE);
            purchase_button_scroll_view.setVisibility(View.GONE);
            subscription_info_section.setVisibility(View.GONE);
        }

    }


}
