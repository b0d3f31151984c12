/*
 * Hosts the native game activity and connects it to sign-in, analytics, cloud data, ads, consent
 * and in-app purchases. Each static entry point reads the shared instance and either reports a
 * failure, returns, or posts a task to the UI thread; results reach the native side through the
 * static native On* callbacks. onCreate sets instance, mainHandler and the Firebase and cloud
 * clients, and onDestroy tears them down and exits the process, so most members rely on onCreate
 * having run. A purchase awaiting confirmation is stored as a sku plus a handled purchase key in
 * the "revenuecat_pending_purchase" preferences. resumePendingPurchase and
 * refreshSubscriptionStatus fetch customer info, restorePendingPurchase checks it against that
 * key, and schedulePurchaseRetry re-posts pendingPurchaseRetry only while the activity is resumed.
 */
package dev.norvanex.app;

import ads_mobile_sdk.LoadedBannerAd;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.facebook.ads.AdSettings;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.auth.FirebaseAuth;
import com.unity3d.ads.UnityAds;

import dev.norvanex.lib.NorvanexActivity;
import dev.norvanex.lib.NorvanexGLSurfaceView;
import dev.norvanex.lib.SharedLoader;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import kotlin.NoWhenBranchMatchedException;
import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.collections.SetsKt;
import kotlin.text.StringsKt;

import unnamed.AdRequestData;
import unnamed.AdSizeSpec;
import unnamed.AuthStateDispatch;
import unnamed.AuthStateObserver;
import unnamed.BannerAdHandle;
import unnamed.BannerAdView;
import unnamed.BannerLoadCallback;
import unnamed.BannerRequest;
import unnamed.BuyRestoreCallback;
import unnamed.CloudClient;
import unnamed.CloudClientFactory;
import unnamed.CloudClientHolder;
import unnamed.CloudDataStore;
import unnamed.CloudOption;
import unnamed.ConsentComponents;
import unnamed.ConsentResultCallback;
import unnamed.ConsentStatusInfo;
import unnamed.CustomerInfoCallback;
import unnamed.CustomerInfoData;
import unnamed.CustomerInfoUpdateListener;
import unnamed.DiagnosticsEvent;
import unnamed.DiagnosticsTracker;
import unnamed.EntitlementData;
import unnamed.FetchPolicy;
import unnamed.GetLeaderboardTask;
import unnamed.IdentityManager;
import unnamed.InitSdkTask;
import unnamed.InterstitialAdHandle;
import unnamed.InterstitialCallbacks;
import unnamed.InterstitialLoadCallback;
import unnamed.LogCategory;
import unnamed.LogCategoryMappings;
import unnamed.LogErrorTask;
import unnamed.LogEventOperation;
import unnamed.LogEventTask;
import unnamed.LogMessageSupplier;
import unnamed.LogSettings;
import unnamed.LogSeverity;
import unnamed.LogTagBuilder;
import unnamed.PendingPurchaseCallback;
import unnamed.PendingPurchaseCheck;
import unnamed.ProductCategory;
import unnamed.ProductDetailsCallback;
import unnamed.ProductsFetchCallback;
import unnamed.PurchasesClient;
import unnamed.PurchasesConfig;
import unnamed.PurchasesConfigBuilder;
import unnamed.PurchasesOrchestrator;
import unnamed.RestoreAction;
import unnamed.RestoreResultCallback;
import unnamed.RewardCallback;
import unnamed.RewardedAdHandle;
import unnamed.RewardedCallbacks;
import unnamed.RewardedLoadCallback;
import unnamed.SdkHelpers;
import unnamed.SdkStartupTask;
import unnamed.SessionData;
import unnamed.SetLeaderboardTask;
import unnamed.ShareTask;
import unnamed.StoreType;
import unnamed.StringTask;
import unnamed.SubscriptionStatusCallback;
import unnamed.TrackingRestoreCallback;
import unnamed.TransactionData;
import unnamed.UiTask;
import unnamed.WindowAttributesHelper;

public class AppActivity extends NorvanexActivity {
    public SessionData credentialManager = null;

    static{
        // Runs once when the class is initialized, before any static or instance method of this
        // class executes.
        SharedLoader.load();
    }

    /**
     * Set in onCreate only when this activity is the task root, and cleared in onDestroy. Every
     * static entry point checks it first, except the sign-out methods and IsSignIn.
     */
    public static AppActivity instance = null;
    public String pendingSku = "";

    // The ads SDK's application id; replace before release, as the purchases API key
    public String adsAppId = "REPLACE_WITH_ADS_APP_ID";
    /**
     * The three ad unit ids stay empty until assigned; each load request reads the current value
     * at load time.
     */
    public String bannerAdUnitId = "";
    public String interstitialAdUnitId = "";
    public String rewardedAdUnitId = "";
    public BannerAdView bannerView = null;
    public InterstitialAdHandle interstitialAd = null;
    public InterstitialLoadCallback interstitialLoadCallback = null;
    public InterstitialCallbacks interstitialCallbacks = null;
    public RewardedAdHandle rewardedAd = null;
    public RewardedLoadCallback rewardedLoadCallback = null;
    public RewardedCallbacks rewardedCallbacks = null;
    public RewardCallback rewardCallback = null;
    public ConsentStatusInfo consentInfo = null;
    public Handler mainHandler = null;
    /**
     * Guard for initializeSdkOnce, set before startup begins so later calls return at once.
     */
    public boolean sdkInitialized = false;
    public boolean adsSdkStarted = false;
    public boolean rewardEarned = false;
    /**
     * True between onResume and onPause; schedulePurchaseRetry posts nothing while it is false.
     */
    public boolean resumed = false;
    /**
     * Set only by destroyBannerAd. Once set, ShowCY answers with state 2 immediately and
     * refreshSubscriptionStatus also re-fetches entitlement.
     */
    public boolean adsRemoved = false;
    /**
     * Read by createBannerAd to cap the banner height.
     */
    public float screenHeightPx = 0f;
    /**
     * A single runnable instance, so removeCallbacks in onPause, clearPendingPurchase and
     * schedulePurchaseRetry can cancel the copy posted earlier.
     */
    public final PendingPurchaseCheck pendingPurchaseRetry = new PendingPurchaseCheck(this, (byte)1);
    
