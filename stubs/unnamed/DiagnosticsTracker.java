package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** Stand-in for the purchases SDK's diagnostics tracker: keeps each event with its properties. */
public final class DiagnosticsTracker {
    public final List<Map<String, Object>> events = Collections.synchronizedList(new ArrayList<>());

    public void track(DiagnosticsEvent event, Map<String, ?> properties) {
        Map<String, Object> entry = new LinkedHashMap<>(properties);
        entry.put("event", event.name());
        events.add(entry);
    }
}
