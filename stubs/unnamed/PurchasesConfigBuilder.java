package unnamed;

import android.content.Context;

/** Stand-in for the purchases SDK's configuration builder: context and API key, Play store. */
public final class PurchasesConfigBuilder {
    public final Context context;
    public final String apiKey;
    public StoreType store = StoreType.PLAY_STORE;

    public PurchasesConfigBuilder(Context context, String apiKey) {
        this.context = context;
        this.apiKey = apiKey;
    }
}
