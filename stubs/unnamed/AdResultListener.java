package unnamed;

/** Stand-in for the ads SDK's load callback: one ad loaded, or the reason none was. */
public interface AdResultListener<A> {
    void onAdLoaded(A ad);

    void onAdFailedToLoad(String error);
}
