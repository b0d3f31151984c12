/*
 * Plain adapter from the purchases SDK's update callback to the activity. No filtering happens
 * here, and restorePendingPurchase runs on whichever thread delivers the update.
 */
package unnamed;

import dev.norvanex.app.AppActivity;

/**
 * Installed by initRevenueCat: every customer info update the purchases SDK hands on is checked
 * for the pending purchase.
 */
public final class CustomerInfoUpdateListener implements UpdatedCustomerInfoListener {
    public final AppActivity host;
    public final byte kind;

    public CustomerInfoUpdateListener(AppActivity host, byte kind) {
        this.host = host;
        this.kind = kind;
    }

    @Override
    public final void onReceived(CustomerInfoData purchase) {
        ((AppActivity) host).restorePendingPurchase(purchase);
    }
}
