package unnamed;

import android.content.Context;

/**
 * Stand-in for the consent SDK's component registry: one per process, holding the executor and
 * the providers of the form manager and the consent information (consentInformation and
 * consentInfoProvider are the same provider).
 */
public final class ConsentComponents {
    private static ConsentComponents instance = null;

    public final ConsentExecutor executor = new ConsentExecutor();
    public final InstanceProvider formManagerProvider;
    public final InstanceProvider consentInfoProvider;
    public final InstanceProvider consentInformation;

    private ConsentComponents() {
        formManagerProvider = new InstanceProvider(() -> new ConsentFormManager(executor));
        consentInfoProvider = new InstanceProvider(
                () -> new ConsentStatusInfo(this, (ConsentFormManager) formManagerProvider.get()));
        consentInformation = consentInfoProvider;
    }

    public static synchronized ConsentComponents getInstance(Context context) {
        if (instance == null) {
            instance = new ConsentComponents();
        }
        return instance;
    }

    public static ConsentComponents from(Context context) {
        return getInstance(context);
    }

    /** For tests: forget the consent state and the test's settings. */
    public static synchronized void reset() {
        instance = null;
        ConsentStatusInfo.serverStatus = 1;
        ConsentStatusInfo.failUpdate = false;
        LoadedConsentForm.shows = 0;
    }
}
