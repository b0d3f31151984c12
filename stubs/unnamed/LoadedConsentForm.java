package unnamed;

import android.app.Activity;

/**
 * Stand-in for the consent SDK's loaded form. Showing it uses it up (the manager's current form is
 * cleared), counts the show in shows, and the user closes it without changing the consent values;
 * the listener is told.
 */
public final class LoadedConsentForm {
    public static volatile int shows = 0;

    public final ConsentFormManager manager;

    public LoadedConsentForm(ConsentFormManager manager) {
        this.manager = manager;
    }

    public void show(Activity activity, ConsentFormListener listener) {
        manager.currentForm.compareAndSet(this, null);
        shows++;
        listener.onConsentFormDismissed(null);
    }
}
