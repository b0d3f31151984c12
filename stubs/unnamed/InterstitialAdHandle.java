package unnamed;

import ads_mobile_sdk.LoadedInterstitialAd;

/**
 * Stand-in for the ads SDK's interstitial ad (the concrete ad is
 * ads_mobile_sdk.LoadedInterstitialAd). Loads succeed on the calling thread unless a test sets
 * failLoad; failShow makes showing fail.
 */
public abstract class InterstitialAdHandle {
    public static volatile boolean failLoad = false;
    public static volatile boolean failShow = false;

    public final String adUnitId;

    protected InterstitialAdHandle(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public static void load(AdRequestData request, AdResultListener<InterstitialAdHandle> callback) {
        if (failLoad) {
            callback.onAdFailedToLoad("No ad to show for " + request.adUnitId);
        } else {
            callback.onAdLoaded(new LoadedInterstitialAd(request.adUnitId));
        }
    }

    public abstract void setFullScreenCallback(VdStateListener callback);

    public static void reset() {
        failLoad = false;
        failShow = false;
    }
}
