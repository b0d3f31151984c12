/*
 * Attached to the Firebase Auth sign-in tasks started by SignInCallback and UiTask kind 1. It
 * turns the exception into a message through AppActivity.getErrorMessage.
 */
package unnamed;

import com.google.android.gms.tasks.OnFailureListener;

import dev.norvanex.app.AppActivity;

/** A failed Firebase Auth sign-in: the game gets OnSignIn("", "", message). */
public final class SignInFailureListener implements OnFailureListener {
    @Override
    public final void onFailure(Exception e) {
        AppActivity.notifySignInError(AppActivity.getErrorMessage(e));
    }
}
