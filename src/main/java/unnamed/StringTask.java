/*
 * Carries one string to one of two actions, chosen by kind. Kind 0 writes the value under the
 * signed-in user's uid and reports it back through OnUserDataCloud. Kind 1 records the value as
 * the pending SKU and asks for its product details. Any other kind does nothing.
 */
package unnamed;

import android.util.Log;

import dev.norvanex.app.AppActivity;

/** Kind 0: SaveUserDataCloud(value); kind 1: BuyItem(value). */
public final class StringTask implements Runnable {
    public final String value;
    public final byte kind;

    public StringTask(String value, byte kind) {
        this.value = value;
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                try {
                    final AuthUser usr = AppActivity.instance.firebaseAuth.getCurrentUser();
                    // These are the same user and uid checks as SetLeaderboardTask, with the same
                    // refusal texts, but reported through OnUserDataCloud.
                    if (usr == null) {
                        AppActivity.OnUserDataCloud(false, "Not signed in");
                    } else {
                        final String uid = usr.info.uid;
                        if (uid.isEmpty()) {
                            AppActivity.OnUserDataCloud(false, "User id empty");
                        } else {
                            AppActivity.instance.databaseRoot.child("").child(uid).setValue(value);
                            // The reported data is the value passed in, sent right after the write
                            // is issued.
                            AppActivity.OnUserDataCloud(true, value);
                        }
                    }
                } catch (Throwable t) {
                    Log.e("CUSTOM_ERROR", "", t);
                    AppActivity.OnUserDataCloud(false, "Request failed");
                }
                return;
            case 1:
                try {
                    // pendingSku is set first, so if fetchProductDetails throws it stays set while
                    // OnBuyState(-1, value) reports the failure.
                    AppActivity.instance.pendingSku = value;
                    AppActivity.instance.fetchProductDetails(value);
                } catch (Throwable t) {
                    Log.e("CUSTOM_ERROR", "", t);
                    AppActivity.OnBuyState(-1, value);
                }
                return;
        }
    }
}
