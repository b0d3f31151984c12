/*
 * Follows up after a consent form closes, with the kind field choosing the step. Kind 0 comes from
 * ConsentResultCallback at start-up, and kind 1 from SdkStartupTask's consent re-check.
 */
package unnamed;

import android.util.Log;

import dev.norvanex.app.AppActivity;

/**
 * A consent form is closed (or none was shown): kind 0 (start-up consent form) starts the ads SDK,
 * kind 1 (privacy form of the consent re-check) applies the consent values again.
 */
public final class ConsentCallback implements ConsentFormListener {
    public final AppActivity activity;
    public final byte kind;

    public ConsentCallback(AppActivity activity, byte kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onConsentFormDismissed(String error) {
        try {
            if (this.kind == 0) {
                this.activity.initializeSdkOnce();
            } else {
                this.activity.applyConsentSettings();
            }
        } catch (Throwable t) {
            Log.e("CUSTOM_ERROR", "", t);
        }
    }
}
