package unnamed;

/** Stand-in for the consent SDK's stored request parameters (the app passes a NoOpCallback). */
public final class ConsentRequestConfig {
    public final NoOpCallback parameters;

    public ConsentRequestConfig(NoOpCallback parameters) {
        this.parameters = parameters;
    }
}
