package unnamed;

/** Stand-in for the credential manager's error when a request gets no credential. */
public final class CredentialException extends Exception {
    public CredentialException(String message) {
        super(message);
    }
}
