package unnamed;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.TreeMap;

/**
 * Stand-in for the analytics SDK's log-event operation: running it records the event as
 * "name{param=value, ...}" (parameters sorted by name) in {@link #logged} and prints it.
 */
public final class LogEventOperation extends TimedTask {
    public static final List<String> logged = Collections.synchronizedList(new ArrayList<>());

    public final String name;
    public final Bundle params;

    public LogEventOperation(TaskReporter client, Long timestamp, String origin, String scope,
                             String name, Bundle params, boolean userEvent, boolean reportErrors) {
        super(client, reportErrors);
        this.name = name;
        this.params = params;
    }

    @Override
    public void execute() {
        TreeMap<String, Object> values = new TreeMap<>();
        if (params != null) {
            for (String key : params.keySet()) {
                values.put(key, params.get(key));
            }
        }
        String event = name + values;
        logged.add(event);
        System.out.println("analytics <- " + event);
    }
}
