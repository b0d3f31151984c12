/*
 * Checks the analytics events recorded by LogEventOperation and the share chooser that ShareGame
 * opens. Startup logs app_open with no parameters. FirebaseLog and FirebaseLogError add their
 * values as parameters, which appear in the recorded text sorted by key. ShareGame posts a
 * ShareTask whose chooser wraps the plain-text send intent.
 */
package dev.norvanex.app;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import java.util.List;

import org.junit.Test;

import unnamed.LogEventOperation;

public class AnalyticsTest extends AppRun {
    @Test
    public void startLogsAppOpen() {
        // No waiting happens here, so app_open must already be logged during launch.
        assertEquals(List.of("app_open{}"), LogEventOperation.logged);
    }

    @Test
    public void firebaseLogRecordsEventWithPlayTime() throws Exception {
        AppActivity.FirebaseLog("level_end", 95);
        await(() -> LogEventOperation.logged.contains("level_end{play_time_seconds=95}"));
    }

    @Test
    public void firebaseLogErrorRecordsAppError() throws Exception {
        AppActivity.FirebaseLogError("E42", "network", "shop", "load_failed", 3);
        await(() -> LogEventOperation.logged.contains(
                "app_error{code=E42, domain=network, error_count=3, name=load_failed, scene=shop}"));
    }

    @Test
    public void shareGameStartsChooserWithSendIntent() {
        AppActivity.ShareGame("Title", "Body");
        // The ShareTask posted by ShareGame runs only once the main looper is idled.
        shadowOf(Looper.getMainLooper()).idle();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("Share: Title", chooser.getCharSequenceExtra(Intent.EXTRA_TITLE).toString());
        // The send intent is read back from the chooser's EXTRA_INTENT extra.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent.class);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK, send.getFlags());
        assertEquals("Title", send.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals("Body", send.getStringExtra(Intent.EXTRA_TEXT));
    }
}
