package unnamed;

/**
 * Stand-in for the outside SDKs' static helpers that AppActivity calls: the purchases SDK's
 * singleton checks and the ads SDK's inline adaptive banner size.
 */
public final class SdkHelpers {
    private SdkHelpers() {
    }

    public static boolean isPurchasesConfigured() {
        return PurchasesClient.sharedInstance != null;
    }

    public static PurchasesClient getPurchases() {
        PurchasesClient purchases = PurchasesClient.sharedInstance;
        if (purchases == null) {
            throw new IllegalStateException("Purchases is not configured");
        }
        return purchases;
    }

    public static AdSizeSpec inlineAdaptiveSize(int widthDp, int maxHeightDp) {
        return new AdSizeSpec(widthDp, maxHeightDp);
    }
}
