package unnamed;

/** Stand-in for the purchases SDK's companion object (the static side of PurchasesClient). */
public final class PurchasesCompanion {
    PurchasesCompanion() {
    }
}
