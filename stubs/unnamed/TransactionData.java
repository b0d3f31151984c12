package unnamed;

import java.util.Date;

/** Stand-in for the purchases SDK's record of a one-time (non-subscription) purchase. */
public final class TransactionData {
    public final String transactionId;
    public final String productId;
    public final Date purchaseDate;

    public TransactionData(String transactionId, String productId, Date purchaseDate) {
        this.transactionId = transactionId;
        this.productId = productId;
        this.purchaseDate = purchaseDate;
    }
}
