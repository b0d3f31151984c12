/*
 * Runnable base class that records when it was created and runs the execute method of a subclass,
 * sending any failure to a TaskReporter. run calls onFinished only when the reporter is shut down
 * or execute throws; a normal completion does not call it.
 */
package unnamed;

import android.os.SystemClock;

import java.util.Objects;

public abstract class TimedTask implements Runnable {
    public final long createdAtMillis;
    public final long elapsedAtCreation;
    public final TaskReporter reporter;
    public final boolean errorFlag;

    public TimedTask(TaskReporter reporter, boolean errorFlag) {
        Objects.requireNonNull(reporter);
        this.reporter = reporter;
        this.createdAtMillis = System.currentTimeMillis();
        // elapsedRealtime counts from boot, so unlike currentTimeMillis it does not change when
        // the wall clock is set.
        this.elapsedAtCreation = SystemClock.elapsedRealtime();
        this.errorFlag = errorFlag;
    }

    public abstract void execute();

    public void onFinished() {
    }

    @Override
    public final void run() {
        // Once the reporter is shut down, execute is skipped and only onFinished runs.
        if (reporter.isShutdown) {
            onFinished();
            return;
        }

        try {
            execute();
        } catch (Exception e) {
            // The exception is reported and not rethrown, so whatever runs this task sees a normal
            // return.
            reporter.report(e, false, errorFlag);
            onFinished();
        }
    }
}
