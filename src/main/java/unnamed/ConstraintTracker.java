/*
 * Tracks a shared constraint state and notifies listeners when it changes. Subclasses start and
 * stop the underlying tracking. setState records a new value and hands a snapshot of the listeners
 * to the main executor, and removeListener stops tracking once the last listener is gone.
 * stateLock guards both currentState and listeners.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import java.util.ArrayList;
import java.util.LinkedHashSet;

public abstract class ConstraintTracker
{
    public static final String TAG;
    public final Context appContext;
    public Object currentState;
    public final LinkedHashSet listeners;
    public final Object stateLock;
    public final TaskExecutors taskExecutor;

    static
    {
        TAG = WorkLog.tag("ConstraintTracker");
    }

    public ConstraintTracker(Context context, TaskExecutors taskExecutor)
    {
        stateLock = new Object();
        listeners = new LinkedHashSet();
        appContext = context.getApplicationContext();
        this.taskExecutor = taskExecutor;
    }

    public Object getInitialState()
    {
        // Registering a null receiver returns the current sticky battery intent without
        // subscribing, so null means none has been broadcast yet.
        Intent intent = appContext.registerReceiver(null, new IntentFilter("android.intent.action.BATTERY_CHANGED"));
        if (intent == null)
        {
            WorkLog.get().log(LogTags.batteryCharging, "getInitialState - null intent received");
            return null;
        } else
        {
            int i = intent.getIntExtra("status", -1);
            boolean flag = true;
            // Status 2 and 5 are the platform's charging and full values; for example, 5 gives
            // true and a missing extra (-1) gives false.
            if (i != 2 && i != 5)
            {
                flag = false;
            }
            return Boolean.valueOf(flag);
        }
    }

    public final void removeListener(ConstraintListener listener)
    {
        synchronized (stateLock)
        {
            if (listeners.remove(listener) && listeners.isEmpty())
            {
                stopTracking();
            }
            return;
        }
    }

    public abstract void startTracking();

    public abstract void stopTracking();

    public final void setState(Object newState)
    {
        synchronized (stateLock)
        {
            // Identity is checked first, then equals, so moving from null to null or to an equal
            // value sends nothing.
            if (currentState != newState && (currentState == null || !currentState.equals(newState)))
            {
                currentState = newState;
                // Copying the set means later listener changes do not alter this dispatch.
                ArrayList arraylist = new ArrayList(listeners);
                ((TaskRunner) taskExecutor.mainExecutor).execute(new ListenerDispatchTask(this, arraylist, (byte) 2, false));
            }
            return;
        }
    }
}
