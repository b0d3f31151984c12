package unnamed;

/** Stand-in for the purchases SDK's store product: its id and type. */
public final class StoreProduct {
    public final String id;
    public final ProductCategory category;

    public StoreProduct(String id, ProductCategory category) {
        this.id = id;
        this.category = category;
    }
}
