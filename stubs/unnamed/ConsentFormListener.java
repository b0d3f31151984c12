package unnamed;

/** Stand-in for the consent SDK's form listener: error is null when the form was shown and closed. */
public interface ConsentFormListener {
    void onConsentFormDismissed(String error);
}
