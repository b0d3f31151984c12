/*
 * Static helpers around MediaDrm. One asks whether a MIME type needs a secure decoder; the other
 * attaches the analytics log session ID to a DRM session's playback component.
 */
package unnamed;

import android.media.MediaDrm;
import android.media.metrics.LogSessionId;

public abstract class MediaDrmHelper {

  public static boolean requiresSecureDecoder(MediaDrm mediaDrm, String mimeType) {
    return mediaDrm.requiresSecureDecoder(mimeType);
  }

  public static void setPlaybackLogSessionId(
      MediaDrm mediaDrm, byte[] sessionId, PlayerIdentity analyticsCollector) {
    LogSessionId logSessionId = analyticsCollector.logSessionHolder.logSessionId;
    // Skipped whenever SessionIdChecks treats the ID as none.
    if (!SessionIdChecks.isNone(logSessionId)) {
      MediaDrm.PlaybackComponent playbackComponent = mediaDrm.getPlaybackComponent(sessionId);
      playbackComponent.setLogSessionId(logSessionId);
    }
  }
}
