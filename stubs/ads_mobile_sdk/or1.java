package ads_mobile_sdk;

import unnamed.InterstitialAdHandle;
import unnamed.VdStateListener;

/** Stand-in for the ads SDK's loaded interstitial ad; fullScreenAd shows it. */
public final class or1 extends InterstitialAdHandle {
    public final vq1 fullScreenAd = new vq1(false);

    public or1(String adUnitId) {
        super(adUnitId);
    }

    @Override
    public void setFullScreenCallback(VdStateListener callback) {
        fullScreenAd.callback = callback;
    }
}
