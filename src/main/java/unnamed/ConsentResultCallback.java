/*
 * Registered for both outcomes of the consent info update. On success the ads SDK starts after the
 * form closes; on failure it starts immediately. A consent error therefore does not stop the ads
 * from starting.
 */
package unnamed;

import android.util.Log;

import dev.norvanex.app.AppActivity;

/**
 * Result of the consent information update: on success the consent form is shown if required and
 * the ads SDK is started after it (ConsentCallback kind 0); on failure the ads SDK is started
 * straight away.
 */
public final class ConsentResultCallback implements ConsentUpdateSuccessListener, ConsentUpdateFailureListener {
    public final AppActivity activity;

    public ConsentResultCallback(AppActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onConsentInfoUpdateSuccess() {
        try {
            ConsentFormManager.loadAndShowIfRequired(this.activity, new ConsentCallback(this.activity, (byte) 0));
        } catch (Throwable t) {
            Log.e("CUSTOM_ERROR", "", t);
            // If loading or showing the form throws, ConsentCallback never runs, so the SDK is
            // started here instead.
            this.activity.initializeSdkOnce();
        }
    }

    @Override
    public final void onConsentInfoUpdateFailure(String error) {
        Log.e("CUSTOM_ERROR", "Consent update failed: " + error);
        this.activity.initializeSdkOnce();
    }
}
