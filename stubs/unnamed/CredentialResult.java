package unnamed;

/** Stand-in for the credential manager's answer to a request: the credential. */
public final class CredentialResult {
    public final Credential credential;

    public CredentialResult(Credential credential) {
        this.credential = credential;
    }
}
