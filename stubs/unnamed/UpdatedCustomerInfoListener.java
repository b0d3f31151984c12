package unnamed;

/** Stand-in for the purchases SDK's listener told of every changed customer info. */
public interface UpdatedCustomerInfoListener {
    void onReceived(CustomerInfoData customerInfo);
}
