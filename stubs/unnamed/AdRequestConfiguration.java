package unnamed;

import java.util.List;

/** Stand-in for the ads SDK's request configuration given at start-up. */
public final class AdRequestConfiguration {
    public AdRequestConfiguration(AdContentRating maxContentRating, List<String> testDeviceIds,
            AdPersonalizationState personalizationState) {
    }
}