    //FIREBASE
    public FirebaseAnalytics firebaseAnalytics = null;
    public FirebaseAuth firebaseAuth = null;
    public AuthStateObserver authListener = null;
 
    public CloudDataStore databaseRoot = null;
    
    /**
     * Does nothing without an activity; otherwise the event name and play time go to a
     * LogEventTask on the UI thread. Any exception is only logged, so the caller never sees a
     * failure.
     */
    public static void FirebaseLog(final String eventName, final long playTimeSeconds) {
        try
        {
            final Activity act = instance;
            if ( act == null)
            {
                return;
            }
            act.runOnUiThread(new LogEventTask(eventName, playTimeSeconds, (byte)0));
        }
        catch (Throwable ex)
        {
            Log.e("CUSTOM_ERROR", "", ex);
        }
    }

    /**
     * Same pattern as FirebaseLog: the five error fields are handed unchanged to a LogErrorTask on
     * the UI thread.
     */
    public static void FirebaseLogError(final String code, final String domain, final String scene, final String name, final long errorCount) {
        try
        {
            final Activity act = instance;
            if ( act == null)
            {
                return;
            }
            act.runOnUiThread(new LogErrorTask(code, domain, scene, name, errorCount));
        }
        catch (Throwable ex)
        {
            Log.e("CUSTOM_ERROR", "", ex);
        }
    }

    
    /**
     * Passes all six arguments to an InitSdkTask on the UI thread; nothing runs when no activity
     * exists.
     */
    public static void InitSdk(final String bannerAdUnitIdParam, final String interstitialAdUnitIdParam, final String rewardedAdUnitIdParam, final String topColorHex, final boolean usesPortraitOrientation, final float screenHeightPxParam) {
        try
        {
            final Activity act = instance;
            if ( act == null)
            {
                return;
            }
            act.runOnUiThread(new InitSdkTask(bannerAdUnitIdParam, interstitialAdUnitIdParam, rewardedAdUnitIdParam, topColorHex, usesPortraitOrientation, screenHeightPxParam));
        }
        catch (Throwable ex)
        {
            Log.e("CUSTOM_ERROR", "", ex);
        }
    }
    
    /**
     * Once ads are removed (adsRemoved), state 2 is reported straight away instead of showing
     * anything.
     */
    public static void ShowCY() {
        try
        {
            AppActivity act = instance;
            if (act == null)
            {
                // With no activity the caller still receives state 2 rather than no reply.
                OnVDState( 2 );
                return;
            }
            if (act.adsRemoved)
            {
                OnVDState( 2 );
                return;
            }
            act.runOnUiThread(new UiTask( (byte)3 ));
        }
        catch (Throwable ex)
        {
            Log.e("CUSTOM_ERROR", "", ex);
        }
    }

    /**
     * Unlike ShowCY, there is no adsRemoved check here; state 2 is reported only when there is no
     * activity.
     */
    public static void ShowVD() {
        try
        {
            final Activity act = instance;
            if ( act == null)
            {
                OnVDState( 2 );
                return;
            }
            act.runOnUiThread(new UiTask( (byte)4 ));
        }
        catch (Throwable ex)
        {
            Log.e("CUSTOM_ERROR", "", ex);
        }
    }

    /**
     * Returns silently without calling OnSignIn when no activity exists. Only an exception is
     * reported, with the fixed "Sign In Failed" message.
     */
    public static void SignInGoogle() {
        try
        {
            final Activity act = instance;
            if (act == null)
            {
                return;
            }
            act.runOnUiThread(new UiTask( (byte)5 ));
        }
        catch (Throwable ex)
        {
            notifySignInError("Sign In Failed");
        }
    }

    public static void SignInApple() {
        try
        {
            final Activity act = instance;
            if (act == null)
            {
                return;
            }
            act.runOnUiThread(new UiTask( (byte)1 ));
        }
        catch (Throwable ex)
        {
            notifySignInError("Sign In Failed");
        }
    }

    /**
     * Both sign-out methods end the same Firebase Auth session and need instance and firebaseAuth
     * set by onCreate.
     */
    public static void SignOutGoogle() {
        instance.firebaseAuth.signOut();
    }

    public static void SignOutApple() {
        instance.firebaseAuth.signOut();
    }

    /**
     * Reports whether Firebase Auth currently holds a user; like sign-out, it needs instance to be
     * set.
     */
    public static boolean IsSignIn() {
        return instance.firebaseAuth.getCurrentUser() != null;
    }

    public static void CheckSubscriptionOnForeground() {
        final AppActivity act = instance;
        if (act != null)
        {
            act.refreshSubscriptionStatus();
        }
    }

    /**
     * Reports status -1 for the sku when there is no activity or the purchases client is not
     * configured; otherwise a StringTask carries the sku to the UI thread.
     */
    public static void BuyItem(final String productIdArg) {
        final Activity act = instance;
        if (act == null)
        {
            OnBuyState(-1, productIdArg);
            return;
        }

        if (!SdkHelpers.isPurchasesConfigured())
        {
            OnBuyState(-1, productIdArg);
            return;
        }

        act.runOnUiThread(new StringTask( productIdArg, (byte)1 ));
    }

