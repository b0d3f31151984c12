package unnamed;

/** Stand-in for the consent SDK's task run after a form is shown: it loads the next form offered. */
public final class DeferredTask implements Runnable {
    public final ConsentFormManager manager;

    public DeferredTask(ConsentFormManager manager, byte kind) {
        this.manager = manager;
    }

    @Override
    public void run() {
        if (manager.formReference.get() != null && manager.currentForm.get() == null) {
            manager.currentForm.set(new LoadedConsentForm(manager));
        }
    }
}
