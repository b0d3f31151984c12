package unnamed;

/** Stand-in for the auth SDK's client version, which a sign-in request carries. */
public final class VersionInfo {
    private static final VersionInfo INSTANCE = new VersionInfo();

    private VersionInfo() {
    }

    public static VersionInfo getInstance() {
        return INSTANCE;
    }

    public String getClientVersion() {
        // This stub always returns a fixed string, whereas the real client reports its own build
        // version.
        return "Android/StandIn/1";
    }
}
