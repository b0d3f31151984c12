package unnamed;

/** Stand-in for the purchases SDK's customer info callback. */
public interface CustomerInfoCallback {
    void onPurchaseState(CustomerInfoData customerInfo);

    void onError(PurchasesError error);
}
