package com.google.android.gms.tasks;

import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for the tasks API's Task. The stand-in SDKs finish their work before they hand a
 * task back, so a task is created already done: failed with an exception, or succeeded.
 * Failure listeners are run on the main thread, as the real API does by default.
 */
public final class Task {
    private final Exception failure;

    /** A finished task; {@code failure} is null when it succeeded. */
    public Task(Exception failure) {
        this.failure = failure;
    }

    public Task addOnFailureListener(OnFailureListener listener) {
        if (failure != null) {
            new Handler(Looper.getMainLooper()).post(() -> listener.onFailure(failure));
        }
        return this;
    }
}
