package unnamed;

/** Stand-in for the purchases SDK's app state: whether the app is in the background. */
public final class PurchasesAppState {
    public final boolean inBackground;

    public PurchasesAppState(boolean inBackground) {
        this.inBackground = inBackground;
    }
}
