package unnamed;

/** Stand-in for the realtime database SDK's error given to a cancelled read. */
public final class CloudError extends RuntimeException {
    public CloudError(String message) {
        super(message);
    }
}
