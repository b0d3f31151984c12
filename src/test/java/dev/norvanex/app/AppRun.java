/*
 * Base for the Robolectric tests. Before each test it clears the recorded game calls and the
 * static state of the ad, consent, billing, auth, session, cloud and analytics classes. It then
 * launches the activity class named by the manifest's launcher intent. await polls the main looper
 * in real time, and advance moves the looper's virtual clock.
 */
package dev.norvanex.app;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.facebook.ads.AdSettings;
import com.google.firebase.auth.FirebaseAuth;
import com.unity3d.ads.UnityAds;

import dev.norvanex.game.NativeGame;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.CloudClient;
import unnamed.ConsentComponents;
import unnamed.InterstitialAdHandle;
import unnamed.LogEventOperation;
import unnamed.PurchasesOrchestrator;
import unnamed.RewardedAdHandle;
import unnamed.SessionData;

/**
 * Starts AppActivity as the host does, through the manifest's launcher intent, with the
 * native game's stand-in recording every callback.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppRun {
    /**
     * A new activity is created by launch for every test.
     */
    protected AppActivity activity;

    @Before
    public final void launch() throws Exception {
        NativeGame.calls.clear();
        // The stand-ins' state is static: every test starts from a new outside world.
        InterstitialAdHandle.reset();
        RewardedAdHandle.reset();
        ConsentComponents.reset();
        UnityAds.reset();
        AdSettings.reset();
        PurchasesOrchestrator.reset();
        FirebaseAuth.reset();
        SessionData.reset();
        CloudClient.reset();
        LogEventOperation.logged.clear();
        Context context = RuntimeEnvironment.getApplication();
        Intent launcher = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // The launcher component decides the class, and asSubclass fails the test at once if it is
        // not an AppActivity.
        Class<? extends AppActivity> screen = Class.forName(launcher.getComponent().getClassName()).asSubclass(AppActivity.class);
        // setup() takes the activity through creation to a resumed, visible state before any test
        // body runs.
        activity = Robolectric.buildActivity(screen, launcher).setup().get();
    }

    /** Runs the UI thread's queue until the condition holds, for at most 10 s of real time. */
    protected static void await(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            // Idling each round runs work that background threads have posted to the main looper
            // meanwhile.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            // On timeout, the failure message lists the game calls made so far.
            assertTrue("timed out; calls so far: " + NativeGame.calls, System.currentTimeMillis() < end);
            // The short sleep gives background threads time to post their results.
            Thread.sleep(10);
        }
    }

    /** Waits until the native game has been given this call. */
    protected static void awaitCall(String call) throws InterruptedException {
        await(() -> NativeGame.calls.contains(call));
    }

    /** Moves the UI thread's clock on, running what falls due. */
    protected static void advance(long seconds) {
        // Only tasks due within the span run. For example, advance(3) runs a load posted 3 s ahead
        // but not one posted 20 s ahead.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }
}