    /**
     * Runs the restore on the calling thread. It reports -1 with "restore" as the product id when
     * it cannot start, and otherwise leaves the result to BuyRestoreCallback.
     */
    public static void BuyRestore() {
        final Activity act = instance;
        if (act == null)
        {
            OnBuyState(-1, "restore");
            return;
        }

        if (!SdkHelpers.isPurchasesConfigured())
        {
            OnBuyState(-1, "restore");
            return;
        }

        // The restore works directly against the purchases orchestrator: its identity manager for
        // the user id and its diagnostics tracker for timing.
        PurchasesClient purchases = SdkHelpers.getPurchases();
        CustomerInfoCallback callback = new BuyRestoreCallback();

        PurchasesOrchestrator delegate = purchases.orchestrator;
        IdentityManager identity = delegate.identityManager;
        DiagnosticsTracker diagnosticsTracker = delegate.diagnosticsTracker;

        // Each message category is routed to the matching log level
        LogCategory debugCategory = LogCategory.DEBUG;
        int[] categoryMapping = LogCategoryMappings.$SwitchMap$unnamed$LogCategory;

        LogMessageSupplier restoreMessage = new LogMessageSupplier(debugCategory, (byte)11);
        // The category's ordinal is mapped to a branch number: debug, warning and info branches
        // log only when LogSettings.level permits that severity, error branches always log, and an
        // unmapped value throws.
        switch (categoryMapping[debugCategory.ordinal()])
        {
            case 1:
            case 5:
            case 8:
            case 9:
                if (LogSettings.level.compareTo(LogSeverity.DEBUG) <= 0)
                {
                    Log.d(LogTagBuilder.withLevel(LogSeverity.DEBUG, new StringBuilder("[Purchases] - ")), restoreMessage.invoke());
                }
                break;
            case 2:
            case 6:
            case 12:
            case 14:
                Log.e("[Purchases] - ERROR", restoreMessage.invoke());
                break;
            case 3:
            case 10:
            case 11:
            case 13:
                if (LogSettings.level.compareTo(LogSeverity.WARN) <= 0)
                {
                    Log.w(LogTagBuilder.withLevel(LogSeverity.WARN, new StringBuilder("[Purchases] - ")), restoreMessage.invoke());
                }
                break;
            case 4:
            case 7:
                if (LogSettings.level.compareTo(LogSeverity.INFO) <= 0)
                {
                    Log.i(LogTagBuilder.withLevel(LogSeverity.INFO, new StringBuilder("[Purchases] - ")), restoreMessage.invoke());
                }
                break;
            default:
                throw new NoWhenBranchMatchedException();
        }

        // When account sharing is not allowed, a warning message is logged through the same
        // routing before the restore continues.
        if ( !delegate.allowsAccountSharing() )
        {
            LogCategory warningCategory = LogCategory.WARNING;
            LogMessageSupplier sharingMessage = new LogMessageSupplier(warningCategory, (byte)12);
            switch (categoryMapping[warningCategory.ordinal()])
            {
                case 1:
                case 5:
                case 8:
                case 9:
                    if (LogSettings.level.compareTo(LogSeverity.DEBUG) <= 0)
                    {
                        Log.d(LogTagBuilder.withLevel(LogSeverity.DEBUG, new StringBuilder("[Purchases] - ")), sharingMessage.invoke());
                    }
                    break;
                case 2:
                case 6:
                case 12:
                case 14:
                    Log.e("[Purchases] - ERROR", sharingMessage.invoke());
                    break;
                case 3:
                case 10:
                case 11:
                case 13:
                    if (LogSettings.level.compareTo(LogSeverity.WARN) <= 0)
                    {
                        Log.w(LogTagBuilder.withLevel(LogSeverity.WARN, new StringBuilder("[Purchases] - ")), sharingMessage.invoke());
                    }
                    break;
                case 4:
                case 7:
                    if (LogSettings.level.compareTo(LogSeverity.INFO) <= 0)
                    {
                        Log.i(LogTagBuilder.withLevel(LogSeverity.INFO, new StringBuilder("[Purchases] - ")), sharingMessage.invoke());
                    }
                    break;
                default:
                    throw new NoWhenBranchMatchedException();
            }
        }

        // On the simulated store nothing is restored: cached or freshly fetched customer info for
        // the current user goes straight to the callback, and the method returns.
        if ( delegate.configuration.store == StoreType.SIMULATED_STORE )
        {
            LogMessageSupplier simulatedMessage = new LogMessageSupplier(debugCategory, (byte)13);
            switch (categoryMapping[debugCategory.ordinal()])
            {
                case 1:
                case 5:
                case 8:
                case 9:
                    if (LogSettings.level.compareTo(LogSeverity.DEBUG) <= 0)
                    {
                        Log.d(LogTagBuilder.withLevel(LogSeverity.DEBUG, new StringBuilder("[Purchases] - ")), simulatedMessage.invoke());
                    }
                    break;
                case 2:
                case 6:
                case 12:
                case 14:
                    Log.e("[Purchases] - ERROR", simulatedMessage.invoke());
                    break;
                case 3:
                case 10:
                case 11:
                case 13:
                    if (LogSettings.level.compareTo(LogSeverity.WARN) <= 0)
                    {
                        Log.w(LogTagBuilder.withLevel(LogSeverity.WARN, new StringBuilder("[Purchases] - ")), simulatedMessage.invoke());
                    }
                    break;
                case 4:
                case 7:
                    if (LogSettings.level.compareTo(LogSeverity.INFO) <= 0)
                    {
                        Log.i(LogTagBuilder.withLevel(LogSeverity.INFO, new StringBuilder("[Purchases] - ")), simulatedMessage.invoke());
                    }
                    break;
                default:
                    throw new NoWhenBranchMatchedException();
            }

            String appUserId = identity.getCurrentAppUserId();
            delegate.customerInfoHelper.retrieve( appUserId, FetchPolicy.CACHED_OR_FETCHED, delegate.appState.get().inBackground, delegate.allowsAccountSharing(), false, callback );
            return;
        }

        // The start time is captured before tracking begins, so TrackingRestoreCallback can
        // measure the restore from this point.
        Date startedAt = new Date();
        if ( diagnosticsTracker != null )
        {
            diagnosticsTracker.track( DiagnosticsEvent.RESTORE_PURCHASES_STARTED, MapsKt.emptyMap() );
            // The callback is wrapped only when a tracker exists; without one, results go straight
            // to BuyRestoreCallback.
            callback = new TrackingRestoreCallback( delegate, startedAt, callback, (byte)15 );
        }

        // RestoreResultCallback receives the result, and RestoreAction starts the restore when
        // invoked with Boolean.FALSE.
        RestoreResultCallback restoreCallback = new RestoreResultCallback( delegate, callback, (byte)1 );
        RestoreAction restoreAction = new RestoreAction( delegate, restoreCallback, (byte)19 );
        restoreAction.invoke( Boolean.FALSE );
    }

