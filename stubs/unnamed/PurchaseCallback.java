package unnamed;

/** Stand-in for the purchases SDK's purchase callback: onCompleted() bought, onError() failed or cancelled. */
public interface PurchaseCallback {
    void onCompleted(StoreTransaction storeTransaction, CustomerInfoData customerInfo);

    void onError(PurchasesError error, boolean userCancelled);
}
