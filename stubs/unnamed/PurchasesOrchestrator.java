package unnamed;

import android.app.Activity;

import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Stand-in for the purchases SDK's orchestrator behind PurchasesClient: products, purchase,
 * customer info and its update listener.
 *
 * The store account is static, as a device's account outlives one configuration. It starts
 * unpaid: no entitlement, no transaction, and a purchase ends cancelled by the user. Only a test
 * sets how the next purchase ends (nextPurchase), completes a pending one, or gives or lapses an
 * entitlement. A paid subscription grants the "remove_ads" entitlement; a paid one-time product
 * adds a transaction.
 */
public final class PurchasesOrchestrator {
    public enum Outcome { CANCELLED, PAID, PENDING }

    /** How the next purchase ends; back to CANCELLED once a purchase has used it. */
    public static Outcome nextPurchase = Outcome.CANCELLED;

    private static final Map<String, EntitlementData> entitlements = new LinkedHashMap<>();
    private static final List<TransactionData> transactions = new ArrayList<>();
    private static StoreProduct pendingProduct = null;
    private static int changes = 0;
    private static int orders = 0;

    public final PurchasesConfig configuration;
    public final IdentityManager identityManager = new IdentityManager();
    public final DiagnosticsTracker diagnosticsTracker = new DiagnosticsTracker();
    public final CustomerInfoHelper customerInfoHelper = new CustomerInfoHelper(this);
    public final AtomicReference<PurchasesAppState> appState = new AtomicReference<>(new PurchasesAppState(false));
    public final AtomicReference<UpdatedCustomerInfoListener> updateListenerHolder = new AtomicReference<>();
    private int deliveredChanges = -1;

    PurchasesOrchestrator(PurchasesConfig configuration) {
        this.configuration = configuration;
    }

    public boolean allowsAccountSharing() {
        return false;
    }

    /** One product per requested id, of the first requested type. */
    public void fetchProducts(Set<String> productIds, Set<ProductCategory> types, Map<String, ?> options,
                              String offeringId, GetProductsCallback callback) {
        // Every requested id comes back as a product of the first requested type, and options and
        // offeringId are ignored, whereas a real store lookup returns only the products the store
        // knows.
        ProductCategory category = types.isEmpty() ? ProductCategory.INAPP : types.iterator().next();
        List<StoreProduct> products = new ArrayList<>();
        for (String id : productIds) {
            products.add(new StoreProduct(id, category));
        }
        callback.onReceived(products);
    }

    public void purchase(Activity activity, StoreProduct product, PurchaseCallback callback) {
        Outcome outcome;
        synchronized (PurchasesOrchestrator.class) {
            outcome = nextPurchase;
            nextPurchase = Outcome.CANCELLED;
            if (outcome == Outcome.PAID) {
                record(product);
            } else if (outcome == Outcome.PENDING) {
                pendingProduct = product;
            }
        }
        // The activity is never used and no store purchase screen opens; the outcome comes only
        // from nextPurchase, unlike the real SDK, which launches the billing flow on that
        // activity.
        switch (outcome) {
            case PAID:
                callback.onCompleted(new StoreTransaction(), fetchCustomerInfo());
                return;
            case PENDING:
                callback.onError(new PurchasesError(PurchasesErrorCode.PaymentPendingError, "Payment is waiting for approval"), false);
                return;
            default:
                callback.onError(new PurchasesError(PurchasesErrorCode.PurchaseCancelledError, "The buyer cancelled the purchase"), true);
        }
    }

    /** The account's current snapshot; the update listener hears of it when it changed. */
    CustomerInfoData fetchCustomerInfo() {
        CustomerInfoData info;
        int version;
        synchronized (PurchasesOrchestrator.class) {
            info = new CustomerInfoData(entitlements.values(), transactions);
            version = changes;
        }
        UpdatedCustomerInfoListener listener = null;
        synchronized (this) {
            if (version != deliveredChanges) {
                deliveredChanges = version;
                listener = updateListenerHolder.get();
            }
        }
        if (listener != null) {
            listener.onReceived(info);
        }
        return info;
    }

    private static void record(StoreProduct product) {
        Date now = new Date();
        if (product.category == ProductCategory.SUBS) {
            entitlements.put("remove_ads", new EntitlementData("remove_ads", product.id, now, true));
        } else {
            transactions.add(new TransactionData("order-" + (++orders), product.id, now));
        }
        changes++;
    }

    /** Test control: the pending purchase is paid now. */
    public static synchronized void completePendingPurchase() {
        if (pendingProduct != null) {
            record(pendingProduct);
            pendingProduct = null;
        }
    }

    /** Test control: the account holds this active entitlement through productId. */
    public static synchronized void grantEntitlement(String identifier, String productId) {
        entitlements.put(identifier, new EntitlementData(identifier, productId, new Date(), true));
        changes++;
    }

    /** Test control: the entitlement is kept but no longer active. */
    public static synchronized void lapseEntitlement(String identifier) {
        EntitlementData old = entitlements.get(identifier);
        if (old != null) {
            entitlements.put(identifier, new EntitlementData(identifier, old.productIdentifier, old.latestPurchaseDate, false));
            changes++;
        }
    }

    /** Test control: an unpaid account and no configured client. */
    public static synchronized void reset() {
        nextPurchase = Outcome.CANCELLED;
        entitlements.clear();
        transactions.clear();
        pendingProduct = null;
        changes = 0;
        orders = 0;
        PurchasesClient.sharedInstance = null;
    }
}
