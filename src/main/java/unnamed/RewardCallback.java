/*
 * Sets the activity's rewardEarned flag when the rewarded ad grants its reward. Nothing in this
 * class clears the flag again.
 */
package unnamed;

import dev.norvanex.app.AppActivity;

/** Reward earned: rewardEarned is the reward flag that RewardedCallbacks reads on dismiss. */
public final class RewardCallback implements RewardEarnedListener {
    public final AppActivity activity;
    public final byte kind;

    public RewardCallback(AppActivity activity, byte kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onRewardEarned() {
        this.activity.rewardEarned = true;
    }
}
