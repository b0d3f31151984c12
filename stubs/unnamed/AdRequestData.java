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
    public final Set<String> keywords;
    public final String contentUrl;
    public final Map<String, Object> networkExtras;
    public final Bundle extras;
    public final Set<String> neighboringContentUrls;
    public final Set<String> categoryExclusions;
    public final Map<String, String> customTargeting;
    public final String requestAgent;
    public final AdRequestConfiguration configuration;
    public final byte kind;

    public AdRequestData(String adUnitId, Set<String> keywords, String contentUrl, Map<String, Object> networkExtras,
            Bundle extras, Set<String> neighboringContentUrls, Set<String> categoryExclusions,
            Map<String, String> customTargeting, String requestAgent) {
        this.adUnitId = adUnitId;
        this.keywords = keywords;
        this.contentUrl = contentUrl;
        this.networkExtras = networkExtras;
        this.extras = extras;
        this.neighboringContentUrls = neighboringContentUrls;
        this.categoryExclusions = categoryExclusions;
        this.customTargeting = customTargeting;
        this.requestAgent = requestAgent;
        this.configuration = null;
        this.kind = 0;
    }

    public AdRequestData(String appId, AdRequestConfiguration configuration, Bundle extras, byte kind) {
        this.adUnitId = appId;
        this.keywords = null;
        this.contentUrl = null;
        this.networkExtras = null;
        this.extras = extras;
        this.neighboringContentUrls = null;
        this.categoryExclusions = null;
        this.customTargeting = null;
        this.requestAgent = null;
        this.configuration = configuration;
        this.kind = kind;
    }
}
