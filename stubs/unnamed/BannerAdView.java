package unnamed;

import android.content.Context;
import android.widget.FrameLayout;

import ads_mobile_sdk.LoadedBannerAd;

/**
 * Stand-in for the ads SDK's banner view: loading a request makes a banner ad of the requested
 * size, shows its creative inside the view and keeps it as currentAd, then tells the callback.
 */
public final class BannerAdView extends FrameLayout {
    public BannerAdHandle currentAd = null;
    public AdResultListener<BannerAdHandle> loadCallback = null;

    public BannerAdView(Context context) {
        super(context);
    }

    public void loadAd(BannerRequest request, AdResultListener<BannerAdHandle> callback) {
        loadCallback = callback;
        LoadedBannerAd ad = new LoadedBannerAd(getContext(), request);
        currentAd = ad;
        removeAllViews();
        addView(ad.creative);
        if (loadCallback != null) {
            loadCallback.onAdLoaded(ad);
        }
    }

    /** Drops the load in flight: its result is no longer reported. */
    public void cancelLoad() {
        loadCallback = null;
    }

    public void releaseResources() {
        currentAd = null;
        loadCallback = null;
    }
}
