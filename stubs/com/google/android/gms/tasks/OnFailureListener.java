package com.google.android.gms.tasks;

/** Stand-in for the tasks API's failure listener: told the exception of a failed task. */
public interface OnFailureListener {
    void onFailure(Exception e);
}
