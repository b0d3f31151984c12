package unnamed;

/** Stand-in for Firebase Auth's signed-in user: its uid (in {@code info}) and its ID token. */
public final class AuthUser {
    /** The user's profile as the auth SDK keeps it: only the uid is read. */
    public static final class Info {
        public final String uid;

        public Info(String uid) {
            this.uid = uid;
        }
    }

    public final Info info;
    public final String idToken;

    public AuthUser(String uid, String idToken) {
        this.info = new Info(uid);
        this.idToken = idToken;
    }
}
