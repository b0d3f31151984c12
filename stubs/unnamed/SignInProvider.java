package unnamed;

import android.os.Bundle;

/**
 * Stand-in for the auth SDK's provider object for a provider's own sign-in flow (Apple): the
 * request parameters, among them the provider id.
 */
public final class SignInProvider {
    public final Bundle params;

    public SignInProvider(Bundle params) {
        this.params = params;
    }
}
