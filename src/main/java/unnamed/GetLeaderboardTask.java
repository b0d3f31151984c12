/*
 * Reads one leaderboard category once and reports it as a JSON array. run builds a query on
 * leaderboard/<category> ordered by score, optionally cut to the last 10, and registers this
 * object as the single-value listener. onDataChange then walks the children from the end to get
 * best-first order. Every path ends in one AppActivity.OnRankDataCloud call with a success flag.
 */
package unnamed;

import android.util.Log;

import dev.norvanex.app.AppActivity;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/** Reports the category's entries as [{"id", "name", "score"}], best score first, 10 when limit_10. */
public final class GetLeaderboardTask implements Runnable, CloudValueListener {
    public final boolean limit_10;
    public final String category;

    public GetLeaderboardTask(boolean limit_10, String category) {
        this.limit_10 = limit_10;
        this.category = category;
    }

    @Override
    public final void run() {
        try {
            // AppActivity.instance and its databaseRoot must already be set; otherwise the throw
            // is reported as "Request failed".
            CloudDataStore query = AppActivity.instance.databaseRoot.child("leaderboard").child(category).orderByChild("score");
            if (limit_10) {
                // On an ascending score order, limitToLast keeps the highest scores. For example,
                // from scores 1 to 20 it keeps 11 to 20.
                query = query.limitToLast(10);
            }
            query.addListenerForSingleValueEvent(this);
        } catch (Throwable t) {
            Log.e("CUSTOM_ERROR", "", t);
            AppActivity.OnRankDataCloud(false, "Request failed");
        }
    }

    @Override
    public final void onDataChange(CloudSnapshot snapshot) {
        try {
            // The order is ascending by score, so the best entries are the last ones.
            List<CloudSnapshot> children = snapshot.getChildren();
            JSONArray entries = new JSONArray();
            // Walking backward reverses the ascending order: children scored 3, 7, 9 come out as
            // 9, 7, 3.
            for (int i = children.size() - 1; i >= 0; i--) {
                CloudSnapshot child = children.get(i);
                // Each child's value must be a JSONObject; any other shape throws, and the whole
                // report becomes "Request failed". A missing name or score becomes "" or 0.
                JSONObject stored = (JSONObject) child.getValue();
                entries.put(new JSONObject()
                        .put("id", child.getKey())
                        .put("name", stored.optString("name"))
                        .put("score", stored.optLong("score")));
            }
            AppActivity.OnRankDataCloud(true, entries.toString());
        } catch (Throwable t) {
            Log.e("CUSTOM_ERROR", "", t);
            AppActivity.OnRankDataCloud(false, "Request failed");
        }
    }

    @Override
    public final void onCancelled(CloudError error) {
        AppActivity.OnRankDataCloud(false, error.getMessage());
    }
}
