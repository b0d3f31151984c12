package ads_mobile_sdk;

import unnamed.RewardedAdHandle;
import unnamed.VdStateListener;

/** Stand-in for the ads SDK's loaded rewarded ad; fullScreenAd shows it. */
public final class LoadedRewardedAd extends RewardedAdHandle {
    public final FullScreenAd fullScreenAd = new FullScreenAd(true);

    public LoadedRewardedAd(String adUnitId) {
        super(adUnitId);
    }

    @Override
    public void setFullScreenCallback(VdStateListener callback) {
        fullScreenAd.callback = callback;
    }
}
