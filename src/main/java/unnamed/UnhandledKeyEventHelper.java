/*
 * Delivers a key event to the view recorded for its key code, on platform versions below 28 only.
 * It uses a tracker stored as a tag on the root view. The tracker remembers the last event by weak
 * reference, so the same event is handled once, and it maps key codes to weak view references. The
 * method returns true when a view was recorded for the key, even if that view is gone or has no
 * listeners, and false otherwise.
 */
package unnamed;

import android.os.Build;
import android.util.SparseArray;
import android.view.KeyEvent;
import android.view.View;

import com.psp.brainmindgames.R;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.ArrayList;

public abstract class UnhandledKeyEventHelper
{
    public static final int DEFAULT_FLAGS;

    static
    {
        DEFAULT_FLAGS = 0;
    }

    public static boolean dispatchUnhandledKeyEvent(View rootView, KeyEvent event)
    {
        int i = Build.VERSION.SDK_INT;
        // On version 28 and above the method does nothing and returns false.
        if (i < 28)
        {
            KeyEventTracker unhandledKeyEventManager = (KeyEventTracker) rootView.getTag(R.id.tag_unhandled_key_event_manager);
            Reference obj = null;
            if (unhandledKeyEventManager == null)
            {
                unhandledKeyEventManager = new KeyEventTracker();
                unhandledKeyEventManager.viewsContainingListeners = null;
                unhandledKeyEventManager.capturedKeys = null;
                unhandledKeyEventManager.lastDispatchedEvent = null;
                rootView.setTag(R.id.tag_unhandled_key_event_manager, unhandledKeyEventManager);
            }
            Reference lastEvent = unhandledKeyEventManager.lastDispatchedEvent;
            // A repeat of the same event object falls through and returns false.
            if (lastEvent == null || lastEvent.get() != event)
            {
                unhandledKeyEventManager.lastDispatchedEvent = new WeakReference(event);
                SparseArray sparsearray = unhandledKeyEventManager.capturedKeys;
                if (sparsearray == null)
                {
                    sparsearray = new SparseArray();
                    unhandledKeyEventManager.capturedKeys = sparsearray;
                }
                // Action 1 is key up. Its entry is removed so a later press starts fresh, but the
                // removed view is still used for this event.
                if (event.getAction() == 1)
                {
                    int k = sparsearray.indexOfKey(event.getKeyCode());
                    if (k >= 0)
                    {
                        obj = (WeakReference)sparsearray.valueAt(k);
                        sparsearray.removeAt(k);
                    }
                }
                if (obj == null)
                {
                    obj = (WeakReference)sparsearray.get(event.getKeyCode());
                }
                if (obj != null)
                {
                    View view = (View) obj.get();
                    if (view != null && view.isAttachedToWindow())
                    {
                        ArrayList arraylist = (ArrayList) view.getTag(R.id.tag_unhandled_key_listeners);
                        if (arraylist != null)
                        {
                            int j = arraylist.size() - 1;
                            // Listeners are dispatched only when the list is non-empty.
                            if (j >= 0)
                            {
                                ListenerDispatch.onUnhandled(view, event);
                            }
                        }
                    }
                    return true;
                }
            }
        }
        return false;
    }

}
