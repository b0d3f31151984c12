package unnamed;

import java.util.List;

/** Stand-in for the credential manager's request: the sign-in options it asks for. */
public final class SignInRequest {
    public final List<Object> options;

    public SignInRequest(List<Object> options) {
        this.options = options;
    }
}
