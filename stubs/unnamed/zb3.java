package unnamed;

/** Stand-in for the purchases SDK's error codes. */
public enum zb3 {
    PurchaseCancelledError,
    PaymentPendingError
}
