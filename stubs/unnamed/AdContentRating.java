package unnamed;

/** Stand-in for the ads SDK's maximum ad content rating setting. */
public enum AdContentRating {
    MAX_AD_CONTENT_RATING_UNSPECIFIED
}
