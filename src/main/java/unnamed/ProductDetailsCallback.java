/*
 * Carries BuyItem through two SDK callbacks on one object. onReceived finds the product whose id
 * equals sku and requests the current customer info with this object as listener. onPurchaseState
 * then builds the purchase key and starts the purchase with a RevenuePurchaseListener. The product
 * field is the state passed between the two steps, so onPurchaseState depends on an earlier
 * successful onReceived.
 */
package unnamed;

import android.util.Log;

import dev.norvanex.app.AppActivity;

import java.util.List;

/**
 * BuyItem's product lookup. The product whose id is the sku is bought, after the purchase key of
 * the current customer info is taken: RevenuePurchaseListener stores it with a pending purchase, so
 * that only a new key reports it.
 */
public final class ProductDetailsCallback implements GetProductsCallback, CustomerInfoCallback {
    public final AppActivity activity;
    public final String sku;
    public final byte kind;
    /** The product found, bought once the customer info is in. */
    public StoreProduct product = null;

    public ProductDetailsCallback(AppActivity activity, String sku, byte kind) {
        this.activity = activity;
        this.sku = sku;
        this.kind = kind;
    }

    @Override
    public final void onReceived(List<StoreProduct> products) {
        try {
            for (StoreProduct p : products) {
                // The first matching id wins and later duplicates are ignored. An empty list
                // leaves product null, which is reported as a failure.
                if (sku.equals(p.id)) {
                    product = p;
                    break;
                }
            }
            if (product == null) {
                AppActivity.OnBuyState(-1, sku);
                return;
            }
            PurchasesOrchestrator delegate = SdkHelpers.getPurchases().orchestrator;
            // The fetch result arrives in onPurchaseState, or in onError if it fails.
            delegate.customerInfoHelper.retrieve(delegate.identityManager.getCurrentAppUserId(), FetchPolicy.FETCH_CURRENT,
                    delegate.appState.get().inBackground, delegate.allowsAccountSharing(), false, this);
        } catch (Throwable t) {
            Log.e("CUSTOM_ERROR", "", t);
            AppActivity.OnBuyState(-1, sku);
        }
    }

    @Override
    public final void onPurchaseState(CustomerInfoData customerInfo) {
        try {
            // The key is built from the info fetched just now, before the purchase starts.
            String purchaseKey = AppActivity.buildPurchaseKey(customerInfo, sku);
            SdkHelpers.getPurchases().orchestrator.purchase(activity, product, new RevenuePurchaseListener(activity, sku, purchaseKey));
        } catch (Throwable t) {
            Log.e("CUSTOM_ERROR", "", t);
            AppActivity.OnBuyState(-1, sku);
        }
    }

    @Override
    public final void onError(PurchasesError error) {
        // Shared by both callback interfaces, so a failed product lookup and a failed customer
        // info fetch both end here.
        Log.e("CUSTOM_ERROR", "RevenueCat products failed: " + error);
        AppActivity.OnBuyState(-1, sku);
    }
}
