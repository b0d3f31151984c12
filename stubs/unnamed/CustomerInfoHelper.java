package unnamed;

/**
 * Stand-in for the purchases SDK's customer info fetcher: a fetch reads the store account's
 * purchases, caches the snapshot and tells the update listener when it changed.
 */
public final class CustomerInfoHelper {
    private final PurchasesOrchestrator orchestrator;
    private CustomerInfoData cached = null;

    CustomerInfoHelper(PurchasesOrchestrator orchestrator) {
        this.orchestrator = orchestrator;
    }

    public void retrieve(String appUserId, FetchPolicy fetchPolicy, boolean inBackground, boolean allowSharing,
                         boolean trackDiagnostics, CustomerInfoCallback callback) {
        CustomerInfoData info;
        synchronized (this) {
            if (fetchPolicy == FetchPolicy.CACHED_OR_FETCHED && cached != null) {
                info = cached;
            } else {
                info = orchestrator.fetchCustomerInfo();
                cached = info;
            }
        }
        callback.onPurchaseState(info);
    }

    synchronized void store(CustomerInfoData info) {
        cached = info;
    }
}
