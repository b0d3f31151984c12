/*
 * Sends one analytics event named app_error. It carries code, domain, scene and name as strings
 * and count as error_count, and it is queued as a LogEventOperation on the analytics client of
 * AppActivity.instance.
 */
package unnamed;

import android.os.Bundle;
import android.util.Log;

import dev.norvanex.app.AppActivity;

/** FirebaseLogError: the analytics event `app_error`, logged as onCreate logs app_open. */
public final class LogErrorTask implements Runnable {
    public final String code;
    public final String domain;
    public final String scene;
    public final String name;
    public final long count;

    public LogErrorTask(String code, String domain, String scene, String name, long count) {
        this.code = code;
        this.domain = domain;
        this.scene = scene;
        this.name = name;
        this.count = count;
    }

    @Override
    public final void run() {
        // Read outside the try block. If it is null, the NullPointerException comes from the field
        // access inside the try and is only logged.
        final AppActivity a = AppActivity.instance;
        try {
            Bundle params = new Bundle();
            params.putString("code", code);
            params.putString("domain", domain);
            params.putString("scene", scene);
            params.putString("name", name);
            params.putLong("error_count", count);
            TaskReporter client = a.firebaseAnalytics.client;
            // The operation is only queued on the client; run returns without waiting for it, and
            // any later failure is not reported here.
            client.enqueue(new LogEventOperation(client, null, null, null, "app_error", params, false, true));
        } catch (Throwable t) {
            Log.e("CUSTOM_ERROR", "", t);
        }
    }
}
