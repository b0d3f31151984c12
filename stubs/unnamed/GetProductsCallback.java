package unnamed;

import java.util.List;

/** Stand-in for the purchases SDK's product lookup callback. */
public interface GetProductsCallback {
    void onReceived(List<StoreProduct> products);

    void onError(PurchasesError error);
}
