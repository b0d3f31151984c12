package unnamed;

/** Stand-in for the purchases SDK's purchase callback: a() bought, b() failed or cancelled. */
public interface hb3 {
    void a(y04 storeTransaction, CustomerInfoData customerInfo);

    void b(yb3 error, boolean userCancelled);
}
