package ads_mobile_sdk;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import unnamed.AdSizeSpec;
import unnamed.BannerAdHandle;
import unnamed.BannerRequest;

/** Stand-in for the ads SDK's loaded banner ad; creative is what it shows, which destroy() ends. */
public final class LoadedBannerAd extends BannerAdHandle {
    public final Creative creative;

    public LoadedBannerAd(Context context, BannerRequest request) {
        super(request.adUnitId);
        creative = new Creative(context, request.adSize);
    }

    /** The banner's rendered creative, sized as requested. */
    public static final class Creative extends View {
        public boolean destroyed = false;

        Creative(Context context, AdSizeSpec size) {
            super(context);
            float density = context.getResources().getDisplayMetrics().density;
            setLayoutParams(new FrameLayout.LayoutParams((int) (size.widthDp * density), (int) (size.heightDp * density)));
        }

        public void destroy() {
            destroyed = true;
        }
    }
}
