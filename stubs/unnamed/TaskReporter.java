package unnamed;

import android.util.Log;

/**
 * Stand-in for the analytics SDK's client: it runs the operations enqueued on it (here at once,
 * on the caller's thread) and is told when one of them fails.
 */
public final class TaskReporter {
    public boolean isShutdown = false;

    public void enqueue(TimedTask task) {
        task.run();
    }

    public void report(Exception error, boolean fatal, boolean fromTask) {
        Log.e("FirebaseAnalytics", "analytics operation failed", error);
    }
}
