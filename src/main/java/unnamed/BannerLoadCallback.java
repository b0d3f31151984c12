/*
 * Listener handed to the banner request. A success needs no action here, and a failure is only
 * logged, with no reload scheduled by this class.
 */
package unnamed;

import android.util.Log;

/** Banner load result. The banner view keeps and shows a loaded ad itself; a failure is logged. */
public final class BannerLoadCallback implements AdResultListener<BannerAdHandle> {
    public final byte kind;

    public BannerLoadCallback(byte kind) {
        this.kind = kind;
    }

    @Override
    public final void onAdLoaded(BannerAdHandle ad) {
    }

    @Override
    public final void onAdFailedToLoad(String error) {
        Log.e("CUSTOM_ERROR", "Banner failed to load: " + error);
    }
}
