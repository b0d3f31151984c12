package unnamed;

import android.content.Context;

/**
 * Accessors for shared app services; implementations supply each one.
 */
public interface AppDependencies {
    Context getContext();

    di6 getRepository();

    dt1 getDispatcher();

    n83 getNetworkClient();

    we6 getConfig();
}