    /**
     * Hands the title and body to a ShareTask on the UI thread; does nothing without an activity.
     */
    public static void ShareGame(final String title, final String body) {
        try
        {
            final Activity act = instance;
            if ( act == null )
            {
                return;
            }
            act.runOnUiThread(new ShareTask( title, body, (byte)2 ));
        }
        catch (Throwable ex)
        {
            Log.e("CUSTOM_ERROR", "", ex);
        }
    }

    /**
     * Failures come back through OnUserDataCloud with false and a short message placed in the
     * jsonData argument.
     */
    public static void GetUserDataCloud() {
        try
        {
            final Activity act = instance;
            if (act == null)
            {
                OnUserDataCloud(false, "App unavailable");
                return;
            }
            act.runOnUiThread(new UiTask((byte) 2));
        }
        catch (Throwable ex)
        {
            OnUserDataCloud(false, "Request failed");
        }
    }

    /**
     * The JSON string is passed unchanged to a StringTask; failures are reported the same way as
     * in GetUserDataCloud.
     */
    public static void SaveUserDataCloud(final String json) {
        try
        {
            final Activity act = instance;
            if (act == null)
            {
                OnUserDataCloud(false, "App unavailable");
                return;
            }
            act.runOnUiThread(new StringTask(json, (byte) 0));
        }
        catch (Throwable ex)
        {
            OnUserDataCloud(false, "Request failed");
        }
    }

    /**
     * Score and the higher flag go to a SetLeaderboardTask; failures are reported through
     * OnRankDataCloud with false.
     */
    public static void SetLeaderboard(final String category, final long score, final boolean higher) {
        try
        {
            final Activity act = instance;
            if (act == null)
            {
                OnRankDataCloud(false, "App unavailable");
                return;
            }
            act.runOnUiThread(new SetLeaderboardTask(category, score, higher));
        }
        catch (Throwable ex)
        {
            OnRankDataCloud(false, "Request failed");
        }
    }

    public static void GetLeaderboard(final String category, final boolean limit_10) {
        try
        {
            final Activity act = instance;
            if (act == null)
            {
                OnRankDataCloud(false, "App unavailable");
                return;
            }
            // GetLeaderboardTask takes the flag first and the category second, the reverse of this
            // method's parameters.
            act.runOnUiThread(new GetLeaderboardTask(limit_10, category));
        }
        catch (Throwable ex)
        {
            OnRankDataCloud(false, "Request failed");
        }
    }

    /**
     * Implemented on the native side. Each is called from several places above, often directly on
     * the calling thread for failure cases.
     */
    public static native void OnVDState(int vdState);
    public static native void OnSignIn(String id, String userToken, String errorMessage);
    public static native void OnBuyState(int status, String productId);
    public static native void OnUserDataCloud(boolean isSuccess, String jsonData);
    public static native void OnRankDataCloud(boolean isSuccess, String jsonData);

    /**
     * Any sku containing "remove_ads" counts as a subscription, e.g. "remove_ads_monthly" gives
     * true and "coins_100" gives false. A null sku throws inside the try and yields false.
     */
    public static boolean isSubscriptionSku(String sku)
    {
        try
        {
            return sku.contains("remove_ads");
        }
        catch (Throwable ex)
        {
            Log.e("CUSTOM_ERROR", "", ex);
        }
        return false;
    }

    /**
     * Builds a key that identifies the most recent purchase of a sku, or "" when none is found. A
     * subscription gives "sub:<product>:<latest purchase time in ms>" only if the active
     * "remove_ads" entitlement names that sku. Otherwise the newest matching non-subscription
     * transaction is picked: with two "coins_100" transactions, the later purchaseDate wins and
     * yields "inapp:<its transactionId>".
     */
    public static String buildPurchaseKey(CustomerInfoData customerInfo, String sku)
    {
        if (isSubscriptionSku(sku))
        {
            EntitlementData active = customerInfo.entitlementInfos.active.get("remove_ads");
            if (active != null && sku.equals(active.productIdentifier))
            {
                return "sub:" + active.productIdentifier + ":" + active.latestPurchaseDate.getTime();
            }
        }
        else
        {
            TransactionData latest = null;
            for (TransactionData transaction : customerInfo.nonSubscriptionTransactions.getValue())
            {
                if (sku.equals(transaction.productId) && (latest == null || transaction.purchaseDate.after(latest.purchaseDate)))
                {
                    latest = transaction;
                }
            }

            if (latest != null)
            {
                return "inapp:" + latest.transactionId;
            }
        }
        return "";
    }

    /**
     * Looks in the full entitlement map and checks isActive, whereas buildPurchaseKey reads the
     * active-only map. A null customer info counts as no entitlement.
     */
    public static boolean hasRemoveAds(CustomerInfoData customerInfo)
    {
        if (customerInfo == null)
        {
            return false;
        }
        EntitlementData active = customerInfo.entitlementInfos.all.get("remove_ads");
        return active != null && active.isActive;
    }

