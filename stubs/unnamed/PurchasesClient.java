package unnamed;

/**
 * Stand-in for the purchases SDK's entry class: configure() makes the process-wide instance
 * (sharedInstance, null until then), which holds the orchestrator doing the work.
 */
public final class PurchasesClient {
    public static volatile PurchasesClient sharedInstance = null;

    public final PurchasesOrchestrator orchestrator;

    PurchasesClient(PurchasesOrchestrator orchestrator) {
        this.orchestrator = orchestrator;
    }

    public static synchronized PurchasesClient configure(PurchasesConfig config) {
        sharedInstance = new PurchasesClient(new PurchasesOrchestrator(config));
        return sharedInstance;
    }
}
