package unnamed;

import ads_mobile_sdk.LoadedRewardedAd;

/**
 * Stand-in for the ads SDK's rewarded ad (the concrete ad is ads_mobile_sdk.LoadedRewardedAd).
 * Loads succeed on the calling thread; failShow makes showing fail; closeEarly makes the user
 * close the ad before the reward is earned.
 */
public abstract class RewardedAdHandle {
    public static volatile boolean failShow = false;
    public static volatile boolean closeEarly = false;

    public final String adUnitId;

    protected RewardedAdHandle(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public static void load(AdRequestData request, AdResultListener<RewardedAdHandle> callback) {
        callback.onAdLoaded(new LoadedRewardedAd(request.adUnitId));
    }

    public abstract void setFullScreenCallback(VdStateListener callback);

    public static void reset() {
        failShow = false;
        closeEarly = false;
    }
}
