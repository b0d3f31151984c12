package unnamed;

/** Stand-in for the Firebase app that the auth instance belongs to: its name and options. */
public final class AuthApp {
    /** The app's options: only the API key is read. */
    public static final class Options {
        public final String apiKey;

        public Options(String apiKey) {
            this.apiKey = apiKey;
        }
    }

    public final String name;
    public final Options options = new Options("AUTH_API_KEY_PLACEHOLDER");

    public AuthApp(String name) {
        this.name = name;
    }

    /** The stand-in app is never deleted, so there is nothing to refuse. */
    public void checkNotDeleted() {
    }
}
