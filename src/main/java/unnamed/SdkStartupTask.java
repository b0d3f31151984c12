/*
 * A single Runnable that carries every step of the ads and consent start-up, chosen by taskType.
 * Type 0 starts the ads SDK with AdLoadListener, which later posts type 1. Type 1 marks the SDK as
 * started, starts purchases and schedules the ad loads and the consent re-check. Type 2 reloads a
 * missing banner or interstitial, and types 3 to 5 are delayed single loads. Any other value
 * re-checks consent and may show the privacy form. All types share the AppActivity fields, and the
 * default branch requires the main thread.
 */
package unnamed;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;

import dev.norvanex.app.AppActivity;

import java.util.ArrayList;

import kotlin.collections.CollectionsKt;

/**
 * Runnable that switches on taskType. Types 3, 4, 5 and 6 are posted by other branches, so their
 * numbers must match the cases below.
 */
public final class SdkStartupTask implements Runnable {
   public final byte taskType;
   public final AppActivity activity;

   public SdkStartupTask(AppActivity activity, byte taskType) {
      this.taskType = taskType;
      this.activity = activity;
   }

   @Override
   public final void run() {
      // Any value without its own case, such as 6, runs the consent check in default.
      switch(this.taskType) {
      case 0:
         {
            AppActivity appActivity = this.activity;
            try {
               // adsAppId must already be set on the activity before type 0 runs.
               String adsAppId = appActivity.adsAppId;
               Bundle extras = new Bundle();
               AdContentRating contentRating = AdContentRating.MAX_AD_CONTENT_RATING_UNSPECIFIED;
               String[] testDeviceIds = {"YOUR_TEST_DEVICE_ID"};
               ArrayList testDevices = CollectionsKt.arrayListOf(testDeviceIds);
               AdPersonalizationState personalizationState = AdPersonalizationState.DEFAULT;
               // The request uses an unspecified content rating, the listed test device ids and
               // the default personalization state.
               AdRequestConfiguration configuration = new AdRequestConfiguration(contentRating, testDevices, personalizationState);
               // Failures while building or starting the request are only logged; this task does
               // not retry.
               AdLoader.load(appActivity, new AdRequestData(adsAppId, configuration, extras, (byte) 28), new AdLoadListener(appActivity));
            } catch (Throwable e) {
               Log.e("CUSTOM_ERROR", "", e);
            }
            return;
         }
      case 1:
         {
            AppActivity appActivity = this.activity;
            try {
               // Set first, so the flag stays true even if initRevenueCat or an ad call below
               // throws.
               appActivity.adsSdkStarted = true;
               // Purchases are started only after the ads SDK reports it has started, once per run
               // of type 1.
               appActivity.initRevenueCat();
               // With ads removed, only the rewarded ad is still loaded.
               if (!appActivity.adsRemoved) {
                  appActivity.createBannerAd();
                  Handler handler = appActivity.mainHandler;
                  if (handler != null) {
                     // Spreads the loads out: the interstitial after 3 s (case 3) and the rewarded
                     // ad after 6 s (case 4). Without a handler, both load at once.
                     handler.postDelayed(new SdkStartupTask(appActivity, (byte) 3), 3000L);
                     appActivity.mainHandler.postDelayed(new SdkStartupTask(appActivity, (byte) 4), 6000L);
                  } else {
                     appActivity.loadInterstitialAd();
                     appActivity.loadRewardedAd();
                  }
               } else {
                  appActivity.loadRewardedAd();
               }
               // Schedules the consent check in default, 30 s later, while there is a handler.
               if (appActivity.mainHandler != null) {
                  // Example: with type 1 at 0 s and ads not removed, the banner loads at once, the
                  // interstitial at 3 s, the rewarded ad at 6 s, and the consent re-check runs at
                  // 30 s.
                  appActivity.mainHandler.postDelayed(new SdkStartupTask(appActivity, (byte) 6), 30000L);
               }
            } catch (Throwable e) {
               Log.e("CUSTOM_ERROR", "", e);
            }
            return;
         }
      case 2:
         {
            AppActivity appActivity = this.activity;
            try {
               // Loads only what is missing, so running this again does not reload an existing
               // banner or interstitial.
               if (appActivity.bannerView == null) {
                  appActivity.createBannerAd();
               }
               if (appActivity.interstitialAd == null) {
                  Handler handler = appActivity.mainHandler;
                  if (handler != null) {
                     // Case 5 checks again after the 3 s delay that the interstitial is still
                     // missing.
                     handler.postDelayed(new SdkStartupTask(appActivity, (byte) 5), 3000L);
                  } else {
                     appActivity.loadInterstitialAd();
                  }
               }
            } catch (Throwable e) {
               // A throw here stops the remaining steps of this type and is only logged.
               Log.e("CUSTOM_ERROR", "Restore ads after subscription expired", e);
            }
            return;
         }
      case 3:
         {
            AppActivity appActivity = this.activity;
            // Checked when the task runs, because adsRemoved can change during the 3 s delay.
            if (!appActivity.adsRemoved) {
               appActivity.loadInterstitialAd();
            }
            return;
         }
      case 4:
         {
            AppActivity appActivity = this.activity;
            // The rewarded load has no adsRemoved check, in line with type 1, which loads it even
            // with ads removed.
            appActivity.loadRewardedAd();
            return;
         }
      case 5:
         {
            AppActivity appActivity = this.activity;
            // Both conditions are checked again after the delay, so a load that finished meanwhile
            // is not repeated.
            if (!appActivity.adsRemoved && appActivity.interstitialAd == null) {
               appActivity.loadInterstitialAd();
            }
            return;
         }
      default:
         AppActivity appActivity = this.activity;
         boolean needsConsent;
         // Only status 3 is looked at further; any other status shows no form.
         if (appActivity.consentInfo.getConsentStatus() == 3) {
            // A package name followed by "_preferences" is the name Android uses for the app's
            // default shared preferences, where the IAB keys below are read; mode 0 is private.
            SharedPreferences prefs = appActivity.getSharedPreferences(appActivity.getPackageName() + "_preferences", 0);
            // When the key is absent it reads as 0, which takes the GPP path.
            if (1 == prefs.getInt("IABTCF_gdprApplies", 0)) {
               // Consent counts as given only when every purpose flag is '1'
               String consentString = prefs.getString("IABTCF_PurposeConsents", "");
               // An empty or missing string counts as no consent. For example "1111" passes and
               // "1101" fails.
               boolean hasAllConsents = !consentString.isEmpty();
               if (!consentString.isEmpty()) {

                  for(int i = 0; i < consentString.length(); ++i) {
                     if (consentString.charAt(i) != '1') {
                        hasAllConsents = false;
                        break;
                     }
                  }
               }

               // If any purpose is not granted, the privacy form is offered again.
               needsConsent = !hasAllConsents;
            } else {
               // Both default to empty strings, which never match below, so missing GPP keys mean
               // consent is needed.
               String gppSectionIds = prefs.getString("IABGPP_GppSID", "");
               String gppString = prefs.getString("IABGPP_HDR_GppString", "");
               // Consent is needed unless both stored values equal these exact strings.
               needsConsent = !"7".equals(gppSectionIds) || !"DBABL~BVQqAAAAAg".equals(gppString);
            }
         } else {
            needsConsent = false;
         }

         if (needsConsent) {
            ConsentCallback callback = new ConsentCallback(appActivity, (byte) 1);
            // Both components come from ConsentComponents.from(appActivity): the form manager
            // before the main-thread check, and the consent information after it.
            ConsentFormManager formManager = (ConsentFormManager) ConsentComponents.from(appActivity).formManagerProvider.get();
            // This branch has no try/catch, so a throw here, for example off the main thread,
            // propagates out of run.
            MainThread.checkMainThread();
            ConsentStatusInfo consentInformation = (ConsentStatusInfo) ConsentComponents.from(appActivity).consentInformation.get();
            // Each outcome posts the callback on the main handler with its own code, 0 to 3.
            if (consentInformation == null) {
               MainThread.handler.post(new CallbackTask(callback, (byte)0));
            } else if (consentInformation.formSource.formReference.get() == null && consentInformation.getConsentStatus() != 2) {
               MainThread.handler.post(new CallbackTask(callback, (byte)1));
               if (consentInformation.hasConsentInfoUpdateBeenCalled()) {
                  boolean retryInProgress;
                  // The flag is always read and written while holding consentInformation.lock.
                  synchronized (consentInformation.lock) {
                     retryInProgress = consentInformation.retryRequestInProgress;
                  }

                  // The flag stops a second retry from starting while one is in flight.
                  if (!retryInProgress) {
                     synchronized (consentInformation.lock) {
                        consentInformation.retryRequestInProgress = true;
                     }

                     ConsentComponents components = consentInformation.component;
                     ConsentRequestConfig requestParameters = consentInformation.requestParameters;
                     RetrySuccessListener successListener = new RetrySuccessListener(consentInformation);
                     RetryFailureListener failureListener = new RetryFailureListener(consentInformation);
                     // The retry reuses the stored request parameters and reports through
                     // RetrySuccessListener and RetryFailureListener on the components' executor.
                     ConsentUpdateTask updateTask = new ConsentUpdateTask(components, appActivity, requestParameters, successListener, failureListener, (byte)3, false);
                     components.executor.execute(updateTask);
                     // Returns after queuing the retry, so the warning below is logged only when
                     // no retry starts.
                     return;
                  }
               }

               // Both values are read again only to build the warning text.
               boolean consentUpdateHasBeenCalled = consentInformation.hasConsentInfoUpdateBeenCalled();
               boolean retryRequestInProgress;
               synchronized (consentInformation.lock) {
                  retryRequestInProgress = consentInformation.retryRequestInProgress;
               }

               Log.w("UserMessagingPlatform", "Retry request is not executed. consentInfoUpdateHasBeenCalled=" + consentUpdateHasBeenCalled + ", retryRequestIsInProgress=" + retryRequestInProgress);
            } else if (consentInformation.getConsentStatus() == 2) {
               // Status 2 skips the form and reports code 2 immediately.
               MainThread.handler.post(new CallbackTask(callback, (byte)2));
            } else {
               // A loaded form is shown; if there is none, code 3 is reported.
               LoadedConsentForm loadedForm = formManager.currentForm.get();
               if (loadedForm == null) {
                  MainThread.handler.post(new CallbackTask(callback, (byte)3));
               } else {
                  // The callback runs when the form closes, which leads to applyConsentSettings
                  // through ConsentCallback kind 1.
                  loadedForm.show(appActivity, callback);
                  // After the form is shown, a DeferredTask is queued on the form manager's
                  // executor.
                  formManager.executor.execute(new DeferredTask(formManager, (byte)29));
               }
            }
         }
         return;
      }

   }
}
