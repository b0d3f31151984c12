/*
 * Handles the credential manager's answer to the nonce request that UiTask kind 5 sends. A Google
 * ID token credential is passed to Firebase Auth. Any other credential type, a thrown error or a
 * credential error ends in AppActivity.notifySignInError.
 */
package unnamed;

import android.util.Log;

import dev.norvanex.app.AppActivity;

/**
 * The credential manager's answer to SignInGoogle: a Google ID token credential signs in to
 * Firebase Auth (the auth-state observer then reports the user).
 */
public final class SignInCallback implements CredentialCallback {
    @Override
    public final void onResult(CredentialResult result) {
        try {
            Credential credential = result.credential;
            if (Credential.TYPE_GOOGLE_ID_TOKEN.equals(credential.type)) {
                // The token is read from the credential's data bundle and handed to Firebase under
                // the "google.com" provider id.
                String idToken = credential.data.getString(Credential.KEY_ID_TOKEN);
                AppActivity.instance.firebaseAuth
                        .signInWithIdToken("google.com", idToken)
                        .addOnFailureListener(new SignInFailureListener());
            } else {
                AppActivity.notifySignInError("Sign In Failed");
            }
        } catch (Throwable t) {
            Log.e("CUSTOM_ERROR", "", t);
            AppActivity.notifySignInError("Sign In Failed");
        }
    }

    @Override
    public final void onError(CredentialException e) {
        AppActivity.notifySignInError(AppActivity.getErrorMessage(e));
    }
}
