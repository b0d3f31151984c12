/*
 * Writes one leaderboard entry for the signed-in user and reports the outcome through
 * AppActivity.OnRankDataCloud. run checks the user, builds the entry and its database reference,
 * then either writes at once or, with higher, registers itself for a single read. The answer to
 * that read arrives in onDataChange or onCancelled. entry and entryRef are set in run and read in
 * onDataChange, so the callbacks depend on run having reached the read. Every path, thrown errors
 * included, ends in a report to the game.
 */
package unnamed;

import android.util.Log;

import dev.norvanex.app.AppActivity;

import org.json.JSONObject;

/**
 * Stores the signed-in user's entry {"name", "score"} at leaderboard/category/uid. With higher,
 * the stored entry is read first and replaced only when there is none or the score beats it;
 * the entry reported is the one stored in the end.
 */
public final class SetLeaderboardTask implements Runnable, CloudValueListener {
    public final String category;
    public final long score;
    public final boolean higher;
    /**
     * Set by run just before the read is requested; onDataChange writes through the same
     * reference.
     */
    private CloudDataStore entryRef;
    private JSONObject entry;

    public SetLeaderboardTask(String category, long score, boolean higher) {
        this.category = category;
        this.score = score;
        this.higher = higher;
    }

    @Override
    public final void run() {
        try {
            final AuthUser usr = AppActivity.instance.firebaseAuth.getCurrentUser();
            if (usr == null) {
                AppActivity.OnRankDataCloud(false, "Not signed in");
                return;
            }
            final String uid = usr.info.uid;
            // An empty uid is refused before it is used as the entry's key.
            if (uid.isEmpty()) {
                AppActivity.OnRankDataCloud(false, "User id empty");
                return;
            }
            // The signed-in user has no display name here, so the uid is the entry's name.
            entry = new JSONObject().put("name", uid).put("score", score);
            entryRef = AppActivity.instance.databaseRoot.child("leaderboard").child(category).child(uid);
            if (higher) {
                // Nothing is reported from run on this branch; the report comes from onDataChange
                // or onCancelled.
                entryRef.addListenerForSingleValueEvent(this);
            } else {
                entryRef.setValue(entry);
                // The reported entry is the one just written, whatever was stored there before.
                AppActivity.OnRankDataCloud(true, entry.toString());
            }
        } catch (Throwable t) {
            Log.e("CUSTOM_ERROR", "", t);
            AppActivity.OnRankDataCloud(false, "Request failed");
        }
    }

    @Override
    public final void onDataChange(CloudSnapshot snapshot) {
        try {
            JSONObject stored = (JSONObject) snapshot.getValue();
            // The comparison is strict. Stored 70 with score 30 or 70 keeps the stored entry;
            // stored 50 with score 70 writes. A missing entry reads as null and is always written.
            if (stored == null || score > stored.getLong("score")) {
                entryRef.setValue(entry);
                stored = entry;
            }
            // stored is now either the untouched entry or the one just written, so the game gets
            // what the database holds.
            AppActivity.OnRankDataCloud(true, stored.toString());
        } catch (Throwable t) {
            Log.e("CUSTOM_ERROR", "", t);
            AppActivity.OnRankDataCloud(false, "Request failed");
        }
    }

    @Override
    public final void onCancelled(CloudError error) {
        // A cancelled read writes nothing.
        AppActivity.OnRankDataCloud(false, error.getMessage());
    }
}
