package dev.norvanex.game;

import dev.norvanex.app.AppActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;

/**
 * Stand-in for the native game: a Robolectric shadow of AppActivity's five native callbacks.
 * Each call is recorded in order and printed. start() makes the call the game makes after start.
 * It is the activity's shadow too, so it extends Robolectric's.
 */
@Implements(AppActivity.class)
public class NativeGame extends ShadowActivity {
    public static final List<String> calls = Collections.synchronizedList(new ArrayList<>());

    private static void record(String call) {
        calls.add(call);
        System.out.println("native <- " + call);
    }

    public static void start() {
        AppActivity.InitSdk("banner-unit", "interstitial-unit", "rewarded-unit", "#1E88E5", true, 160f);
    }

    @Implementation
    protected static void OnVDState(int vdState) {
        record("OnVDState(" + vdState + ")");
    }

    @Implementation
    protected static void OnSignIn(String id, String userToken, String errorMessage) {
        record("OnSignIn(" + id + ", " + userToken + ", " + errorMessage + ")");
    }

    @Implementation
    protected static void OnBuyState(int status, String productId) {
        record("OnBuyState(" + status + ", " + productId + ")");
    }

    @Implementation
    protected static void OnUserDataCloud(boolean isSuccess, String jsonData) {
        record("OnUserDataCloud(" + isSuccess + ", " + jsonData + ")");
    }

    @Implementation
    protected static void OnRankDataCloud(boolean isSuccess, String jsonData) {
        record("OnRankDataCloud(" + isSuccess + ", " + jsonData + ")");
    }
}
