package com.google.firebase.analytics;

import android.content.Context;

import unnamed.TaskReporter;

/**
 * Stand-in for Firebase Analytics: one shared instance whose client runs the logging
 * operations the app enqueues on it.
 */
public final class FirebaseAnalytics {
    private static FirebaseAnalytics shared;

    public final TaskReporter client = new TaskReporter();

    private FirebaseAnalytics() {
    }

    /**
     * The context is ignored in this stub.
     */
    public static synchronized FirebaseAnalytics getInstance(Context context) {
        if (shared == null) {
            shared = new FirebaseAnalytics();
        }
        return shared;
    }
}
