package unnamed;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stand-in for the realtime database SDK's connection. The database itself is kept in memory as
 * one JSON tree shared by every client: nodes are JSONObjects, leaves strings, numbers or booleans.
 */
public final class CloudClient {
    private static JSONObject data = new JSONObject();
    /** Tests set this to have the next read cancelled with this message. */
    public static String refuseNextRead;

    /** Empties the database (tests). */
    public static synchronized void reset() {
        data = new JSONObject();
        refuseNextRead = null;
    }

    /** The value at path, a copy for a node; null when nothing is stored there. */
    synchronized Object read(List<String> path) throws JSONException {
        if (refuseNextRead != null) {
            String message = refuseNextRead;
            refuseNextRead = null;
            throw new CloudError(message);
        }
        Object node = data;
        for (String name : path) {
            if (!(node instanceof JSONObject)) {
                return null;
            }
            node = ((JSONObject) node).opt(name);
        }
        return node instanceof JSONObject ? new JSONObject(node.toString()) : node;
    }

    /** Stores value at a path below the root (a node is copied). */
    synchronized void write(List<String> path, Object value) throws JSONException {
        JSONObject node = data;
        // An empty path fails here, though the SDK can write its root.
        for (String name : path.subList(0, path.size() - 1)) {
            Object next = node.opt(name);
            if (!(next instanceof JSONObject)) {
                next = new JSONObject();
                node.put(name, next);
            }
            node = (JSONObject) next;
        }
        // An empty node is stored and read back here, while the SDK stores nothing for it.
        node.put(path.get(path.size() - 1), value instanceof JSONObject ? new JSONObject(value.toString()) : value);
    }
}
