package unnamed;

import android.content.Context;

/** Stand-in for the realtime database SDK's client factory. */
public final class CloudClientFactory {
    private CloudClientFactory() {
    }

    public static CloudClient create(Context appContext, String options) {
        return new CloudClient();
    }
}
