package unnamed;

/** Stand-in for the purchases SDK's store transaction handed to a finished purchase (no caller reads it). */
public final class StoreTransaction {
    StoreTransaction() {
    }
}
