package unnamed;

/**
 * Stand-in for the consent SDK's task that tells a form listener why no form was shown:
 * 0 no consent information, 1 no privacy options form offered, 2 the consent form itself is
 * still required, 3 no form loaded.
 */
public final class CallbackTask implements Runnable {
    public final ConsentFormListener listener;
    public final byte code;

    public CallbackTask(ConsentFormListener listener, byte code) {
        this.listener = listener;
        this.code = code;
    }

    @Override
    public void run() {
        String error;
        switch (code) {
            case 0:
                error = "No consent information";
                break;
            case 1:
                error = "No privacy options form is offered";
                break;
            case 2:
                error = "Consent is still required";
                break;
            default:
                error = "No form is loaded";
                break;
        }
        listener.onConsentFormDismissed(error);
    }
}
