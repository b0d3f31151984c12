package unnamed;

/**
 * Stand-in for the ads SDK's full-screen content callback: onAdDismissed is called when the ad
 * has been dismissed, onAdFailedToShow when it failed to show.
 */
public interface VdStateListener {
    void onAdDismissed();

    void onAdFailedToShow();
}