    /**
     * Uses the exception's localized message when it is non-null and non-empty; in every other
     * case, including a null exception, it returns "Sign In Failed".
     */
    public static String getErrorMessage(Exception ex)
    {
        try
        {
            if (ex != null && ex.getLocalizedMessage() != null && !ex.getLocalizedMessage().isEmpty())
            {
                return ex.getLocalizedMessage();
            }
        }
        catch (Throwable error)
        {
            Log.e("CUSTOM_ERROR", "", error);
        }
        return "Sign In Failed";
    }

    public static void notifySignInError(String errorMessage)
    {
        // Sends empty id and token, so the native side receives only the error text; a null
        // message becomes "Sign In Failed".
        OnSignIn("", "", errorMessage == null ? "Sign In Failed" : errorMessage);
    }

    // Reads the IAB TCF / GPP consent values and forwards them to the ad networks
    public final void applyConsentSettings()
    {
        try
        {
            SharedPreferences prefs = getSharedPreferences(getPackageName() + "_preferences", MODE_PRIVATE);
            // Consent values come from the default shared preferences file, and a missing
            // gdprApplies value is read as 0.
            int gdprApplies = prefs.getInt("IABTCF_gdprApplies", 0);
            boolean allowTracking;
            if (1 == gdprApplies)
            {
                String tcString = prefs.getString("IABTCF_PurposeConsents", "");
                // Under GDPR, tracking is allowed only if the first purpose-consent character is
                // '1', e.g. "1011" gives true and "" or "0111" gives false. Outside GDPR it is
                // always allowed.
                allowTracking = !tcString.isEmpty() && tcString.charAt(0) == '1';
            }
            else
            {
                allowTracking = true;
            }

            UnityAds.setUserConsent(allowTracking);

            boolean optOut;
            // Opt-out is decided only when GDPR does not apply; under GDPR it is false and the
            // purpose consent above governs instead.
            if (1 != gdprApplies)
            {
                String gppSectionIds = prefs.getString("IABGPP_GppSID", "");
                String gppString = prefs.getString("IABGPP_HDR_GppString", "");
                boolean gppMatchesAllowedPair = "7".equals(gppSectionIds) && "DBABL~BVQqAAAAAg".equals(gppString);
                // With no GPP values stored, the decision falls back to the consent SDK: opt out
                // only if consentInfo reports status 3. A non-matching GPP pair otherwise means
                // opt-out.
                if (gppSectionIds.isEmpty() && gppString.isEmpty())
                {
                    ConsentStatusInfo consent = consentInfo;
                    optOut = consent != null && consent.getConsentStatus() == 3 && !gppMatchesAllowedPair;
                }
                else
                {
                    optOut = !gppMatchesAllowedPair;
                }
            }
            else
            {
                optOut = false;
            }

            UnityAds.setUserOptOut(optOut);
            // Opt-out sends the "LDU" processing option with country and state 0 to the audience
            // network; otherwise an empty option list clears it.
            if (optOut)
            {
                AdSettings.setDataProcessingOptions(new String[]{"LDU"}, 0, 0);
            }
            else
            {
                AdSettings.setDataProcessingOptions(new String[0]);
            }
        }
        catch (Throwable ex)
        {
            Log.e("CUSTOM_ERROR", "", ex);
        }
    }

    public final void resumePendingPurchase()
    {
        if (!SdkHelpers.isPurchasesConfigured())
        {
            return;
        }

        // An empty sku means no purchase is pending, and nothing is fetched.
        String currentSku = getSharedPreferences("revenuecat_pending_purchase", MODE_PRIVATE).getString("sku", "");
        if (!currentSku.isEmpty())
        {
            PurchasesClient purchases = SdkHelpers.getPurchases();
            PendingPurchaseCallback entitlementCallback = new PendingPurchaseCallback(this, (byte)2);

            PurchasesOrchestrator delegate = purchases.orchestrator;
            String appUserId = delegate.identityManager.getCurrentAppUserId();
            // FETCH_CURRENT asks for up-to-date customer info instead of a cached copy, and
            // PendingPurchaseCallback handles the result.
            delegate.customerInfoHelper.retrieve(appUserId, FetchPolicy.FETCH_CURRENT, delegate.appState.get().inBackground, delegate.allowsAccountSharing(), true, entitlementCallback);
        }
    }

    /**
     * Always resumes the pending purchase. Entitlement is re-fetched only after destroyBannerAd
     * has set adsRemoved.
     */
    public final void refreshSubscriptionStatus()
    {
        if (!SdkHelpers.isPurchasesConfigured())
        {
            return;
        }

        // Runs first on every refresh, so a pending purchase is checked even when ads are not yet
        // removed.
        resumePendingPurchase();
        if (adsRemoved)
        {
            PurchasesClient purchases = SdkHelpers.getPurchases();
            SubscriptionStatusCallback entitlementCallback = new SubscriptionStatusCallback(this, (byte)5);

            PurchasesOrchestrator delegate = purchases.orchestrator;
            String appUserId = delegate.identityManager.getCurrentAppUserId();
            delegate.customerInfoHelper.retrieve(appUserId, FetchPolicy.FETCH_CURRENT, delegate.appState.get().inBackground, delegate.allowsAccountSharing(), true, entitlementCallback);
        }
    }

    public final void clearPendingPurchase()
    {
        // Drops both the pending sku and the handled key together and cancels any queued retry, so
        // a retry cannot fire for a purchase that is already finished.
        getSharedPreferences("revenuecat_pending_purchase", MODE_PRIVATE)
                .edit()
                .remove("sku")
                .remove("transaction_id")
                .apply();
        if (mainHandler != null)
        {
            mainHandler.removeCallbacks(pendingPurchaseRetry);
        }
    }

