package unnamed;

import android.content.Context;

/**
 * Stand-in for the consent SDK's component registry: one per process, holding the executor and
 * the providers of the form manager and the consent information.
 */
public final class ConsentComponents {
    private static ConsentComponents instance = null;

    public final ConsentExecutor executor = new ConsentExecutor();
    public final InstanceProvider formManagerProvider;
    public final InstanceProvider consentInformation;

    private ConsentComponents() {
        formManagerProvider = new InstanceProvider(() -> new ConsentFormManager(executor));
        consentInformation = new InstanceProvider(
                () -> new ConsentStatusInfo(this, (ConsentFormManager) formManagerProvider.get()));
    }

    public static synchronized ConsentComponents from(Context context) {
        if (instance == null) {
            instance = new ConsentComponents();
        }
        return instance;
    }

    /** For tests: forget the consent state and the test's settings. */
    public static synchronized void reset() {
        instance = null;
        ConsentStatusInfo.serverStatus = 1;
        LoadedConsentForm.shows = 0;
    }
}
