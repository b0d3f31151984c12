package unnamed;

/** Stand-in for the ads SDK's ad personalization setting. */
public enum AdPersonalizationState {
    DEFAULT
}
