package unnamed;

import java.util.Collections;
import java.util.Set;

/** Stand-in for the Kotlin stdlib's setOf(element). */
public final class SetHelpers {
    private SetHelpers() {
    }

    public static <T> Set<T> setOf(T element) {
        return Collections.singleton(element);
    }
}
