package unnamed;

/** Stand-in for the auth SDK's argument checks. */
public final class Checks {
    private Checks() {
    }

    public static String checkNotEmpty(String value) {
        if (value == null || value.isEmpty()) {
            throw new IllegalArgumentException("Expected text, got none");
        }
        return value;
    }

    public static <T> T checkNotNull(T value) {
        if (value == null) {
            throw new NullPointerException("Expected a value, got null");
        }
        return value;
    }
}
