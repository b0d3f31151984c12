/*
 * Runs one step of the pending-purchase poll by asking the activity to resume its check. Any throw
 * is logged here, so it does not reach the handler that posted the task.
 */
package unnamed;

import android.util.Log;

import dev.norvanex.app.AppActivity;

/** The pending-purchase poll, posted every 15 s while resumed. */
public final class PendingPurchaseCheck implements Runnable {
    public final AppActivity activity;
    public final byte kind;

    public PendingPurchaseCheck(AppActivity activity, byte kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void run() {
        try {
            activity.resumePendingPurchase();
        } catch (Throwable t) {
            Log.e("CUSTOM_ERROR", "", t);
        }
    }
}
