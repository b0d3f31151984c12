/*
 * Exposes an Android Context and four other shared objects through getters that callers use to
 * obtain them.
 */
package unnamed;

import android.content.Context;

public interface AppDependencies {
    Context getContext();

    di6 getRepository();

    dt1 getDispatcher();

    LoadedBannerAd getNetworkClient();

    we6 getConfig();
}
