package unnamed;

import android.app.Activity;

/**
 * Stand-in for the consent SDK's consent information. Status: 0 unknown, 1 not required,
 * 2 required, 3 obtained. An update takes the status the consent server answers (serverStatus,
 * set by a test; 1 by default). A required or obtained status
 * comes with a form (the consent form, or the privacy options form), which the update loads.
 */
public final class ConsentStatusInfo {
    public static volatile int serverStatus = 1;

    public final ConsentComponents component;
    public final ConsentFormManager formSource;
    public final Object lock = new Object();
    public boolean retryRequestInProgress = false;
    public ConsentRequestConfig requestParameters = null;
    private int consentStatus = 0;
    private boolean updateCalled = false;

    public ConsentStatusInfo(ConsentComponents component, ConsentFormManager formSource) {
        this.component = component;
        this.formSource = formSource;
    }

    public void requestUpdate(Activity activity, BuyRestoreCallback parameters, ConsentUpdateSuccessListener onSuccess,
            ConsentUpdateFailureListener onFailure) {
        component.executor.execute(new ConsentUpdateTask(component, activity, new ConsentRequestConfig(parameters),
                onSuccess, onFailure, (byte) 0, true));
    }

    /** The update itself, run by ConsentUpdateTask. */
    void update(ConsentRequestConfig parameters, ConsentUpdateSuccessListener onSuccess,
            ConsentUpdateFailureListener onFailure) {
        int status = serverStatus;
        synchronized (lock) {
            requestParameters = parameters;
            consentStatus = status;
            updateCalled = true;
        }
        LoadedConsentForm form = status == 2 || status == 3 ? new LoadedConsentForm(formSource) : null;
        formSource.formReference.set(form);
        formSource.currentForm.set(form);
        // This update answers on the calling thread and never calls onFailure, while the SDK
        // answers on the main thread and reports failed requests to onFailure.
        onSuccess.onConsentInfoUpdateSuccess();
    }

    public int getConsentStatus() {
        synchronized (lock) {
            return consentStatus;
        }
    }

    public boolean canRequestAds() {
        int status = getConsentStatus();
        return status == 1 || status == 3;
    }

    public boolean hasConsentInfoUpdateBeenCalled() {
        synchronized (lock) {
            return updateCalled;
        }
    }
}
