package com.unity3d.ads;

/** Stand-in for Unity Ads' privacy settings: the consent and opt-out flags last set are kept. */
public final class UnityAds {
    public static volatile Boolean userConsent = null;
    public static volatile Boolean userOptOut = null;

    private UnityAds() {
    }

    public static void setUserConsent(boolean consent) {
        userConsent = consent;
    }

    public static void setUserOptOut(boolean optOut) {
        userOptOut = optOut;
    }

    public static void reset() {
        userConsent = null;
        userOptOut = null;
    }
}
