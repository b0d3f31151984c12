package unnamed;

import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.Set;

/** Stand-in for the Kotlin stdlib's Iterable.toSet(), keeping order. */
public final class CollectionHelpers {
    private CollectionHelpers() {
    }

    public static <T> Set<T> toSet(Collection<T> elements) {
        return new LinkedHashSet<>(elements);
    }
}
