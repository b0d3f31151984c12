package unnamed;

import java.util.Collections;
import java.util.List;

/** Stand-in for the Kotlin stdlib's listOf(element): a read-only one-element list. */
public final class ListHelpers {
    private ListHelpers() {
    }

    public static <T> List<T> listOf(T element) {
        return Collections.singletonList(element);
    }
}
