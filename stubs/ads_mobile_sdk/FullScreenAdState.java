package ads_mobile_sdk;

import unnamed.RewardEarnedListener;

/** Stand-in for the ads SDK's per-ad state: rewardListener is told when the reward is earned. */
public final class FullScreenAdState {
    public RewardEarnedListener rewardListener = null;
}
