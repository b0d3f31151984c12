package ads_mobile_sdk;

import unnamed.InterstitialAdHandle;
import unnamed.VdStateListener;

/** Stand-in for the ads SDK's loaded interstitial ad; fullScreenAd shows it. */
public final class LoadedInterstitialAd extends InterstitialAdHandle {
    public final FullScreenAd fullScreenAd = new FullScreenAd(false);

    public LoadedInterstitialAd(String adUnitId) {
        super(adUnitId);
    }

    @Override
    public void setFullScreenCallback(VdStateListener callback) {
        fullScreenAd.callback = callback;
    }
}
