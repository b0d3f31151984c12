package unnamed;

/** Stand-in for the ads SDK's listener told when the user has earned a rewarded ad's reward. */
public interface RewardEarnedListener {
    void onRewardEarned();
}
