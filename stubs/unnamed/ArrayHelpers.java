package unnamed;

import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.Set;

/** Stand-in for the Kotlin stdlib's Array.toSet(), keeping order. */
public final class ArrayHelpers {
    private ArrayHelpers() {
    }

    public static <T> Set<T> toSet(T[] elements) {
        return new LinkedHashSet<>(Arrays.asList(elements));
    }
}
