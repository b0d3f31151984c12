package ads_mobile_sdk;

import unnamed.RewardedAdHandle;
import unnamed.VdStateListener;

/** Stand-in for the ads SDK's loaded rewarded ad; b is the full-screen ad that shows it. */
public final class xb3 extends RewardedAdHandle {
    public final vq1 b = new vq1(true);

    public xb3(String adUnitId) {
        super(adUnitId);
    }

    @Override
    public void setFullScreenCallback(VdStateListener callback) {
        b.callback = callback;
    }
}
