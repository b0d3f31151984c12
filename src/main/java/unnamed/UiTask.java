/*
 * Runs one UI-side action, chosen by kind. Kind 1 starts or rejoins an Apple sign-in through
 * Firebase Auth and kind 2 reads the user's saved cloud data. Kinds 3 and 4 show the loaded
 * interstitial or rewarded ad, and kind 5 asks the credential manager for a Google sign-in with a
 * fresh nonce. Results of kinds 2 and 5 arrive later in CloudUserDataListener and SignInCallback.
 * Each case catches its own errors: the sign-in and data cases report a failure to the game, the
 * ad cases only log. Unknown kinds do nothing.
 */
package unnamed;

import android.os.Bundle;
import android.os.CancellationSignal;
import android.util.Base64;

import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.FirebaseAuth;

import dev.norvanex.app.AppActivity;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

import kotlin.collections.CollectionsKt;

public final class UiTask implements Runnable {
    public final byte kind;
    /** One thread for every nonce sign-in's credential callback. */
    private static final Executor SIGN_IN_EXECUTOR = Executors.newSingleThreadExecutor();

    public UiTask(byte kind) {
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 1: {
                final AppActivity a = AppActivity.instance;

                try {
                    FirebaseAuth auth = FirebaseAuth.getInstance();
                    AuthApp app = auth.app;
                    Bundle params = new Bundle();
                    Bundle bundle = new Bundle();
                    // The app is checked before each read of its fields, so a deleted app fails
                    // into the catch before any request starts.
                    app.checkNotDeleted();
                    params.putString("com.google.firebase.auth.KEY_API_KEY", app.options.apiKey);
                    params.putString("com.google.firebase.auth.KEY_PROVIDER_ID", "apple.com");
                    params.putBundle("com.google.firebase.auth.KEY_PROVIDER_CUSTOM_PARAMS", bundle);
                    params.putString("com.google.firebase.auth.internal.CLIENT_VERSION", VersionInfo.getInstance().getClientVersion());
                    // tenantId is read while holding auth.tenantLock, so it is taken as one
                    // consistent value.
                    synchronized (auth.tenantLock) {
                        params.putString("com.google.firebase.auth.KEY_TENANT_ID", auth.tenantId);
                    }

                    app.checkNotDeleted();
                    params.putString("com.google.firebase.auth.KEY_FIREBASE_APP_NAME", app.name);
                    params.putString("com.google.firebase.auth.KEY_CUSTOM_AUTH_DOMAIN", null);
                    PendingTaskHolder pending = AppActivity.instance.firebaseAuth.pendingResults.current;
                    // A sign-in task started less than an hour ago is reused instead of starting a new one.
                    Task pendingTask = System.currentTimeMillis() - pending.createdAtMillis < 3600000 ? pending.task : null;
                    // For example, a pending task created 30 minutes ago (1,800,000 ms) is reused,
                    // while one created 61 minutes ago (3,660,000 ms) is not. A holder with no
                    // task also starts a new sign-in.
                    if (pendingTask != null) {
                        // Only failure is handled on either branch; this task never reports a
                        // successful sign-in.
                        pendingTask.addOnFailureListener(new TaggedFailureListener((byte) 17));
                    } else {
                        AppActivity.instance.firebaseAuth
                                .startActivityForSignInWithProvider(AppActivity.instance, new SignInProvider(params))
                                .addOnFailureListener(new SignInFailureListener());
                    }
                } catch (final Throwable ex) {
                    // The exception's own message is dropped and the game gets a fixed text.
                    AppActivity.notifySignInError("Sign In Failed");
                }
            } return;
            case 2:
                try {
                    final AuthUser usr = AppActivity.instance.firebaseAuth.getCurrentUser();
                    if (usr == null) {
                        AppActivity.OnUserDataCloud(false, "Not signed in");
                    } else {
                        final String uid = usr.info.uid;
                        if (uid.isEmpty()) {
                            AppActivity.OnUserDataCloud(false, "User id empty");
                        } else {
                            // The saved data, or the lack of it, is reported by
                            // CloudUserDataListener; this case reports only refusals.
                            AppActivity.instance.databaseRoot.child("").child(uid).addListenerForSingleValueEvent(new CloudUserDataListener());
                        }
                    }
                } catch (Throwable t) {
                    AppActivity.OnUserDataCloud(false, "Request failed");
                } return;
            case 3:
            {
                try {
                    AppActivity activity = AppActivity.instance;
                    InterstitialAdHandle interstitialAd = activity.interstitialAd;
                    // interstitialAd is not cleared here. AdsTest sees it null only after the show
                    // reports OnVDState(0).
                    if (interstitialAd != null)
                        ((ads_mobile_sdk.LoadedInterstitialAd) interstitialAd).fullScreenAd.show(activity);
                    else {
                        // With no loaded ad, the game hears OnVDState(2) at once, before ads start
                        // or after they are removed.
                        AppActivity.OnVDState(2);
                    }
                } catch (Throwable t) {
                    android.util.Log.e("CUSTOM_ERROR", "", t);
                }
            }
            return;
            case 4:
            {
                try {
                    AppActivity activity = AppActivity.instance;
                    RewardedAdHandle rewardedAd = activity.rewardedAd;
                    if (rewardedAd == null) {
                        AppActivity.OnVDState(2);
                    } else {
                        RewardCallback rewardCallback = activity.rewardCallback;
                        ads_mobile_sdk.FullScreenAd ad = ((ads_mobile_sdk.LoadedRewardedAd) rewardedAd).fullScreenAd;
                        ads_mobile_sdk.FullScreenAdState adState = ad.getState();
                        // The reward listener is set under the ad state's lock before show, so a
                        // reward earned during the show reaches rewardCallback.
                        synchronized (adState) {
                            adState.rewardListener = rewardCallback;
                        }
                        ad.show(activity);
                    }
                } catch (Throwable t) {
                    android.util.Log.e("CUSTOM_ERROR", "", t);
                }
            }
            return;
            case 5: {
                final AppActivity a = AppActivity.instance;
                try {
                    // Each sign-in gets 32 new random bytes. In URL-safe base64 without line
                    // wrapping but with padding, these become 44 characters ending in one '='.
                    byte[] nonce = new byte[32];
                    new SecureRandom().nextBytes(nonce);
                    final String base64Nonce = Base64.encodeToString(nonce, Base64.URL_SAFE | Base64.NO_WRAP);

                    final NonceSignInOption signInOption = new NonceSignInOption(base64Nonce);
                    ArrayList<Object> options = new ArrayList<>();
                    options.add(signInOption);
                    // The options are copied into a Kotlin list, which is the form SignInRequest
                    // takes here.
                    final SignInRequest signInRequest = new SignInRequest(CollectionsKt.toList(options));

                    CancellationSignal cs = new CancellationSignal();
                    cs.setOnCancelListener(new SignInCancelListener());

                    // The answer goes to a new SignInCallback on SIGN_IN_EXECUTOR.
                    a.credentialManager.getCredentialAsync(a, signInRequest, cs, SIGN_IN_EXECUTOR, new SignInCallback());
                } catch (Throwable t) {
                    // Only errors while building or sending the request land here; errors from the
                    // request itself arrive in SignInCallback.onError.
                    AppActivity.notifySignInError("Sign In Failed");
                }
            }
            return;
        }
    }
}
