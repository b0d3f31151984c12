/*
 * Posted with a delay by the rewarded ad's callbacks. When it runs, it asks the owning activity to
 * load a new rewarded ad, whichever kind it carries, and only logs a failure.
 */
package unnamed;

import android.util.Log;

/**
 * Reloads the rewarded ad once its delay has passed: kind 0 after the ad was dismissed, kind 1
 * after it failed to show.
 */
public final class VdDelayedTask implements Runnable {
    public final RewardedCallbacks callbacks;
    public final byte kind;

    public VdDelayedTask(RewardedCallbacks callbacks, byte kind) {
        this.callbacks = callbacks;
        this.kind = kind;
    }

    @Override
    public final void run() {
        try {
            this.callbacks.activity.loadRewardedAd();
        } catch (Throwable t) {
            Log.e("CUSTOM_ERROR", "", t);
        }
    }
}
