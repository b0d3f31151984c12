package ads_mobile_sdk;

import unnamed.RewardedAdHandle;
import unnamed.VdStateListener;

/** Stand-in for the ads SDK's loaded rewarded ad; fullScreenAd shows it. */
public final class xb3 extends RewardedAdHandle {
    public final vq1 fullScreenAd = new vq1(true);

    public xb3(String adUnitId) {
        super(adUnitId);
    }

    @Override
    public void setFullScreenCallback(VdStateListener callback) {
        fullScreenAd.callback = callback;
    }
}
