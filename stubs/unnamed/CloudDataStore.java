package unnamed;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stand-in for the realtime database SDK's reference/query: a location in the tree with an
 * optional order by a child's number and a limit to the last entries of that order.
 * Reads are answered once on the main thread, as the SDK does.
 */
public final class CloudDataStore {
    public final CloudClient client;
    public final CloudOption path;
    private final String orderChild;
    private final int lastCount;

    public CloudDataStore(CloudClient client, CloudOption path) {
        this(client, path, null, 0);
    }

    private CloudDataStore(CloudClient client, CloudOption path, String orderChild, int lastCount) {
        this.client = client;
        this.path = path;
        this.orderChild = orderChild;
        this.lastCount = lastCount;
    }

    /** The child location. */
    public CloudDataStore child(String child) {
        return new CloudDataStore(client, path.child(child));
    }

    /** Children ordered by the number at their child `name` (none first), then by key. */
    public CloudDataStore orderByChild(String name) {
        return new CloudDataStore(client, path, name, lastCount);
    }

    /** Only the last count children of the order. */
    public CloudDataStore limitToLast(int count) {
        return new CloudDataStore(client, path, orderChild, count);
    }

    public void setValue(Object value) throws JSONException {
        client.write(path.names, value);
    }

    /** Reads once. */
    public void addListenerForSingleValueEvent(CloudValueListener listener) throws JSONException {
        Handler main = new Handler(Looper.getMainLooper());
        try {
            Object value = client.read(path.names);
            List<CloudSnapshot> children = new ArrayList<>();
            if (value instanceof JSONObject) {
                JSONObject node = (JSONObject) value;
                for (Iterator<String> keys = node.keys(); keys.hasNext(); ) {
                    String key = keys.next();
                    children.add(new CloudSnapshot(key, node.get(key), new ArrayList<>()));
                }
            }
            Comparator<CloudSnapshot> byKey = Comparator.comparing(CloudSnapshot::getKey);
            // Keys compare as plain strings here, so "10" comes before "9"; the SDK puts integer
            // keys first, in numeric order.
            children.sort(orderChild == null ? byKey
                    : Comparator.comparingDouble(this::orderValue).thenComparing(byKey));
            // A count of 0 means no limit here, while the SDK's limitToLast throws for counts
            // below 1.
            if (lastCount > 0 && children.size() > lastCount) {
                children = new ArrayList<>(children.subList(children.size() - lastCount, children.size()));
            }
            String key = path.names.isEmpty() ? null : path.names.get(path.names.size() - 1);
            CloudSnapshot snapshot = new CloudSnapshot(key, value, children);
            main.post(() -> listener.onDataChange(snapshot));
        } catch (CloudError error) {
            main.post(() -> listener.onCancelled(error));
        }
    }

    private double orderValue(CloudSnapshot child) {
        Object value = child.getValue() instanceof JSONObject ? ((JSONObject) child.getValue()).opt(orderChild) : null;
        // Strings and booleans rank with missing values here, while the SDK orders null, false,
        // true, numbers, strings, then nodes.
        return value instanceof Number ? ((Number) value).doubleValue() : Double.NEGATIVE_INFINITY;
    }
}
