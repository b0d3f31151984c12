/*
 * Handles one step of the pending-purchase poll. Fresh customer info goes to
 * restorePendingPurchase, and both success and error schedule the next check through
 * schedulePurchaseRetry.
 */
package unnamed;

import android.util.Log;

import dev.norvanex.app.AppActivity;

/** Fresh customer info for the pending purchase; the poll goes on either way. */
public final class PendingPurchaseCallback implements CustomerInfoCallback {
    public final AppActivity activity;
    public final byte kind;

    public PendingPurchaseCallback(AppActivity activity, byte kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onPurchaseState(CustomerInfoData customerInfo) {
        try {
            activity.restorePendingPurchase(customerInfo);
        } catch (Throwable t) {
            Log.e("CUSTOM_ERROR", "", t);
        }
        // Placed outside the try block, so a throw from restorePendingPurchase still schedules the
        // next check.
        activity.schedulePurchaseRetry();
    }

    @Override
    public final void onError(PurchasesError error) {
        Log.e("CUSTOM_ERROR", "RevenueCat pending purchase check failed: " + error);
        activity.schedulePurchaseRetry();
    }
}
