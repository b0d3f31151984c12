package com.google.firebase.auth;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executor;

import com.google.android.gms.tasks.Task;

import unnamed.AuthApp;
import unnamed.AuthStateDispatch;
import unnamed.AuthUser;
import unnamed.PendingTaskHolder;
import unnamed.SignInProvider;

/**
 * Stand-in for Firebase Auth, with the members the app calls. It keeps one local account: a
 * sign-in makes an account whose uid is derived from the provider id and the account that the
 * ID token names ("...id-token.ACCOUNT", where ".NONCE" may follow), so the same player gets the
 * same uid on every sign-in; a
 * sign-out clears it, and each change is dispatched to the auth-state listeners on the auth
 * executor (the main thread). A test may make the next sign-in fail ({@link #failNextSignIn}).
 */
public final class FirebaseAuth {
    /** Told of every change of the signed-in user. */
    public interface AuthStateListener {
        void onAuthStateChanged(FirebaseAuth auth);
    }

    /** Holder of a sign-in flow that is still running in another activity ({@link #pendingResults}). */
    public static final class PendingResults {
        public final PendingTaskHolder current = new PendingTaskHolder();
    }

    /** Test switch: the next sign-in fails with {@link #SIGN_IN_REFUSED}. */
    public static volatile boolean failNextSignIn;
    public static final String SIGN_IN_REFUSED = "The provider refused the sign-in";

    private static FirebaseAuth instance;

    /** The app the auth instance belongs to. */
    public final AuthApp app = new AuthApp("[DEFAULT]");
    /** The auth-state listeners. */
    public final List<AuthStateListener> authStateListeners = new CopyOnWriteArrayList<>();
    /** Guards the tenant id. */
    public final Object tenantLock = new Object();
    /** The tenant id; none is set. */
    public String tenantId = null;
    public final PendingResults pendingResults = new PendingResults();
    /** The auth executor: runs on the main thread. */
    public final Executor executor = command -> new Handler(Looper.getMainLooper()).post(command);

    private volatile AuthUser currentUser;

    private FirebaseAuth() {
    }

    public static synchronized FirebaseAuth getInstance() {
        if (instance == null) {
            instance = new FirebaseAuth();
        }
        return instance;
    }

    /** The signed-in user, or null. */
    public AuthUser getCurrentUser() {
        return currentUser;
    }

    /** Signs out. */
    public void signOut() {
        currentUser = null;
        notifyListeners();
    }

    /**
     * Signs in through the provider's own sign-in flow, which hands back an ID token for the
     * device's one account with that provider.
     */
    public Task startActivityForSignInWithProvider(Activity activity, SignInProvider provider) {
        // The activity is ignored and no flow is shown. Firebase opens the provider's sign-in
        // screen and finishes later, but this stub signs in at once, always as account
        // device-player.
        String providerId = provider.params.getString("com.google.firebase.auth.KEY_PROVIDER_ID");
        return signInWithIdToken(providerId, providerId + ".id-token.device-player");
    }

    /** Signs in with an ID token that the provider issued. */
    public Task signInWithIdToken(String providerId, String idToken) {
        if (failNextSignIn) {
            failNextSignIn = false;
            return new Task(new IllegalStateException(SIGN_IN_REFUSED));
        }
        String account = idToken.substring(idToken.indexOf("id-token.") + "id-token.".length()).split("\\.")[0];
        // Firebase's server assigns the uid, but this stub derives it from the first 28 hex digits
        // of SHA-256 of providerId|account. So P.id-token.device-player and
        // P.id-token.device-player.N1 give the same uid.
        currentUser = new AuthUser(digest(providerId + "|" + account).substring(0, 28), idToken);
        notifyListeners();
        return new Task(null);
    }

    private void notifyListeners() {
        for (AuthStateListener listener : authStateListeners) {
            executor.execute(new AuthStateDispatch(this, listener));
        }
    }

    private static String digest(String text) {
        try {
            byte[] hash = MessageDigest.getInstance("SHA-256").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : hash) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /** For tests: signed out, no listeners, no failure pending. */
    public static void reset() {
        FirebaseAuth auth = getInstance();
        auth.currentUser = null;
        auth.authStateListeners.clear();
        failNextSignIn = false;
    }
}
