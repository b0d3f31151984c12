package unnamed;

import android.app.Activity;

import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Stand-in for the consent SDK's form manager: formReference is the form the last update offered,
 * currentForm the form loaded and ready to show.
 */
public final class ConsentFormManager {
    public final AtomicReference<LoadedConsentForm> formReference = new AtomicReference<>();
    public final AtomicReference<LoadedConsentForm> currentForm = new AtomicReference<>();
    public final Executor executor;

    public ConsentFormManager(Executor executor) {
        this.executor = executor;
    }

    /** Shows the consent form when consent is required (status 2); otherwise tells the listener at once. */
    public static void loadAndShowIfRequired(Activity activity, ConsentFormListener listener) {
        ConsentComponents components = ConsentComponents.from(activity);
        ConsentStatusInfo info = (ConsentStatusInfo) components.consentInformation.get();
        ConsentFormManager forms = (ConsentFormManager) components.formManagerProvider.get();
        if (info.getConsentStatus() != 2) {
            listener.onConsentFormDismissed(null);
            return;
        }
        // Only a form that the last update loaded is shown here, while the SDK loads the form
        // itself when consent is required.
        LoadedConsentForm form = forms.currentForm.get();
        if (form == null) {
            listener.onConsentFormDismissed("No consent form is loaded");
            return;
        }
        form.show(activity, listener);
    }
}
