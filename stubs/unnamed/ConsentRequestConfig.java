package unnamed;

/** Stand-in for the consent SDK's stored request parameters (the app passes a NoOpCallback). */
public final class ConsentRequestConfig {
    public ConsentRequestConfig(NoOpCallback parameters) {
    }
}
