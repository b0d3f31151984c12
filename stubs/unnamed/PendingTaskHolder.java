package unnamed;

import com.google.android.gms.tasks.Task;

/**
 * Stand-in for the auth SDK's record of a provider sign-in still running in another activity.
 * The stand-in's sign-in flow finishes at once, so none is ever pending.
 */
public final class PendingTaskHolder {
    public final long createdAtMillis = 0L;
    public final Task task = null;
}
