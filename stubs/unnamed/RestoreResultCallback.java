package unnamed;

import android.util.Log;

/** Stand-in for the purchases SDK's restore result: logs it and hands it on. */
public final class RestoreResultCallback implements CustomerInfoCallback {
    public final CustomerInfoCallback callback;

    public RestoreResultCallback(PurchasesOrchestrator orchestrator, CustomerInfoCallback callback, byte kind) {
        this.callback = callback;
    }

    @Override
    public void onPurchaseState(CustomerInfoData customerInfo) {
        Log.d("[Purchases] - DEBUG", "Restore done: " + customerInfo.entitlementInfos.active.size() + " active entitlement(s)");
        callback.onPurchaseState(customerInfo);
    }

    @Override
    public void onError(PurchasesError error) {
        Log.e("[Purchases] - ERROR", "Restore failed: " + error);
        callback.onError(error);
    }
}