    /**
     * Completes a pending purchase once customer info shows a purchase newer than the stored key.
     * For a stored sku "remove_ads" with an empty transaction_id, a key "sub:remove_ads:<ms>"
     * differs, so the entry is cleared, the banner is removed and OnBuyState(0, "remove_ads") is
     * sent. An empty key or one equal to the stored key leaves the purchase pending.
     */
    public final void restorePendingPurchase(CustomerInfoData customerInfo)
    {
        String pendingSku = getSharedPreferences("revenuecat_pending_purchase", MODE_PRIVATE).getString("sku", "");
        if (pendingSku.isEmpty())
        {
            return;
        }

        String latestPurchaseKey = buildPurchaseKey(customerInfo, pendingSku);
        String handledPurchaseKey = getSharedPreferences("revenuecat_pending_purchase", MODE_PRIVATE).getString("transaction_id", "");
        if (!latestPurchaseKey.isEmpty() && !latestPurchaseKey.equals(handledPurchaseKey))
        {
            clearPendingPurchase();
            if (isSubscriptionSku(pendingSku))
            {
                destroyBannerAd();
            }
            OnBuyState(0, pendingSku);
        }
    }

    public final void initializeSdkOnce()
    {
        try
        {
            if (sdkInitialized)
            {
                return;
            }

            // Setting the flag before startup means the canRequestAds path, the exception path in
            // initConsentManager and any later call all start the SDK at most once per activity.
            sdkInitialized = true;
            applyConsentSettings();
            // Consent is applied on the calling thread before SdkStartupTask runs on a new
            // background thread.
            new Thread(new SdkStartupTask(this, (byte)0)).start();
        }
        catch (Throwable ex)
        {
            Log.e("CUSTOM_ERROR", "", ex);
        }
    }

    /**
     * The callbacks are created once and reused on every reload; the ad unit comes from
     * interstitialAdUnitId.
     */
    public final void loadInterstitialAd()
    {
        try
        {
            if (interstitialLoadCallback == null)
            {
                interstitialLoadCallback = new InterstitialLoadCallback(this, (byte)2);
            }
            if (interstitialCallbacks == null)
            {
                interstitialCallbacks = new InterstitialCallbacks(this);
            }

            // Apart from the unit id, the request is built from empty collections, an empty Bundle
            // and nulls.
            InterstitialAdHandle.load(
                    new AdRequestData(interstitialAdUnitId, new LinkedHashSet<>(), null, new LinkedHashMap<>(), new Bundle(), new HashSet<>(), new HashSet<>(), new LinkedHashMap<>(), null),
                    interstitialLoadCallback);
        }
        catch (Throwable ex)
        {
            Log.e("CUSTOM_ERROR", "", ex);
        }
    }

    public final void initConsentManager()
    {
        try
        {
            BuyRestoreCallback consentParams = new BuyRestoreCallback();
            // requestUpdate is given two ConsentResultCallback instances bound to this activity,
            // which receive the outcome of the consent request.
            consentInfo = (ConsentStatusInfo) ConsentComponents.from(this).consentInformation.get();
            consentInfo.requestUpdate(this, consentParams, new ConsentResultCallback(this), new ConsentResultCallback(this));
            // If earlier consent already allows ad requests, the SDK starts without waiting for
            // the update.
            if (consentInfo.canRequestAds())
            {
                initializeSdkOnce();
            }
        }
        catch (Throwable ex)
        {
            // On any exception the SDK is still started, so a consent error does not block ads.
            initializeSdkOnce();
        }
    }

