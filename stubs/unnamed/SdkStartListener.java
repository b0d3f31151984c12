package unnamed;

/** Stand-in for the ads SDK's listener told when the SDK has started. */
public interface SdkStartListener {
    void onSdkStarted();
}
