package unnamed;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the purchases SDK's customer info snapshot: the entitlements (all of them, and the
 * active ones) and the one-time purchases.
 */
public final class CustomerInfoData {
    public final Entitlements entitlementInfos;
    public final Transactions nonSubscriptionTransactions;

    public CustomerInfoData(Collection<EntitlementData> entitlements, List<TransactionData> transactions) {
        this.entitlementInfos = new Entitlements(entitlements);
        this.nonSubscriptionTransactions = new Transactions(transactions);
    }

    /** Entitlements by identifier. */
    public static final class Entitlements {
        public final Map<String, EntitlementData> all;
        public final Map<String, EntitlementData> active;

        Entitlements(Collection<EntitlementData> entitlements) {
            Map<String, EntitlementData> all = new LinkedHashMap<>();
            Map<String, EntitlementData> active = new LinkedHashMap<>();
            for (EntitlementData entitlement : entitlements) {
                all.put(entitlement.identifier, entitlement);
                if (entitlement.isActive) {
                    active.put(entitlement.identifier, entitlement);
                }
            }
            this.all = Collections.unmodifiableMap(all);
            this.active = Collections.unmodifiableMap(active);
        }
    }

    /** The one-time purchases, read through getValue(). */
    public static final class Transactions {
        private final List<TransactionData> value;

        Transactions(List<TransactionData> transactions) {
            this.value = Collections.unmodifiableList(new ArrayList<>(transactions));
        }

        public List<TransactionData> getValue() {
            return value;
        }
    }
}