    public final void createBannerAd()
    {
        try
        {
            bannerView = new BannerAdView(this);
            RelativeLayout layout = new RelativeLayout(this);
            // An extra full-screen RelativeLayout is added over the existing content, and the
            // banner is pinned to its bottom center.
            addContentView(layout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            layout.addView(bannerView);
            RelativeLayout.LayoutParams rootParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            rootParams.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
            rootParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
            bannerView.setLayoutParams(rootParams);

            AdSizeSpec bannerSize;
            try
            {
                DisplayMetrics dm = getResources().getDisplayMetrics();
                float widthPx = dm.widthPixels;
                float density = dm.density;
                // Banner height in dp, kept between 70 and 120
                int maxHeight = Math.max(70, Math.min((int) (screenHeightPx / density), 120));
                // Sizes are converted from px to dp. For example, density 2.75 and screenHeightPx
                // 300 give 300 / 2.75 = 109 dp, inside 70..120; a width of 1080 px gives 392 dp.
                // screenHeightPx 150 would give 54 dp, raised to 70.
                bannerSize = SdkHelpers.inlineAdaptiveSize((int) (widthPx / density), maxHeight);
            }
            catch (Throwable ex)
            {
                Log.e("CUSTOM_ERROR", "", ex);
                // If reading display metrics fails, a fixed fallback size is used so the banner
                // still loads.
                bannerSize = AdSizeSpec.FALLBACK;
            }

            List sizes = CollectionsKt.listOf(bannerSize);
            // The request carries the chosen size both as its primary size and as the only entry
            // in the size list.
            BannerRequest adRequest = new BannerRequest(bannerAdUnitId, new LinkedHashSet<>(), null, new LinkedHashMap<>(), new Bundle(), new HashSet<>(), new HashSet<>(), new LinkedHashMap<>(), null, bannerSize, sizes, null, false);
            bannerView.loadAd(adRequest, new BannerLoadCallback((byte)17));
        }
        catch (Throwable ex)
        {
            Log.e("CUSTOM_ERROR", "", ex);
        }
    }

    public final void initRevenueCat()
    {
        try
        {
            // Configures the purchases client only on first use; later calls reuse the existing
            // one.
            if (!SdkHelpers.isPurchasesConfigured())
            {
                PurchasesConfigBuilder purchasesConfig = new PurchasesConfigBuilder(this, "goog_REPLACE_WITH_API_KEY");
                PurchasesClient.configure(new PurchasesConfig(purchasesConfig));
            }

            PurchasesClient purchases = SdkHelpers.getPurchases();
            CustomerInfoUpdateListener updateListener = new CustomerInfoUpdateListener(this, (byte)4);
            // The update listener is set while holding both the client's and the orchestrator's
            // locks.
            synchronized (purchases)
            {
                PurchasesOrchestrator delegate = purchases.orchestrator;
                synchronized (delegate)
                {
                    delegate.updateListenerHolder.set(updateListener);
                }
            }
            // refreshSubscriptionStatus also calls resumePendingPurchase, so a stored sku results
            // in two customer-info fetches here.
            resumePendingPurchase();
            refreshSubscriptionStatus();
        }
        catch (Throwable ex)
        {
            Log.e("CUSTOM_ERROR", "RevenueCat init failed", ex);
        }
    }

    /**
     * Clears rewardEarned and loads a rewarded ad with the unit in rewardedAdUnitId, reusing
     * callbacks created earlier.
     */
    public final void loadRewardedAd()
    {
        try
        {
            // Cleared before each load, so a reward from an earlier ad does not carry over.
            rewardEarned = false;
            if (rewardedLoadCallback == null)
            {
                rewardedLoadCallback = new RewardedLoadCallback(this);
            }
            if (rewardedCallbacks == null)
            {
                rewardedCallbacks = new RewardedCallbacks(this);
            }
            if (rewardCallback == null)
            {
                rewardCallback = new RewardCallback(this, (byte)7);
            }

            RewardedAdHandle.load(
                    new AdRequestData(rewardedAdUnitId, new LinkedHashSet<>(), null, new LinkedHashMap<>(), new Bundle(), new HashSet<>(), new HashSet<>(), new LinkedHashMap<>(), null),
                    rewardedLoadCallback);
        }
        catch (Throwable ex)
        {
            Log.e("CUSTOM_ERROR", "", ex);
        }
    }

    @Override
    public final void onCreate( Bundle savedInstanceState )
    {
        try
        {
            // The virtual-button setting is applied before the base class runs its own onCreate.
            super.setEnableVirtualButton(false);
            super.onCreate( savedInstanceState );
            // A second copy of the activity that is not the task root stops here without setting
            // instance or any client, so the static entry points keep using the earlier instance
            // or none.
            if (!isTaskRoot())
            {
                return;
            }

            // The display cutout mode is applied only on Android 11 (API 30) and later.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R)
            {
                WindowManager.LayoutParams params = getWindow().getAttributes();
                WindowAttributesHelper.applyCutoutMode(params);
                getWindow().setAttributes( params );
            }

            instance = this;
            mainHandler = new Handler( Looper.getMainLooper() );
            credentialManager = new SessionData();
            firebaseAnalytics = FirebaseAnalytics.getInstance(instance);
            firebaseAuth = FirebaseAuth.getInstance();

            // The shared client is created lazily on first use
            CloudClientHolder holder = CloudClientHolder.getInstance();
            CloudClient client;
            synchronized (holder)
            {
                client = holder.client;
                if (client == null)
                {
                    client = CloudClientFactory.create(holder.appContext, holder.options);
                    holder.client = client;
                }
            }
            databaseRoot = new CloudDataStore( client, CloudOption.DEFAULT );
            // An "app_open" analytics event is queued once the clients exist.
            firebaseAnalytics.client.enqueue(new LogEventOperation(firebaseAnalytics.client, null, null, null, "app_open", null, false, true));
        }
        catch (Throwable ex)
        {
            Log.e("CUSTOM_ERROR", "", ex);
        }
    }
    
    @Override
    public final void onDestroy()
    {
        try
        {
            // Handler
            if( mainHandler != null )
            {
                // Removes all pending messages first, including a queued pendingPurchaseRetry, so
                // nothing runs after teardown.
                mainHandler.removeCallbacksAndMessages( null );
                mainHandler = null;
            }
            // Auth
            if( firebaseAuth != null )
            {
                if( authListener != null )
                {
                    // Detaches the listener added by observeAuthState.
                    firebaseAuth.authStateListeners.remove(authListener);
                    authListener = null;
                }
            }
			
            if ( bannerView != null )
            {
                // The banner teardown matches destroyBannerAd: cancel an unfinished load or drop
                // the callback of a loaded ad, release the view, then destroy the loaded creative.
                BannerAdHandle loadedAd = bannerView.currentAd;
                bannerView.currentAd = null;
                bannerView.removeAllViews();
                if (loadedAd == null)
                {
                    bannerView.cancelLoad();
                }
                else
                {
                    bannerView.loadCallback = null;
                }
                bannerView.releaseResources();
                if (loadedAd != null)
                {
                    ((LoadedBannerAd) loadedAd).creative.destroy();
                }
                bannerView = null;
            }
			
            if (interstitialAd != null)
            {
                interstitialAd = null;
            }
			
            if (rewardedAd != null)
            {
                rewardedAd = null;
            }
            // Clears instance before the process ends, so static entry points called meanwhile
            // take their no-activity path.
            instance = null;
            super.onDestroy();
            // The process is ended after teardown, and also when teardown throws.
            System.exit( 0 );
        }
        catch (Throwable ex)
        {
            System.exit( 0 );
        }
    }

    @Override
    public final boolean onKeyDown( int p_KeyCode, KeyEvent p_Event )
    {
        try {
            // Gives focus back to the GL surface view before the base class handles the key; any
            // exception makes the method return false.
            if (getCurrentFocus() != NorvanexGLSurfaceView.getInstance())
            {
                NorvanexGLSurfaceView.getInstance().requestFocus();
            }
            return super.onKeyDown(p_KeyCode, p_Event);
        }
        catch (Throwable ex)
        {
            Log.e("CUSTOM_ERROR", "", ex);
        }
        return false;
    }

    @Override
    public final void onPause()
    {
        try
        {
            // Clearing resumed stops schedulePurchaseRetry from posting again until the next
            // onResume.
            resumed = false;
            if (mainHandler != null)
            {
                mainHandler.removeCallbacks(pendingPurchaseRetry);
            }
            super.onPause();
        }
        catch (Throwable ex)
        {
            Log.e("CUSTOM_ERROR", "", ex);
        }
    }

    @Override
    public final void onRestart()
    {
        try
        {
            super.onRestart();
        }
        catch (Throwable ex)
        {
            Log.e("CUSTOM_ERROR", "", ex);
        }
    }

    @Override
    public final void onResume()
    {
        try
        {
            super.onResume();
            resumed = true;
            // Refocuses the GL surface and rechecks any pending purchase each time the activity
            // returns to the foreground.
            if (getCurrentFocus() != NorvanexGLSurfaceView.getInstance())
            {
                NorvanexGLSurfaceView.getInstance().requestFocus();
            }
            resumePendingPurchase();
        }
        catch (Throwable ex)
        {
            Log.e("CUSTOM_ERROR", "", ex);
        }
    }

    public final void fetchProductDetails(String sku)
    {
        // The product type follows isSubscriptionSku: SUBS for "remove_ads" skus and INAPP for all
        // others.
        ProductCategory requestType = isSubscriptionSku(sku) ? ProductCategory.SUBS : ProductCategory.INAPP;
        PurchasesClient purchases = SdkHelpers.getPurchases();
        List<String> skus = Collections.singletonList(sku);
        ProductDetailsCallback detailsCallback = new ProductDetailsCallback(this, sku, (byte)6);
        PurchasesOrchestrator delegate = purchases.orchestrator;

        Set<ProductCategory> types = requestType != null
                ? SetsKt.setOf(requestType)
                : ArraysKt.toSet(new ProductCategory[]{ProductCategory.SUBS, ProductCategory.INAPP});

        // Identifiers without a ":" suffix
        ArrayList<String> plainIds = new ArrayList<>();
        // Identifiers without ":" are collected first, so a plain id also in the list takes
        // precedence over its "product:suffix" forms.
        for (String id : skus)
        {
            if (!StringsKt.contains(id, ":", false))
            {
                plainIds.add(id);
            }
        }
        Set<String> plainIdSet = CollectionsKt.toSet(plainIds);

        // "product:suffix" identifiers are split; suffixes are grouped by product id
        LinkedHashMap<String, Set<String>> suffixesByProduct = new LinkedHashMap<>();
        ArrayList<String> productIds = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(skus, 10));
        // Each "product:suffix" id is reduced to its product id. For ["remove_ads:monthly"] this
        // gives productIds ["remove_ads"] and suffixesByProduct {remove_ads=[monthly]}; if
        // "remove_ads" were also listed, the suffix would not be recorded.
        for (String id : skus)
        {
            if (StringsKt.contains(id, ":", false))
            {
                String productId = StringsKt.substringBefore(id, ":", id);
                String suffix = StringsKt.substringAfter(id, ":", id);
                if (!plainIdSet.contains(productId))
                {
                    Set<String> suffixes = suffixesByProduct.get(productId);
                    if (suffixes == null)
                    {
                        suffixes = new LinkedHashSet<>();
                        suffixesByProduct.put(productId, suffixes);
                    }
                    suffixes.add(suffix);
                }
                id = productId;
            }
            productIds.add(id);
        }
        Set<String> productIdSet = CollectionsKt.toSet(productIds);
        // ProductsFetchCallback receives the suffix map with the details callback, so fetched
        // products can be matched back to their suffixes.
        ProductsFetchCallback productsCallback = new ProductsFetchCallback(suffixesByProduct, detailsCallback, (byte)23);

        // UNKNOWN is removed from the set before the fetch.
        ArrayList<ProductCategory> knownTypes = new ArrayList<>();
        for (ProductCategory type : types)
        {
            if (type != ProductCategory.UNKNOWN)
            {
                knownTypes.add(type);
            }
        }
        delegate.fetchProducts(productIdSet, CollectionsKt.toSet(knownTypes), MapsKt.emptyMap(), null, productsCallback);
    }

