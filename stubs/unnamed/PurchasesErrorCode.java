package unnamed;

/** Stand-in for the purchases SDK's error codes. */
public enum PurchasesErrorCode {
    PurchaseCancelledError,
    PaymentPendingError
}
