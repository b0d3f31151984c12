package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Stand-in for the realtime database SDK's location type: the path a store points at.
 * DEFAULT is the database root.
 */
public final class CloudOption {
    public static final CloudOption DEFAULT = new CloudOption(Collections.emptyList());

    final List<String> names;

    private CloudOption(List<String> names) {
        this.names = names;
    }

    /** The child path; "a/b" goes two levels down, empty segments add nothing. */
    CloudOption child(String path) {
        List<String> names = new ArrayList<>(this.names);
        for (String name : path.split("/")) {
            if (!name.isEmpty()) {
                names.add(name);
            }
        }
        return new CloudOption(Collections.unmodifiableList(names));
    }
}
