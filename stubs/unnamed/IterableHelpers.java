package unnamed;

import java.util.Collection;

/** Stand-in for the Kotlin stdlib's collectionSizeOrDefault. */
public final class IterableHelpers {
    private IterableHelpers() {
    }

    public static int sizeOrDefault(Iterable<?> elements, int fallback) {
        return elements instanceof Collection ? ((Collection<?>) elements).size() : fallback;
    }
}
