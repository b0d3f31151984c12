/*
 * Checks that launching AppActivity leaves it resumed, with its handler and its auth, credential
 * and database services set and the game view focused. It also checks that a key press pulls focus
 * back to the game.
 */
package dev.norvanex.app;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;
import android.widget.Button;

import dev.norvanex.lib.NorvanexGLSurfaceView;

import org.junit.Test;

public class StartTest extends AppRun {
    @Test
    public void launcherStartsTheScreenWithItsServicesAndFocusOnTheGame() {
        assertSame(activity, AppActivity.instance);
        assertTrue(activity.resumed);
        assertNotNull(activity.mainHandler);
        assertNotNull(activity.firebaseAuth);
        assertNotNull(activity.credentialManager);
        assertNotNull(activity.databaseRoot);
        // getInstance is the latest view created, which is the one the engine activity set as its
        // content.
        assertTrue(NorvanexGLSurfaceView.getInstance().isFocused());

        // Another view takes focus; a key gives it back to the game.
        Button other = new Button(activity);
        activity.addContentView(other, new android.view.ViewGroup.LayoutParams(10, 10));
        // Needed for requestFocus to succeed in touch mode, and the assert shows focus really
        // moved.
        other.setFocusableInTouchMode(true);
        assertTrue(other.requestFocus());
        // onKeyDown is called directly with key A, and the game view must hold focus afterwards.
        activity.onKeyDown(KeyEvent.KEYCODE_A, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_A));
        assertTrue(NorvanexGLSurfaceView.getInstance().isFocused());
    }
}
