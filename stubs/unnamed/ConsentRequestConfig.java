package unnamed;

/** Stand-in for the consent SDK's stored request parameters (the app passes a BuyRestoreCallback). */
public final class ConsentRequestConfig {
    public ConsentRequestConfig(BuyRestoreCallback parameters) {
    }
}
