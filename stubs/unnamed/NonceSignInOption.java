package unnamed;

/** Stand-in for the Google sign-in option of a credential request, with its nonce. */
public final class NonceSignInOption {
    public final String nonce;

    public NonceSignInOption(String nonce) {
        this.nonce = nonce;
    }
}
