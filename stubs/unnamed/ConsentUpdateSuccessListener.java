package unnamed;

/** Stand-in for the consent SDK's listener of a successful consent information update. */
public interface ConsentUpdateSuccessListener {
    void onConsentInfoUpdateSuccess();
}
