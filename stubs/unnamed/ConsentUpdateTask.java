package unnamed;

import android.app.Activity;

/** Stand-in for the consent SDK's update task: runs one consent information update. */
public final class ConsentUpdateTask implements Runnable {
    public final ConsentComponents component;
    public final ConsentRequestConfig parameters;
    public final ConsentUpdateSuccessListener onSuccess;
    public final ConsentUpdateFailureListener onFailure;

    public ConsentUpdateTask(ConsentComponents component, Activity activity, ConsentRequestConfig parameters,
            ConsentUpdateSuccessListener onSuccess, ConsentUpdateFailureListener onFailure, byte kind,
            boolean appRequested) {
        this.component = component;
        this.parameters = parameters;
        this.onSuccess = onSuccess;
        this.onFailure = onFailure;
    }

    @Override
    public void run() {
        ((ConsentStatusInfo) component.consentInformation.get()).update(parameters, onSuccess, onFailure);
    }
}
