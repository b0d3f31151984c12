package unnamed;

/**
 * Stand-in for the purchases SDK's restore step: the store account's purchases are already known
 * to the stand-in, so restoring reads the current customer info into the callback.
 */
public final class RestoreAction {
    public final PurchasesOrchestrator orchestrator;
    public final CustomerInfoCallback callback;

    public RestoreAction(PurchasesOrchestrator orchestrator, CustomerInfoCallback callback, byte kind) {
        this.orchestrator = orchestrator;
        this.callback = callback;
    }

    public void invoke(Boolean retrying) {
        PurchasesOrchestrator o = orchestrator;
        o.customerInfoHelper.retrieve(o.identityManager.getCurrentAppUserId(), FetchPolicy.FETCH_CURRENT,
                o.appState.get().inBackground, o.allowsAccountSharing(), true, callback);
    }
}
