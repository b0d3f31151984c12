/*
 * Builds a plain-text send intent with the title as subject and the body as text, and opens the
 * system chooser for it from the running AppActivity, titled "Share: " plus the title. Failures
 * are only logged and the game gets no callback.
 */
package unnamed;

import android.content.Intent;
import android.util.Log;

import dev.norvanex.app.AppActivity;

/** ShareGame: a chooser for sharing the title and body. */
public final class ShareTask implements Runnable {
    public final String title;
    public final String body;
    public final byte kind;

    public ShareTask(String title, String body, byte kind) {
        this.title = title;
        this.body = body;
        this.kind = kind;
    }

    @Override
    public final void run() {
        final AppActivity a = AppActivity.instance;
        try {
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setType("text/plain");
            intent.putExtra(Intent.EXTRA_SUBJECT, title);
            intent.putExtra(Intent.EXTRA_TEXT, body);
            // AnalyticsTest expects exactly this flag on the inner send intent.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            a.startActivity(Intent.createChooser(intent, "Share: " + title));
        } catch (Throwable t) {
            Log.e("CUSTOM_ERROR", "", t);
        }
    }
}
