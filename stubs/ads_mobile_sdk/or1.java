package ads_mobile_sdk;

import unnamed.InterstitialAdHandle;
import unnamed.VdStateListener;

/** Stand-in for the ads SDK's loaded interstitial ad; b is the full-screen ad that shows it. */
public final class or1 extends InterstitialAdHandle {
    public final vq1 b = new vq1(false);

    public or1(String adUnitId) {
        super(adUnitId);
    }

    @Override
    public void setFullScreenCallback(VdStateListener callback) {
        b.callback = callback;
    }
}
