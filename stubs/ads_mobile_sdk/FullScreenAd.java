package ads_mobile_sdk;

import android.app.Activity;

import unnamed.InterstitialAdHandle;
import unnamed.RewardEarnedListener;
import unnamed.RewardedAdHandle;
import unnamed.VdStateListener;

/**
 * Stand-in for the ads SDK's full-screen ad behind an interstitial (LoadedInterstitialAd) or a
 * rewarded ad (LoadedRewardedAd).
 * show(activity) shows it: the ad closes at once (the callback's onAdDismissed); a rewarded ad
 * first earns its reward for the listener in getState().rewardListener, unless the test closes it
 * early. When the test makes shows fail, onAdFailedToShow is called instead.
 */
public final class FullScreenAd {
    public final boolean rewarded;
    volatile VdStateListener callback = null;
    private final FullScreenAdState state = new FullScreenAdState();

    public FullScreenAd(boolean rewarded) {
        this.rewarded = rewarded;
    }

    public FullScreenAdState getState() {
        return state;
    }

    public void show(Activity activity) {
        VdStateListener events = callback;
        boolean fail = rewarded ? RewardedAdHandle.failShow : InterstitialAdHandle.failShow;
        if (fail) {
            if (events != null) {
                events.onAdFailedToShow();
            }
            return;
        }
        if (rewarded && !RewardedAdHandle.closeEarly) {
            RewardEarnedListener rewardListener;
            synchronized (state) {
                rewardListener = state.rewardListener;
            }
            if (rewardListener != null) {
                rewardListener.onRewardEarned();
            }
        }
        if (events != null) {
            events.onAdDismissed();
        }
    }
}
