/*
 * Event listener shared by every loaded interstitial; InterstitialLoadCallback attaches it. Both
 * events report to the game, drop the used ad and post SdkStartupTask type 5 to load a new one.
 */
package unnamed;

import android.util.Log;

import dev.norvanex.app.AppActivity;

/**
 * Interstitial events: dismissed reports OnVDState(0) and reloads after 3 s; failed to show
 * reports OnVDState(2) and reloads after 20 s. The shown ad is dropped either way.
 */
public final class InterstitialCallbacks implements VdStateListener {
    public final AppActivity activity;

    public InterstitialCallbacks(AppActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onAdDismissed() {
        try {
            AppActivity.OnVDState(0);
            // Clearing the field is what allows type 5 to load again, since it loads only while
            // interstitialAd is null.
            this.activity.interstitialAd = null;
            this.activity.mainHandler.postDelayed(new SdkStartupTask(this.activity, (byte) 5), 3000L);
        } catch (Throwable t) {
            Log.e("CUSTOM_ERROR", "", t);
        }
    }

    @Override
    public final void onAdFailedToShow() {
        try {
            AppActivity.OnVDState(2);
            this.activity.interstitialAd = null;
            // A failed show waits 20 s before reloading, compared with 3 s after a normal
            // dismissal.
            this.activity.mainHandler.postDelayed(new SdkStartupTask(this.activity, (byte) 5), 20000L);
        } catch (Throwable t) {
            Log.e("CUSTOM_ERROR", "", t);
        }
    }
}
