/*
 * Exercises cloud save, load and leaderboard calls end to end through AppActivity's static entry
 * points, and checks the exact callback text the native game receives. Helpers sign accounts in
 * directly on FirebaseAuth, make a call and return the first callback it produces, and build or
 * parse the expected OnRankDataCloud texts. The tests cover reading back after signing out and in,
 * refusal while signed out, empty and refused reads, overwrite versus keep-best writes, and the
 * order and limit of leaderboard reads.
 */
package dev.norvanex.app;

import static org.junit.Assert.assertEquals;

import com.google.firebase.auth.FirebaseAuth;

import dev.norvanex.game.NativeGame;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.junit.Test;

import unnamed.CloudClient;

public class CloudTest extends AppRun {
    /** Signs in another Google account, as its ID token names it. */
    private static String signIn(String account) {
        // The account name is part of the token, so each name signs in its own user, as the twelve
        // distinct entries in the last test show.
        FirebaseAuth.getInstance().signInWithIdToken("google.com", "google.id-token." + account + ".nonce");
        return FirebaseAuth.getInstance().getCurrentUser().info.uid;
    }

    /** Makes the game's call and returns the callback it leads to. */
    private static String result(Runnable call) throws InterruptedException {
        // Only the first callback after the call is returned; any later ones are ignored.
        int before = NativeGame.calls.size();
        call.run();
        await(() -> NativeGame.calls.size() > before);
        return NativeGame.calls.get(before);
    }

    private static String entry(String uid, long score) {
        // The text matches JSONObject's compact output, with name before score.
        return "OnRankDataCloud(true, {\"name\":\"" + uid + "\",\"score\":" + score + "})";
    }

    private static List<Long> scores(String call) throws Exception {
        // The prefix and the closing ')' are cut off, leaving the JSON array.
        JSONArray entries = new JSONArray(call.substring("OnRankDataCloud(true, ".length(), call.length() - 1));
        List<Long> scores = new ArrayList<>();
        for (int i = 0; i < entries.length(); i++) {
            scores.add(entries.getJSONObject(i).getLong("score"));
        }
        return scores;
    }

    @Test
    public void savedDataIsReadBackAfterSigningInAgain() throws Exception {
        // Without the auth-state observer, SignInGoogle would produce no OnSignIn to wait for.
        activity.observeAuthState(); // as InitSdkTask does
        advance(0);
        result(AppActivity::SignInGoogle); // OnSignIn
        String uid = FirebaseAuth.getInstance().getCurrentUser().info.uid;
        assertEquals("OnUserDataCloud(true, {\"coins\":77})", result(() -> AppActivity.SaveUserDataCloud("{\"coins\":77}")));
        // The result is discarded; only the later write's outcome is compared.
        result(() -> AppActivity.SetLeaderboard("forest", 640, true));
        AppActivity.SignOutGoogle();
        result(AppActivity::SignInGoogle);
        assertEquals(uid, FirebaseAuth.getInstance().getCurrentUser().info.uid);
        assertEquals("OnUserDataCloud(true, {\"coins\":77})", result(AppActivity::GetUserDataCloud));
        // 500 is below the 640 stored before the sign-out, so 640 is kept and reported.
        assertEquals(entry(uid, 640), result(() -> AppActivity.SetLeaderboard("forest", 500, true)));
    }

    @Test
    public void signedOutUserIsRefused() throws Exception {
        assertEquals("OnUserDataCloud(false, Not signed in)", result(() -> AppActivity.SaveUserDataCloud("{}")));
        assertEquals("OnUserDataCloud(false, Not signed in)", result(AppActivity::GetUserDataCloud));
        assertEquals("OnRankDataCloud(false, Not signed in)", result(() -> AppActivity.SetLeaderboard("stage1", 5, false)));
    }

    @Test
    public void readWithNothingSavedOrCancelled() throws Exception {
        signIn("player");
        assertEquals("OnUserDataCloud(false, No data)", result(AppActivity::GetUserDataCloud));
        CloudClient.refuseNextRead = "Read refused";
        assertEquals("OnUserDataCloud(false, Read refused)", result(AppActivity::GetUserDataCloud));
    }

    @Test
    public void setLeaderboardOverwrites() throws Exception {
        String uid = signIn("player");
        result(() -> AppActivity.SetLeaderboard("stage1", 50, false));
        // Without higher, the lower score 20 replaces 50.
        assertEquals(entry(uid, 20), result(() -> AppActivity.SetLeaderboard("stage1", 20, false)));
        // Leaderboard reads add the uid as "id" to each entry.
        assertEquals("OnRankDataCloud(true, [{\"id\":\"" + uid + "\",\"name\":\"" + uid + "\",\"score\":20}])",
                result(() -> AppActivity.GetLeaderboard("stage1", true)));
    }

    @Test
    public void higherKeepsTheBestScore() throws Exception {
        String uid = signIn("player");
        assertEquals(entry(uid, 50), result(() -> AppActivity.SetLeaderboard("stage1", 50, true)));
        assertEquals(entry(uid, 70), result(() -> AppActivity.SetLeaderboard("stage1", 70, true)));
        // 30 does not beat 70, so 70 stays stored and is reported.
        assertEquals(entry(uid, 70), result(() -> AppActivity.SetLeaderboard("stage1", 30, true)));
    }

    @Test
    public void leaderboardIsBestFirstAndLimitedToTen() throws Exception {
        for (int i = 0; i < 12; i++) {
            signIn("player" + i);
            // Since 5 and 12 share no factor, i*5 % 12 visits 0..11 once each. For example, i=1
            // gives 50, i=2 gives 100 and i=3 gives 30.
            long score = (i * 5) % 12 * 10; // 0..110, not in order
            result(() -> AppActivity.SetLeaderboard("stage1", score, false));
        }
        // With true, the read is best first and cut to ten, so 10 and 0 drop off.
        assertEquals(List.of(110L, 100L, 90L, 80L, 70L, 60L, 50L, 40L, 30L, 20L),
                scores(result(() -> AppActivity.GetLeaderboard("stage1", true))));
        // With false, all twelve entries come back.
        assertEquals(12, scores(result(() -> AppActivity.GetLeaderboard("stage1", false))).size());
    }
}
