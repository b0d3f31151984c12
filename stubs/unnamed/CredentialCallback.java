package unnamed;

/** Stand-in for the credential manager's callback: the answer or the error of a request. */
public interface CredentialCallback {
    void onResult(CredentialResult result);

    void onError(CredentialException e);
}
