/*
 * Forwards each auth-state change to the game. When a user is present, its uid and id token go to
 * AppActivity.OnSignIn with an empty third argument.
 */
package unnamed;

import android.util.Log;

import com.google.firebase.auth.FirebaseAuth;

import dev.norvanex.app.AppActivity;

/** Reports a signed-in user to the game; a change to no user reports nothing. */
public final class AuthStateObserver implements FirebaseAuth.AuthStateListener {
    @Override
    public final void onAuthStateChanged(FirebaseAuth auth) {
        try {
            AuthUser user = auth.getCurrentUser();
            // A null user means signing out, and it produces no call at all.
            if (user != null) {
                AppActivity.OnSignIn(user.info.uid, user.idToken, "");
            }
        } catch (Throwable t) {
            // A throw while reading the user reaches the game as a failed sign-in.
            Log.e("CUSTOM_ERROR", "", t);
            AppActivity.notifySignInError("Sign In Failed");
        }
    }
}
