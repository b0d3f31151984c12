package unnamed;

import android.content.Context;

/**
 * Stand-in for the ads SDK's start-up entry point: it takes the start-up config and tells the
 * listener once the SDK is up, on the calling thread.
 */
public final class AdLoader {
    private AdLoader() {
    }

    public static void load(Context context, AdRequestData startupConfig, SdkStartListener listener) {
        listener.onSdkStarted();
    }
}
