package unnamed;

/** Stand-in for the purchases SDK's error: a code and a message. */
public final class PurchasesError {
    public final PurchasesErrorCode code;
    public final String message;

    public PurchasesError(PurchasesErrorCode code, String message) {
        this.code = code;
        this.message = message;
    }

    @Override
    public String toString() {
        return code + ": " + message;
    }
}
