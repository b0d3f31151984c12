package com.facebook.ads;

/**
 * Stand-in for Facebook Audience Network's data processing options (limited data use): the
 * options last set are kept.
 */
public final class AdSettings {
    public static volatile String[] dataProcessingOptions = null;

    private AdSettings() {
    }

    public static void setDataProcessingOptions(String[] options) {
        setDataProcessingOptions(options, 0, 0);
    }

    /**
     * Country and state are dropped here, unlike Audience Network.
     */
    public static void setDataProcessingOptions(String[] options, int country, int state) {
        dataProcessingOptions = options;
    }

    public static void reset() {
        dataProcessingOptions = null;
    }
}
