package unnamed;

/**
 * Stand-in for the ads SDK's loaded banner ad (the concrete ad is ads_mobile_sdk.LoadedBannerAd).
 */
public abstract class BannerAdHandle {
    public final String adUnitId;

    protected BannerAdHandle(String adUnitId) {
        this.adUnitId = adUnitId;
    }
}
