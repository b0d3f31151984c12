package unnamed;

import java.util.AbstractMap;
import java.util.Collections;
import java.util.Map;
import java.util.Set;

/** Stand-in for the Kotlin stdlib's empty map, passed as no extra product query options. */
public final class EmptyOptions extends AbstractMap<String, Object> {
    public static final EmptyOptions INSTANCE = new EmptyOptions();

    private EmptyOptions() {
    }

    @Override
    public Set<Map.Entry<String, Object>> entrySet() {
        return Collections.emptySet();
    }
}
