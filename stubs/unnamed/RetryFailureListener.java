package unnamed;

/** Stand-in for the consent SDK's listener of a failed retried update: the retry is over. */
public final class RetryFailureListener implements ConsentUpdateFailureListener {
    public final ConsentStatusInfo info;

    public RetryFailureListener(ConsentStatusInfo info) {
        this.info = info;
    }

    @Override
    public void onConsentInfoUpdateFailure(String error) {
        synchronized (info.lock) {
            info.retryRequestInProgress = false;
        }
    }
}
