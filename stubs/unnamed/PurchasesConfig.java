package unnamed;

/** Stand-in for the purchases SDK's configuration, built from PurchasesConfigBuilder. */
public final class PurchasesConfig {
    public final StoreType store;

    public PurchasesConfig(PurchasesConfigBuilder builder) {
        if (builder.apiKey == null || builder.apiKey.isEmpty()) {
            throw new IllegalArgumentException("An API key is required");
        }
        this.store = builder.store;
    }
}
