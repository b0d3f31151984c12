/*
 * Checks that Google and Apple sign-in, sign-out and a failed sign-in reach the game as
 * OnSignIn(id, token, error) reports. The auth-state observer is registered before each test, and
 * the FirebaseAuth stub holds the account.
 */
package dev.norvanex.app;

import static org.junit.Assert.assertFalse;

import com.google.firebase.auth.FirebaseAuth;

import dev.norvanex.game.NativeGame;

import org.junit.Before;
import org.junit.Test;

import unnamed.AuthUser;
import unnamed.SessionData;

public class SignInTest extends AppRun {
    @Before
    public void observeAuth() {
        activity.observeAuthState(); // as InitSdkTask does
        advance(0); // its first report (no user yet) is done before a sign-in starts
    }

    /** The report the game should get for the user now signed in. */
    private static String signedInCall() {
        AuthUser user = FirebaseAuth.getInstance().getCurrentUser();
        // A successful report has the user's uid and ID token and an empty error.
        return "OnSignIn(" + user.info.uid + ", " + user.idToken + ", )";
    }

    @Test
    public void signInGoogleReportsTheUser() throws Exception {
        AppActivity.SignInGoogle();
        await(AppActivity::IsSignIn);
        awaitCall(signedInCall());
    }

    @Test
    public void signInAppleReportsTheUser() throws Exception {
        AppActivity.SignInApple();
        await(AppActivity::IsSignIn);
        awaitCall(signedInCall());
    }

    @Test
    public void signOutEndsTheSession() throws Exception {
        AppActivity.SignInGoogle();
        await(AppActivity::IsSignIn);
        AppActivity.SignOutGoogle();
        assertFalse(AppActivity.IsSignIn());
        AppActivity.SignInApple();
        await(AppActivity::IsSignIn);
        AppActivity.SignOutApple();
        assertFalse(AppActivity.IsSignIn());
        // One second lets the posted auth-state dispatches run before the check.
        advance(1);
        // Signing out is no failure: the observer reports nothing for "no user".
        assertFalse(NativeGame.calls.stream().anyMatch(call -> call.startsWith("OnSignIn(, ")));
    }

    @Test
    public void failedSignInReportsTheMessage() throws Exception {
        FirebaseAuth.failNextSignIn = true;
        AppActivity.SignInApple();
        // The Apple sign-in fails inside FirebaseAuth, and its exception message is reported with
        // an empty id and token.
        awaitCall("OnSignIn(, , " + FirebaseAuth.SIGN_IN_REFUSED + ")");
        SessionData.failNextRequest = true;
        AppActivity.SignInGoogle();
        // The Google sign-in is made to fail at SessionData's request, and that message is
        // reported the same way.
        awaitCall("OnSignIn(, , " + SessionData.NO_CREDENTIAL + ")");
        assertFalse(AppActivity.IsSignIn());
    }
}
