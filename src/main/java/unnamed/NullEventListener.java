/*
 * Event listener that reports API version 0 and whose onEvent always throws NullPointerException
 * through throw null.
 */
package unnamed;

import android.os.Bundle;

public final class NullEventListener extends EventListenerStub {
    @Override
    public final int getApiVersion() {
        return 0;
    }

    @Override
    public final void onEvent(String str, String str2, Bundle bundle, long j2) {
        throw null;
    }
}