    public final void destroyBannerAd()
    {
        try
        {
            // Set even when no banner exists, so ShowCY and refreshSubscriptionStatus switch to
            // their ads-removed paths regardless.
            adsRemoved = true;
            if (bannerView != null)
            {
                // The banner is hidden before teardown, so it disappears even if a later step
                // throws.
                bannerView.setVisibility(View.INVISIBLE);
                bannerView.setVisibility(View.GONE);
                BannerAdHandle loadedAd = bannerView.currentAd;
                bannerView.currentAd = null;
                bannerView.removeAllViews();
                if (loadedAd == null)
                {
                    bannerView.cancelLoad();
                }
                else
                {
                    bannerView.loadCallback = null;
                }
                bannerView.releaseResources();
                if (loadedAd != null)
                {
                    ((LoadedBannerAd) loadedAd).creative.destroy();
                }
                bannerView = null;
            }
        }
        catch (Throwable ex)
        {
            Log.e("CUSTOM_ERROR", "", ex);
        }
    }

    public final void schedulePurchaseRetry()
    {
        // Retries only while the activity is resumed and a sku is still pending.
        if (!resumed || getSharedPreferences("revenuecat_pending_purchase", MODE_PRIVATE).getString("sku", "").isEmpty())
        {
            return;
        }

        if (mainHandler != null)
        {
            // Removing before posting keeps at most one retry queued; it fires after 15000 ms,
            // i.e. 15 s.
            mainHandler.removeCallbacks(pendingPurchaseRetry);
            mainHandler.postDelayed(pendingPurchaseRetry, 15000L);
        }
    }

    public final void observeAuthState()
    {
        try
        {
            // Registers only once while the activity lives; onDestroy removes the listener and
            // clears the field.
            if (firebaseAuth != null && authListener == null)
            {
                authListener = new AuthStateObserver();
                firebaseAuth.authStateListeners.add(authListener);
                // After adding the listener, an AuthStateDispatch for it runs on the auth
                // executor.
                firebaseAuth.executor.execute(new AuthStateDispatch(firebaseAuth, authListener));
            }
        }
        catch (Throwable ex)
        {
            Log.e("CUSTOM_ERROR", "", ex);
        }
    }
}
