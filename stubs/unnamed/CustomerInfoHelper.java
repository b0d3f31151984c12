package unnamed;

/**
 * Stand-in for the purchases SDK's customer info fetcher: every fetch policy reads the store
 * account's purchases, and the update listener hears when they changed.
 */
public final class CustomerInfoHelper {
    private final PurchasesOrchestrator orchestrator;

    CustomerInfoHelper(PurchasesOrchestrator orchestrator) {
        this.orchestrator = orchestrator;
    }

    public void retrieve(String appUserId, FetchPolicy fetchPolicy, boolean inBackground, boolean allowSharing,
                         boolean trackDiagnostics, CustomerInfoCallback callback) {
        callback.onPurchaseState(orchestrator.fetchCustomerInfo());
    }
}
