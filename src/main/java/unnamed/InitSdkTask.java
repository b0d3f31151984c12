/*
 * Copies the settings handed over by InitSdk onto the shared AppActivity.instance, then starts
 * sign-in observation and the consent flow. The unit ids and the screen height are stored first,
 * so they are in place before initConsentManager starts the chain that ends in the ads SDK start
 * and the ad loads.
 */
package unnamed;

import android.graphics.Color;
import android.util.Log;

import dev.norvanex.app.AppActivity;

/**
 * InitSdk on the UI thread: keeps the three ad unit ids and the banner slot height, starts
 * auth-state observing and consent (which starts the ads), then colours the status bar in portrait.
 */
public final class InitSdkTask implements Runnable {
    public final String bannerUnitId;
    public final String interstitialUnitId;
    public final String rewardedUnitId;
    public final String topColorHex;
    public final boolean portrait;
    public final float screenHeightPx;

    public InitSdkTask(String bannerUnitId, String interstitialUnitId, String rewardedUnitId, String topColorHex,
            boolean portrait, float screenHeightPx) {
        this.bannerUnitId = bannerUnitId;
        this.interstitialUnitId = interstitialUnitId;
        this.rewardedUnitId = rewardedUnitId;
        this.topColorHex = topColorHex;
        this.portrait = portrait;
        this.screenHeightPx = screenHeightPx;
    }

    @Override
    public final void run() {
        try {
            // AppActivity.instance must be set before this runs; a null throws and is only logged.
            AppActivity a = AppActivity.instance;
            a.bannerAdUnitId = this.bannerUnitId;
            a.interstitialAdUnitId = this.interstitialUnitId;
            a.rewardedAdUnitId = this.rewardedUnitId;
            a.screenHeightPx = this.screenHeightPx;
            a.observeAuthState();
            a.initConsentManager();
            // In landscape the status bar is left unchanged.
            if (this.portrait) {
                // parseColor throws on a string it cannot parse, such as an empty one. The catch
                // then logs it, and the steps above have already run.
                a.getWindow().setStatusBarColor(Color.parseColor(this.topColorHex));
            }
        } catch (Throwable t) {
            Log.e("CUSTOM_ERROR", "", t);
        }
    }
}
