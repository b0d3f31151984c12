package unnamed;

/** Stand-in for the consent SDK's listener of a successful retried update: the retry is over. */
public final class RetrySuccessListener implements ConsentUpdateSuccessListener {
    public final ConsentStatusInfo info;

    public RetrySuccessListener(ConsentStatusInfo info) {
        this.info = info;
    }

    @Override
    public void onConsentInfoUpdateSuccess() {
        synchronized (info.lock) {
            info.retryRequestInProgress = false;
        }
    }
}
