package unnamed;

/** Stand-in for the purchases SDK's error: a code (a) and a message. */
public final class yb3 {
    public final zb3 a;
    public final String message;

    public yb3(zb3 code, String message) {
        this.a = code;
        this.message = message;
    }

    @Override
    public String toString() {
        return a + ": " + message;
    }
}
