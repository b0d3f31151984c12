package com.facebook.ads;

/**
 * Stand-in for Facebook Audience Network's data processing options (limited data use): the
 * options, country and state last set are kept.
 */
public final class AdSettings {
    public static volatile String[] dataProcessingOptions = null;
    public static volatile int country = 0;
    public static volatile int state = 0;

    private AdSettings() {
    }

    public static void setDataProcessingOptions(String[] options) {
        setDataProcessingOptions(options, 0, 0);
    }

    public static void setDataProcessingOptions(String[] options, int country, int state) {
        dataProcessingOptions = options;
        AdSettings.country = country;
        AdSettings.state = state;
    }

    public static void reset() {
        dataProcessingOptions = null;
        country = 0;
        state = 0;
    }
}
