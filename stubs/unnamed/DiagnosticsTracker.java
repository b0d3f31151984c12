package unnamed;

import java.util.Map;

/** Stand-in for the purchases SDK's diagnostics tracker: nothing reads its events, so it keeps none. */
public final class DiagnosticsTracker {
    public void track(DiagnosticsEvent event, Map<String, ?> properties) {
    }
}
