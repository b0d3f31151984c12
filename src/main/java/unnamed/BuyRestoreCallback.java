/*
 * Decides a restore from the customer's active entitlements, keyed by "remove_ads". It reports
 * through AppActivity.OnBuyState: 0 with the entitlement's product id on success, and -1 with
 * "restore" on every other outcome.
 */
package unnamed;

import android.util.Log;

import dev.norvanex.app.AppActivity;

/**
 * The end of BuyRestore's chain: an active remove_ads entitlement removes the ads and reports its
 * product; anything else reports a failed restore. (initConsentManager also passes one as the
 * consent request parameters.)
 */
public final class BuyRestoreCallback implements CustomerInfoCallback {
    public BuyRestoreCallback() {
    }

    @Override
    public final void onPurchaseState(CustomerInfoData customerInfo) {
        try {
            EntitlementData removeAds = customerInfo.entitlementInfos.active.get("remove_ads");
            // A missing entitlement counts as a failed restore, even though the SDK call itself
            // succeeded.
            if (removeAds == null) {
                AppActivity.OnBuyState(-1, "restore");
                return;
            }
            final AppActivity appActivity = AppActivity.instance;
            // Banner teardown touches views, so it is posted to the UI thread. The success report
            // below runs at once on this thread and does not wait for the teardown.
            appActivity.runOnUiThread(appActivity::destroyBannerAd);
            AppActivity.OnBuyState(0, removeAds.productIdentifier);
        } catch (Throwable t) {
            Log.e("CUSTOM_ERROR", "", t);
            AppActivity.OnBuyState(-1, "restore");
        }
    }

    @Override
    public final void onError(PurchasesError error) {
        Log.e("CUSTOM_ERROR", "RevenueCat restore failed: " + error);
        AppActivity.OnBuyState(-1, "restore");
    }
}
