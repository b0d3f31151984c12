package unnamed;

import android.content.Context;

/** Stand-in for the purchases SDK's configuration, built from PurchasesConfigBuilder. */
public final class PurchasesConfig {
    public final Context context;
    public final String apiKey;
    public final StoreType store;

    public PurchasesConfig(PurchasesConfigBuilder builder) {
        if (builder.apiKey == null || builder.apiKey.isEmpty()) {
            throw new IllegalArgumentException("An API key is required");
        }
        this.context = builder.context.getApplicationContext();
        this.apiKey = builder.apiKey;
        this.store = builder.store;
    }
}
