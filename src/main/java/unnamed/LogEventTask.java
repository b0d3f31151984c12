/*
 * Queues one analytics event, named by the caller, with a single long parameter play_time_seconds,
 * on the analytics client of AppActivity.instance.
 */
package unnamed;

import android.os.Bundle;
import android.util.Log;

import dev.norvanex.app.AppActivity;

/** FirebaseLog: the analytics event `name` with the play time, logged as onCreate logs app_open. */
public final class LogEventTask implements Runnable {
    public final String name;
    public final long seconds;
    public final byte kind;

    public LogEventTask(String name, long seconds, byte kind) {
        this.name = name;
        this.seconds = seconds;
        this.kind = kind;
    }

    @Override
    public final void run() {
        final AppActivity a = AppActivity.instance;
        try {
            Bundle params = new Bundle();
            params.putLong("play_time_seconds", seconds);
            TaskReporter client = a.firebaseAnalytics.client;
            // name is passed as it is as the event name; nothing here checks it. Errors from
            // queuing are only logged.
            client.enqueue(new LogEventOperation(client, null, null, null, name, params, false, true));
        } catch (Throwable t) {
            Log.e("CUSTOM_ERROR", "", t);
        }
    }
}
