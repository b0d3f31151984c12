package unnamed;

/** Stand-in for the Kotlin runtime's error for a switch with no matching branch. */
public final class WhenErrors {
    private WhenErrors() {
    }

    public static void noBranchMatched() {
        throw new IllegalStateException("No branch matched");
    }
}
