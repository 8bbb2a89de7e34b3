// Stand-in for the Amazon Appstore IAP SDK (not served by the registries here): only the members the app calls.
package com.amazon.device.iap;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amazon.device.iap.model.FulfillmentResult;
import com.amazon.device.iap.model.Product;
import com.amazon.device.iap.model.Receipt;
import com.amazon.device.iap.model.RequestStatus;
import com.amazon.device.iap.model.Response;
import com.amazon.device.iap.model.UserData;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

/**
 * A store with one signed-in user, nothing for sale and nothing bought. Products exist only once a
 * test's own call offers them ({@link #offerProduct}), and a purchase goes through only once a
 * test's own call approves it ({@link #approvePurchase}); otherwise it fails. Answers reach the
 * registered listener on the main thread.
 */
public final class PurchasingService {
    public static final String USER_ID = "local-user";
    public static final String MARKETPLACE = "US";

    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static final Map<String, String> OFFERED = new LinkedHashMap<>();
    private static final Set<String> APPROVED = new HashSet<>();
    private static final List<Receipt> RECEIPTS = new ArrayList<>();
    private static final Set<String> FULFILLED = new HashSet<>();
    private static PurchasingListener listener;

    private PurchasingService() {
    }

    /** For tests: the store sells this SKU at this price. */
    public static void offerProduct(String sku, String price) {
        OFFERED.put(sku, price);
    }

    /** For tests: the next purchase of this SKU is paid for. */
    public static void approvePurchase(String sku) {
        APPROVED.add(sku);
    }

    /** For tests: the receipt ids the app reported as fulfilled. */
    public static Set<String> fulfilledReceipts() {
        return FULFILLED;
    }

    /** For tests: the store goes back to nothing for sale and nothing bought. */
    public static void reset() {
        OFFERED.clear();
        APPROVED.clear();
        RECEIPTS.clear();
        FULFILLED.clear();
        listener = null;
    }

    public static void registerListener(Context context, PurchasingListener purchasingListener) {
        listener = purchasingListener;
    }

    private static String answer(java.util.function.BiConsumer<PurchasingListener, String> call) {
        String requestId = UUID.randomUUID().toString();
        PurchasingListener target = listener;
        if (target != null) {
            MAIN.post(() -> call.accept(target, requestId));
        }
        return requestId;
    }

    public static String getUserData() {
        return answer((l, id) -> l.onUserDataResponse(new Response(id, RequestStatus.SUCCESSFUL,
                new UserData(USER_ID, MARKETPLACE), null, null, null)));
    }

    public static String getProductData(Set<String> skus) {
        Map<String, Product> products = new HashMap<>();
        Set<String> unavailable = new HashSet<>();
        for (String sku : skus) {
            if (OFFERED.containsKey(sku)) {
                products.put(sku, new Product(sku, OFFERED.get(sku)));
            } else {
                unavailable.add(sku);
            }
        }
        return answer((l, id) -> l.onProductDataResponse(new Response(id, RequestStatus.SUCCESSFUL,
                null, products, unavailable, null)));
    }

    public static String getPurchaseUpdates(boolean reset) {
        List<Receipt> receipts = new ArrayList<>(RECEIPTS);
        return answer((l, id) -> l.onPurchaseUpdatesResponse(new Response(id, RequestStatus.SUCCESSFUL,
                new UserData(USER_ID, MARKETPLACE), null, null, receipts)));
    }

    public static String purchase(String sku) {
        RequestStatus status;
        List<Receipt> receipts = new ArrayList<>();
        if (!OFFERED.containsKey(sku)) {
            status = RequestStatus.INVALID_SKU;
        } else if (APPROVED.remove(sku)) {
            Receipt receipt = new Receipt(UUID.randomUUID().toString(), sku, new Date(), null);
            RECEIPTS.add(receipt);
            receipts.add(receipt);
            status = RequestStatus.SUCCESSFUL;
        } else {
            status = RequestStatus.FAILED;
        }
        return answer((l, id) -> l.onPurchaseResponse(new Response(id, status,
                new UserData(USER_ID, MARKETPLACE), null, null, receipts)));
    }

    public static void notifyFulfillment(String receiptId, FulfillmentResult result) {
        if (result == FulfillmentResult.FULFILLED) {
            FULFILLED.add(receiptId);
        }
    }
}
