/*
 * Event listener for rewarded ads. A dismissal reports OnVDState 0 if rewardEarned was set while
 * the ad ran and 1 if not; a failed show reports 2. Both events clear rewardedAd and post a
 * VdDelayedTask, after 3 s or 20 s.
 */
package unnamed;

import android.os.Handler;
import android.util.Log;

import dev.norvanex.app.AppActivity;

public final class RewardedCallbacks implements VdStateListener {
  public final AppActivity activity;

  public RewardedCallbacks(AppActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onAdDismissed() {
    try {
      if (this.activity.rewardEarned) {
        AppActivity.OnVDState(0);
      } else {
        AppActivity.OnVDState(1);
      }

      this.activity.rewardedAd = null;
      Handler handler = this.activity.mainHandler;
      // When mainHandler is null, no follow-up task is posted.
      if (handler != null) {
        handler.postDelayed(new VdDelayedTask(this, (byte) 0), 3000L);
      }

    } catch (Throwable ex) {
      Log.e("CUSTOM_ERROR", "", ex);
    }
  }

  @Override
  public final void onAdFailedToShow() {
    try {
      AppActivity.OnVDState(2);
      this.activity.rewardedAd = null;
      this.activity.mainHandler.postDelayed(new VdDelayedTask(this, (byte) 1), 20000L);
    } catch (Throwable ex) {
      Log.e("CUSTOM_ERROR", "", ex);
    }
  }
}
