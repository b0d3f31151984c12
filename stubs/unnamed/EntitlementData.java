package unnamed;

import java.util.Date;

/** Stand-in for the purchases SDK's entitlement info. */
public final class EntitlementData {
    public final String identifier;
    public final String productIdentifier;
    public final Date latestPurchaseDate;
    public final boolean isActive;

    public EntitlementData(String identifier, String productIdentifier, Date latestPurchaseDate, boolean isActive) {
        this.identifier = identifier;
        this.productIdentifier = productIdentifier;
        this.latestPurchaseDate = latestPurchaseDate;
        this.isActive = isActive;
    }
}
