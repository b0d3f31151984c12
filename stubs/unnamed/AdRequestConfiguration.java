package unnamed;

import java.util.List;

/** Stand-in for the ads SDK's request configuration given at start-up. */
public final class AdRequestConfiguration {
    public final AdContentRating maxContentRating;
    public final List<String> testDeviceIds;
    public final AdPersonalizationState personalizationState;

    public AdRequestConfiguration(AdContentRating maxContentRating, List<String> testDeviceIds,
            AdPersonalizationState personalizationState) {
        this.maxContentRating = maxContentRating;
        this.testDeviceIds = testDeviceIds;
        this.personalizationState = personalizationState;
    }
}
