/*
 * Reports the outcome of one purchase to AppActivity and keeps a record in the
 * revenuecat_pending_purchase preferences in step with it. A pending payment stores the sku and
 * transaction id there. Success or cancellation removes the record only when it holds this sku.
 * OnBuyState receives 0 for success, 1 for pending, 2 for cancelled and -1 for any other error.
 */
package unnamed;

import android.content.SharedPreferences;
import android.util.Log;

import dev.norvanex.app.AppActivity;

/**
 * Callback for one purchase of one sku; onCompleted() handles success and onError() handles
 * failure, each reporting the outcome through AppActivity.OnBuyState.
 */
public final class RevenuePurchaseListener implements PurchaseCallback {
    public final AppActivity activity;
    public final String sku;
    /**
     * Written to the preferences only in the pending-payment case.
     */
    public final String transactionId;

    public RevenuePurchaseListener(AppActivity activity, String sku, String transactionId) {
        this.activity = activity;
        this.sku = sku;
        this.transactionId = transactionId;
    }

    @Override
    public final void onCompleted(StoreTransaction storeTransaction, CustomerInfoData customerInfo) {
        AppActivity appActivity = this.activity;
        // Mode 0 is Context.MODE_PRIVATE.
        SharedPreferences sharedPreferences = appActivity.getSharedPreferences("revenuecat_pending_purchase", 0);
        String pendingSku = sharedPreferences.getString("sku", "");
        String sku = this.sku;
        // Clearing only on a matching sku leaves a pending record for a different sku in place.
        if (sku.equals(pendingSku)) {
            appActivity.clearPendingPurchase();
        }
        // Subscription purchases also remove the banner ad.
        if (AppActivity.isSubscriptionSku(sku)) {
            appActivity.destroyBannerAd();
        }
        AppActivity.OnBuyState(0, sku);
    }

    @Override
    public final void onError(PurchasesError error, boolean userCancelled) {
        Log.e("CUSTOM_ERROR", "RevenueCat purchase failed: " + error);
        PurchasesErrorCode errorCode = error.code;
        AppActivity appActivity = this.activity;
        String sku = this.sku;
        // A pending payment is not treated as a failure. The record is saved with apply(), which
        // writes asynchronously, then state 1 is reported and resumePendingPurchase is called.
        if (errorCode == PurchasesErrorCode.PaymentPendingError) {
            appActivity.getSharedPreferences("revenuecat_pending_purchase", 0)
                    .edit()
                    .putString("sku", sku)
                    .putString("transaction_id", this.transactionId)
                    .apply();
            AppActivity.OnBuyState(1, sku);
            appActivity.resumePendingPurchase();
            return;
        }
        // Either the user flag or the cancel error code counts as a cancellation, and the record
        // is cleared only on a matching sku, as on success.
        if (userCancelled || errorCode == PurchasesErrorCode.PurchaseCancelledError) {
            SharedPreferences sharedPreferences = appActivity.getSharedPreferences("revenuecat_pending_purchase", 0);
            if (sku.equals(sharedPreferences.getString("sku", ""))) {
                appActivity.clearPendingPurchase();
            }
            AppActivity.OnBuyState(2, sku);
            return;
        }
        // Any other error reports -1 and leaves an existing pending record untouched.
        AppActivity.OnBuyState(-1, sku);
    }
}
