package unnamed;

import android.content.Context;

/**
 * Stand-in for the realtime database SDK's per-app entry: one shared instance holding the
 * client once created, and what the client is created from.
 */
public final class CloudClientHolder {
    private static final CloudClientHolder INSTANCE = new CloudClientHolder();

    public CloudClient client;
    public Context appContext;
    /** The database address; null means the app's default database. */
    public String options;

    public static CloudClientHolder getInstance() {
        return INSTANCE;
    }
}
