/*
 * Installed on the CancellationSignal that UiTask kind 5 passes with its credential request. Its
 * onCancel does nothing.
 */
package unnamed;

import android.os.CancellationSignal;

/**
 * Cancel listener of SignInGoogle's credential request. A cancelled request is reported to the
 * game through SignInCallback.onError, so there is nothing more to do here.
 */
public final class SignInCancelListener implements CancellationSignal.OnCancelListener {
    @Override
    public final void onCancel() {
    }
}
