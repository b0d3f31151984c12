/*
 * Drives AppActivity's ad setup through the game's static entry points and the UI thread's virtual
 * clock. The tests check that starting the ads attaches a bottom banner and then loads the
 * interstitial and the rewarded ad 3 s apart. They check that shows report OnVDState 0, 1 or 2 and
 * reload, and that failed loads and shows retry after 20 s. They also check how the consent status
 * and the IAB preference values become Unity and Facebook flags and privacy-form shows. Each test
 * starts from AppRun's freshly launched activity.
 */
package dev.norvanex.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.SharedPreferences;
import android.graphics.Color;
import android.preference.PreferenceManager;
import android.widget.RelativeLayout;

import com.facebook.ads.AdSettings;
import com.unity3d.ads.UnityAds;

import dev.norvanex.game.NativeGame;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;

import unnamed.ConsentStatusInfo;
import unnamed.InterstitialAdHandle;
import unnamed.LoadedConsentForm;
import unnamed.RewardedAdHandle;
import unnamed.SdkStartupTask;

public class AdsTest extends AppRun {
    private void startAds() throws InterruptedException {
        // The ad setup starts from NativeGame.start, and the helper returns once adsSdkStarted is
        // set.
        NativeGame.start();
        await(() -> activity.adsSdkStarted);
    }

    private SharedPreferences consentPrefs() {
        // The IAB TCF and GPP values are read from the default SharedPreferences, so the tests
        // write them there.
        return PreferenceManager.getDefaultSharedPreferences(activity);
    }

    private static void assertFlags(boolean consent, boolean optOut, String... facebookOptions) {
        assertEquals(consent, UnityAds.userConsent);
        assertEquals(optOut, UnityAds.userOptOut);
        // The Facebook options are compared as lists, so passing no options asserts that none are
        // set.
        assertEquals(Arrays.asList(facebookOptions), Arrays.asList(AdSettings.dataProcessingOptions));
    }

    @Test
    public void initSdkAttachesBannerAtBottomThenLoadsInterstitialAndRewarded() throws Exception {
        startAds();
        assertEquals(Color.parseColor("#1E88E5"), activity.getWindow().getStatusBarColor());
        assertTrue(activity.bannerView.isAttachedToWindow());
        assertEquals("banner-unit", activity.bannerView.currentAd.adUnitId);
        RelativeLayout.LayoutParams slot = (RelativeLayout.LayoutParams) activity.bannerView.getLayoutParams();
        assertEquals(RelativeLayout.TRUE, slot.getRules()[RelativeLayout.ALIGN_PARENT_BOTTOM]);
        assertNull(activity.interstitialAd);
        // The interstitial appears 3 s after start and the rewarded ad 3 s after that, 6 s in all.
        advance(3);
        assertEquals("interstitial-unit", activity.interstitialAd.adUnitId);
        assertNull(activity.rewardedAd);
        advance(3);
        assertEquals("rewarded-unit", activity.rewardedAd.adUnitId);
    }

    @Test
    public void initSdkWithAColourTheParserRefusesStillStartsTheAds() throws Exception {
        // The colour lacks '#', which Color.parseColor rejects with an exception, yet the banner
        // still loads with the given unit id.
        AppActivity.InitSdk("b", "i", "r", "1E88E5", true, 160f);
        await(() -> activity.adsSdkStarted);
        assertEquals("b", activity.bannerView.currentAd.adUnitId);
    }

    @Test
    public void showCyReportsClosedAndReloads() throws Exception {
        startAds();
        advance(3);
        InterstitialAdHandle shown = activity.interstitialAd;
        AppActivity.ShowCY();
        // After the show the handle is cleared, and 3 s later a different handle is loaded.
        awaitCall("OnVDState(0)");
        assertNull(activity.interstitialAd);
        advance(3);
        assertNotNull(activity.interstitialAd);
        assertNotSame(shown, activity.interstitialAd);
    }

    @Test
    public void showVdReportsWatchedClosedEarlyOrNothingShown() throws Exception {
        // Before ads start there is nothing to show, so the game hears 2. After 6 s a full watch
        // gives 0, and a reload 3 s later followed by an early close gives 1.
        AppActivity.ShowVD();
        awaitCall("OnVDState(2)");
        startAds();
        advance(6);
        AppActivity.ShowVD();
        awaitCall("OnVDState(0)");
        advance(3);
        RewardedAdHandle.closeEarly = true;
        AppActivity.ShowVD();
        awaitCall("OnVDState(1)");
        // The call list must hold exactly these three reports, in this order.
        assertEquals(List.of("OnVDState(2)", "OnVDState(0)", "OnVDState(1)"), NativeGame.calls);
    }

