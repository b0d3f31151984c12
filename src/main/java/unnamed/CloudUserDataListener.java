/*
 * Reports one read of the user's cloud data through AppActivity.OnUserDataCloud. The report is a
 * success flag plus either the value's string form or an error text.
 */
package unnamed;

import android.util.Log;

import dev.norvanex.app.AppActivity;

/** The read of the signed-in user's data (UiTask kind 2). */
public final class CloudUserDataListener implements CloudValueListener {
    @Override
    public final void onDataChange(CloudSnapshot snapshot) {
        try {
            Object json = snapshot.getValue();
            // An absent value is reported as a failure with "No data". Only that text tells it
            // apart from a read error, which sends "Request failed" or the cancel message.
            if (json == null) {
                AppActivity.OnUserDataCloud(false, "No data");
            } else {
                AppActivity.OnUserDataCloud(true, json.toString());
            }
        } catch (Throwable t) {
            Log.e("CUSTOM_ERROR", "", t);
            AppActivity.OnUserDataCloud(false, "Request failed");
        }
    }

    @Override
    public final void onCancelled(CloudError error) {
        AppActivity.OnUserDataCloud(false, error.getMessage());
    }
}
