package unnamed;

import java.util.List;

/**
 * Stand-in for the realtime database SDK's read result: the key and value at one location and
 * its children in the query's order.
 */
public final class CloudSnapshot {
    private final String key;
    private final Object value;
    private final List<CloudSnapshot> children;

    CloudSnapshot(String key, Object value, List<CloudSnapshot> children) {
        this.key = key;
        this.value = value;
        this.children = children;
    }

    public String getKey() {
        return key;
    }

    /** A string, number or boolean, a JSONObject for a node, or null when nothing is stored. */
    public Object getValue() {
        // Unlike this stub, the SDK gives a Map for a node, not a JSONObject.
        return value;
    }

    public List<CloudSnapshot> getChildren() {
        return children;
    }
}
