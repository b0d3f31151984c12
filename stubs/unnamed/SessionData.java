package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.os.CancellationSignal;

import java.util.concurrent.Executor;

/**
 * Stand-in for the credential manager. The device has one Google account ({@link #ACCOUNT}). A
 * request with a Google sign-in option is answered, on the given executor, with a Google ID
 * token credential whose token names that account, followed by the option's nonce. A test may
 * make the next request fail ({@link #failNextRequest}).
 */
public final class SessionData {
    /** The device's Google account. */
    public static final String ACCOUNT = "device-player";
    /** Test switch: the next request fails with {@link #NO_CREDENTIAL}. */
    public static volatile boolean failNextRequest;
    public static final String NO_CREDENTIAL = "No credential available";

    /** Gets a credential for the request and hands it (or the error) to the callback. */
    public void getCredentialAsync(Context context, SignInRequest request, CancellationSignal cancellationSignal,
                                   Executor executor, CredentialCallback callback) {
        // The context and cancellationSignal are ignored here, so no account picker appears and
        // cancelling has no effect, unlike the real credential manager, which shows its sign-in UI
        // from the context and stops when cancelled.
        executor.execute(() -> {
            if (failNextRequest) {
                failNextRequest = false;
                callback.onError(new CredentialException(NO_CREDENTIAL));
                return;
            }
            for (Object option : request.options) {
                if (option instanceof NonceSignInOption) {
                    Bundle data = new Bundle();
                    data.putString(Credential.KEY_ID_TOKEN, "google.id-token." + ACCOUNT + "." + ((NonceSignInOption) option).nonce);
                    callback.onResult(new CredentialResult(new Credential(Credential.TYPE_GOOGLE_ID_TOKEN, data)));
                    return;
                }
            }
            callback.onError(new CredentialException(NO_CREDENTIAL));
        });
    }

    /** For tests: no failure pending. */
    public static void reset() {
        failNextRequest = false;
    }
}
