package unnamed;

import android.os.Bundle;

import java.util.Map;
import java.util.Set;

/**
 * Stand-in for the ads SDK's request data. The 9-argument form is an ad request for one ad unit;
 * the 4-argument form (kind 28) is the SDK's start-up config for the app id.
 */
public class AdRequestData {
    public final String adUnitId;

    public AdRequestData(String adUnitId, Set<String> keywords, String contentUrl, Map<String, Object> networkExtras,
            Bundle extras, Set<String> neighboringContentUrls, Set<String> categoryExclusions,
            Map<String, String> customTargeting, String requestAgent) {
        this.adUnitId = adUnitId;
    }

    public AdRequestData(String appId, AdRequestConfiguration configuration, Bundle extras, byte kind) {
        this.adUnitId = appId;
    }
}
