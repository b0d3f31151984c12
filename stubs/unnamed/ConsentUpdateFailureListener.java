package unnamed;

/** Stand-in for the consent SDK's listener of a failed consent information update. */
public interface ConsentUpdateFailureListener {
    void onConsentInfoUpdateFailure(String error);
}