    @Test
    public void showCyAfterAdsRemovedReportsNothingShownAtOnce() throws Exception {
        startAds();
        advance(3);
        activity.destroyBannerAd();
        assertNull(activity.bannerView);
        AppActivity.ShowCY();
        // No await or idle happens before this check, so the report must be made during ShowCY
        // itself.
        assertEquals(List.of("OnVDState(2)"), NativeGame.calls);
    }

    @Test
    public void failedLoadsAndShowsAreRetriedAfter20s() throws Exception {
        // With loads failing, nothing is loaded 6 s in. Once loads work again, the retry 20 s
        // later loads the ad.
        InterstitialAdHandle.failLoad = true;
        startAds();
        advance(6);
        assertNull(activity.interstitialAd);
        InterstitialAdHandle.failLoad = false;
        advance(20);
        assertNotNull(activity.interstitialAd);

        InterstitialAdHandle.failShow = true;
        RewardedAdHandle.failShow = true;
        AppActivity.ShowCY();
        AppActivity.ShowVD();
        // Both failed shows report 2. Nothing reloads at 19 s, and both ads are back at 20 s.
        await(() -> NativeGame.calls.size() == 2);
        assertEquals(List.of("OnVDState(2)", "OnVDState(2)"), NativeGame.calls);
        advance(19);
        assertNull(activity.interstitialAd);
        assertNull(activity.rewardedAd);
        advance(1);
        assertNotNull(activity.interstitialAd);
        assertNotNull(activity.rewardedAd);
    }

    @Test
    public void requiredConsentFormIsShownBeforeAdsStartWithItsFlags() throws Exception {
        ConsentStatusInfo.serverStatus = 2;
        // With status 2, the form is shown once before adsSdkStarted is set. A purpose string
        // starting with 0 leaves Unity consent false.
        consentPrefs().edit().putInt("IABTCF_gdprApplies", 1).putString("IABTCF_PurposeConsents", "0111").commit();
        startAds();
        assertEquals(1, LoadedConsentForm.shows);
        assertFlags(false, false);
    }

    @Test
    public void consentValuesGiveUnityAndFacebookFlags() throws Exception {
        ConsentStatusInfo.serverStatus = 3;
        startAds();
        // No TCF/GPP values: opt-out follows consent status 3.
        assertFlags(true, true, "LDU");

        // A TCF string starting with 1 under GDPR gives consent and clears opt-out.
        consentPrefs().edit().putInt("IABTCF_gdprApplies", 1).putString("IABTCF_PurposeConsents", "1000").commit();
        activity.applyConsentSettings();
        assertFlags(true, false);

        consentPrefs().edit().putInt("IABTCF_gdprApplies", 0)
                .putString("IABGPP_GppSID", "7").putString("IABGPP_HDR_GppString", "DBABL~BVQqAAAAAg").commit();
        activity.applyConsentSettings();
        assertFlags(true, false);

        // The two GPP strings differ only in their last character, and that alone turns opt-out
        // and "LDU" back on.
        consentPrefs().edit().putString("IABGPP_HDR_GppString", "DBABL~BVQqAAAAAA").commit();
        activity.applyConsentSettings();
        assertFlags(true, true, "LDU");
    }

    @Test
    public void consentRecheckAfter30sShowsPrivacyFormOnlyWhenIncomplete() throws Exception {
        ConsentStatusInfo.serverStatus = 3;
        consentPrefs().edit().putInt("IABTCF_gdprApplies", 1).putString("IABTCF_PurposeConsents", "1101").commit();
        startAds();
        // Unity's flags are reset here, so those checked after the form come from closing the
        // form, not from startup.
        UnityAds.reset();
        // The recheck falls due at 30 s after start: no form at 29 s, and one show at 30 s.
        advance(29);
        assertEquals(0, LoadedConsentForm.shows);
        advance(1);
        assertEquals(1, LoadedConsentForm.shows);
        // Closing the privacy form applies the consent values again.
        assertFlags(true, false);

        consentPrefs().edit().putString("IABTCF_PurposeConsents", "1111").commit();
        // Kind 6 is run directly, the same work the 30 s recheck does. With "1111" it finds
        // nothing incomplete and shows no form.
        new SdkStartupTask(activity, (byte) 6).run();
        assertEquals(1, LoadedConsentForm.shows);

        consentPrefs().edit().putInt("IABTCF_gdprApplies", 0).putString("IABGPP_GppSID", "7").commit();
        // With GDPR off and GPP section "7" set, the values count as incomplete again, and a
        // second form is shown.
        new SdkStartupTask(activity, (byte) 6).run();
        assertEquals(2, LoadedConsentForm.shows);
    }
}
