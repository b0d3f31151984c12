package unnamed;

import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Map;

/** Stand-in for the purchases SDK's diagnostics wrapper: records the restore result and its time. */
public final class TrackingRestoreCallback implements CustomerInfoCallback {
    public final PurchasesOrchestrator orchestrator;
    public final Date startedAt;
    public final CustomerInfoCallback callback;
    public final byte kind;

    public TrackingRestoreCallback(PurchasesOrchestrator orchestrator, Date startedAt, CustomerInfoCallback callback, byte kind) {
        this.orchestrator = orchestrator;
        this.startedAt = startedAt;
        this.callback = callback;
        this.kind = kind;
    }

    private void track(boolean successful) {
        Map<String, Object> properties = new LinkedHashMap<>();
        properties.put("successful", successful);
        properties.put("response_time_millis", new Date().getTime() - startedAt.getTime());
        orchestrator.diagnosticsTracker.track(DiagnosticsEvent.RESTORE_PURCHASES_RESULT, properties);
    }

    @Override
    public void onPurchaseState(CustomerInfoData customerInfo) {
        track(true);
        callback.onPurchaseState(customerInfo);
    }

    @Override
    public void onError(yb3 error) {
        track(false);
        callback.onError(error);
    }
}
