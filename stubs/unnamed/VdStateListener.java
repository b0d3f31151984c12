package unnamed;

/**
 * Stand-in for the ads SDK's full-screen content callback: onVdStarted is called when the ad has
 * been dismissed, onVdStopped when it failed to show.
 */
public interface VdStateListener {
    void onVdStarted();

    void onVdStopped();
}
