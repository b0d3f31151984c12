/*
 * Completes loadInterstitialAd. A failure schedules SdkStartupTask type 5 after 20 s. That task
 * loads again only if ads are still not removed and no interstitial has arrived meanwhile, so
 * retries stop once a load succeeds.
 */
package unnamed;

import android.util.Log;

import dev.norvanex.app.AppActivity;

/**
 * Interstitial load result: a loaded ad becomes interstitialAd with interstitialCallbacks as its
 * events; a failure clears it and tries again after 20 s.
 */
public final class InterstitialLoadCallback implements AdResultListener<InterstitialAdHandle> {
    public final AppActivity activity;
    public final byte kind;

    public InterstitialLoadCallback(AppActivity activity, byte kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onAdLoaded(InterstitialAdHandle ad) {
        try {
            this.activity.interstitialAd = ad;
            // Without this the dismiss and show-failure events would not reach
            // InterstitialCallbacks, and no reload would follow a shown ad.
            ad.setFullScreenCallback(this.activity.interstitialCallbacks);
        } catch (Throwable t) {
            Log.e("CUSTOM_ERROR", "", t);
        }
    }

    @Override
    public final void onAdFailedToLoad(String error) {
        try {
            Log.e("CUSTOM_ERROR", "Interstitial failed to load: " + error);
            // Clearing the field keeps the null check in type 5 true, so the delayed retry does
            // load.
            this.activity.interstitialAd = null;
            this.activity.mainHandler.postDelayed(new SdkStartupTask(this.activity, (byte) 5), 20000L);
        } catch (Throwable t) {
            Log.e("CUSTOM_ERROR", "", t);
        }
    }
}
