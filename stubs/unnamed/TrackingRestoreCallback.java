package unnamed;

import java.util.Date;

/** Stand-in for the purchases SDK's diagnostics wrapper around a restore: passes the result on. */
public final class TrackingRestoreCallback implements CustomerInfoCallback {
    public final CustomerInfoCallback callback;

    public TrackingRestoreCallback(PurchasesOrchestrator orchestrator, Date startedAt, CustomerInfoCallback callback, byte kind) {
        // The orchestrator, startedAt and kind are dropped here, so unlike the real wrapper this
        // one records no restore timing for diagnostics.
        this.callback = callback;
    }

    @Override
    public void onPurchaseState(CustomerInfoData customerInfo) {
        callback.onPurchaseState(customerInfo);
    }

    @Override
    public void onError(PurchasesError error) {
        callback.onError(error);
    }
}
