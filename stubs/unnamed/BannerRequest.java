package unnamed;

import android.os.Bundle;

import java.util.List;
import java.util.Map;
import java.util.Set;

/** Stand-in for the ads SDK's banner request: an ad request plus the banner size. */
public final class BannerRequest extends AdRequestData {
    public final AdSizeSpec adSize;

    public BannerRequest(String adUnitId, Set<String> keywords, String contentUrl, Map<String, Object> networkExtras,
            Bundle extras, Set<String> neighboringContentUrls, Set<String> categoryExclusions,
            Map<String, String> customTargeting, String requestAgent, AdSizeSpec adSize, List<AdSizeSpec> adSizes,
            Object adOptions, boolean manualImpressions) {
        super(adUnitId, keywords, contentUrl, networkExtras, extras, neighboringContentUrls, categoryExclusions,
                customTargeting, requestAgent);
        this.adSize = adSize;
    }
}
