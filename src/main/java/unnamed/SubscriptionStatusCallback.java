/*
 * Receives customer info for AppActivity's subscription refresh and undoes remove-ads once the
 * entitlement is gone. A snapshot without the entitlement clears adsRemoved. If the ad SDK has
 * already started, it then posts SdkStartupTask kind 2 to the UI thread and tells the game
 * OnBuyState(-1, "subs_expired"). A snapshot that still holds the entitlement changes nothing, and
 * errors are only logged.
 */
package unnamed;

import android.util.Log;

import dev.norvanex.app.AppActivity;

/**
 * Customer info result for refreshSubscriptionStatus, which asks for it only while ads are
 * removed.
 */
public final class SubscriptionStatusCallback implements CustomerInfoCallback {
    public final AppActivity value;
    public final byte kind;

    public SubscriptionStatusCallback(AppActivity activity, byte kind) {
        this.value = activity;
        this.kind = kind;
    }

    /**
     * Reacts only when the snapshot lacks the remove-ads entitlement. It resets adsRemoved,
     * posts the ad task to the UI thread only while ads are active, and reports "subs_expired" on
     * every such update.
     */
    @Override
    public final void onPurchaseState(CustomerInfoData snapshot) {
        AppActivity appActivity = this.value;
        if (!AppActivity.hasRemoveAds(snapshot)) {
            appActivity.adsRemoved = false;
            // When the ad SDK has not started, only the flag changes here.
            if (appActivity.adsSdkStarted)
                appActivity.runOnUiThread(new SdkStartupTask(appActivity,(byte)2));

            AppActivity.OnBuyState(-1, "subs_expired");
        }
    }

    @Override
    public final void onError(PurchasesError billingError) {
        Log.e("CUSTOM_ERROR", "RevenueCat customer info failed: " + billingError);
    }
}
