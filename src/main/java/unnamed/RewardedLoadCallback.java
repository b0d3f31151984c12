/*
 * Retries go through SdkStartupTask type 4, which calls loadRewardedAd without checking anything.
 * As long as loads keep failing, a new attempt follows every 20 s.
 */
package unnamed;

import android.util.Log;

import dev.norvanex.app.AppActivity;

/**
 * Rewarded ad load result: a loaded ad becomes rewardedAd with rewardedCallbacks as its events; a failure
 * clears it and tries again after 20 s.
 */
public final class RewardedLoadCallback implements AdResultListener<RewardedAdHandle> {
    public final AppActivity activity;

    public RewardedLoadCallback(AppActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onAdLoaded(RewardedAdHandle ad) {
        try {
            this.activity.rewardedAd = ad;
            // Without this, RewardedCallbacks would get no dismissal or show-failure events and
            // would make no OnVDState report.
            ad.setFullScreenCallback(this.activity.rewardedCallbacks);
        } catch (Throwable t) {
            Log.e("CUSTOM_ERROR", "", t);
        }
    }

    @Override
    public final void onAdFailedToLoad(String error) {
        try {
            Log.e("CUSTOM_ERROR", "Rewarded ad failed to load: " + error);
            this.activity.rewardedAd = null;
            this.activity.mainHandler.postDelayed(new SdkStartupTask(this.activity, (byte) 4), 20000L);
        } catch (Throwable t) {
            Log.e("CUSTOM_ERROR", "", t);
        }
    }
}
