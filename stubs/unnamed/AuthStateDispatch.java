package unnamed;

import com.google.firebase.auth.FirebaseAuth;

/** Stand-in for the auth SDK's runnable that tells one auth-state listener the current state. */
public final class AuthStateDispatch implements Runnable {
    public final FirebaseAuth auth;
    public final FirebaseAuth.AuthStateListener listener;

    public AuthStateDispatch(FirebaseAuth auth, FirebaseAuth.AuthStateListener listener) {
        this.auth = auth;
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.onAuthStateChanged(auth);
    }
}
