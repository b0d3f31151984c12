/*
 * Runs the start-up once and prints the activity's ads, purchase and callback state without
 * asserting anything.
 */
package dev.norvanex.app;

import dev.norvanex.game.NativeGame;

import org.junit.Test;

/**
 * The README's start command (not part of the test run): the host launches AppActivity, the
 * game calls InitSdk once, and the UI thread runs its first 40 s. The native game's stand-in
 * prints each callback.
 */
public class Start extends AppRun {
    @Test
    public void run() throws Exception {
        // Printed before InitSdk, so it shows the launcher's state alone.
        System.out.println("AppActivity created: " + (AppActivity.instance == activity) + ", resumed: " + activity.resumed);
        NativeGame.start();
        // Waits for the ads SDK start-up, then lets 40 s of UI-thread time pass before the state
        // is printed.
        await(() -> activity.adsSdkStarted);
        advance(40);
        System.out.println("after InitSdk: banner " + (activity.bannerView != null) + ", interstitial " + (activity.interstitialAd != null)
                + ", rewarded " + (activity.rewardedAd != null) + ", purchases configured " + unnamed.SdkHelpers.isPurchasesConfigured());
        System.out.println("native callbacks since start: " + NativeGame.calls);
    }
}
