package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** Stand-in for the Kotlin stdlib's toList(): a read-only copy. */
public final class ListUtils {
    private ListUtils() {
    }

    public static <T> List<T> toList(List<T> list) {
        return Collections.unmodifiableList(new ArrayList<>(list));
    }
}
