package unnamed;

import java.util.AbstractMap;
import java.util.Collections;
import java.util.Map;
import java.util.Set;

/** Stand-in for the Kotlin stdlib's empty map, passed as no diagnostics properties. */
public final class EmptyProperties extends AbstractMap<String, Object> {
    public static final EmptyProperties INSTANCE = new EmptyProperties();

    private EmptyProperties() {
    }

    @Override
    public Set<Map.Entry<String, Object>> entrySet() {
        return Collections.emptySet();
    }
}
