/*
 * Added by UiTask kind 1 to a sign-in task it reuses instead of starting a new one. A failure
 * reaches the game as a sign-in error with the message from AppActivity.getErrorMessage.
 */
package unnamed;

import com.google.android.gms.tasks.OnFailureListener;

import dev.norvanex.app.AppActivity;

/** Kind 17: a pending Apple sign-in that failed: the game gets OnSignIn("", "", message). */
public final class TaggedFailureListener implements OnFailureListener {
    public final byte kind;

    public TaggedFailureListener(byte kind) {
        this.kind = kind;
    }

    @Override
    public final void onFailure(Exception e) {
        AppActivity.notifySignInError(AppActivity.getErrorMessage(e));
    }
}
