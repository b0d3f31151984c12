package unnamed;

/** Stand-in for the purchases SDK's product types. */
public enum ProductCategory {
    SUBS,
    INAPP,
    UNKNOWN
}
