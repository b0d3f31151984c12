package unnamed;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Stand-in for the purchases SDK's product query result: a product asked for as "id:suffix" is
 * handed on under each requested "id:suffix"; the others pass unchanged.
 */
public final class ProductsFetchCallback implements GetProductsCallback {
    public final Map<String, Set<String>> suffixesByProduct;
    public final GetProductsCallback callback;

    public ProductsFetchCallback(Map<String, Set<String>> suffixesByProduct, GetProductsCallback callback, byte kind) {
        this.suffixesByProduct = suffixesByProduct;
        this.callback = callback;
    }

    @Override
    public void onReceived(List<StoreProduct> products) {
        List<StoreProduct> result = new ArrayList<>();
        for (StoreProduct product : products) {
            Set<String> suffixes = suffixesByProduct.get(product.id);
            if (suffixes == null) {
                result.add(product);
            } else {
                for (String suffix : suffixes) {
                    result.add(new StoreProduct(product.id + ":" + suffix, product.category));
                }
            }
        }
        callback.onReceived(result);
    }

    @Override
    public void onError(PurchasesError error) {
        callback.onError(error);
    }
}
