/*
 * Hands the ads SDK's start-up notice over to the activity's UI thread, where SdkStartupTask type
 * 1 marks the SDK as started and begins the ad loads.
 */
package unnamed;

import android.util.Log;

import dev.norvanex.app.AppActivity;

/** Told when the ads SDK has started (on its start-up thread): the ads are set up on the UI thread. */
public final class AdLoadListener implements SdkStartListener {
    public final AppActivity activity;

    public AdLoadListener(AppActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSdkStarted() {
        try {
            // If posting throws, the error is only logged, and the type 1 setup then never runs.
            this.activity.runOnUiThread(new SdkStartupTask(this.activity, (byte) 1));
        } catch (Throwable t) {
            Log.e("CUSTOM_ERROR", "", t);
        }
    }
}
