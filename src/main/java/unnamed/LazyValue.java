/*
 * Computes a value from an initializer on first request and caches it, with dt1.e marking "not set
 * yet". getValue returns the cached value if one is set. Otherwise it runs the initializer and
 * stores the result with a compare-and-set, so that when threads race, every caller returns the
 * single value that won.
 */
package unnamed;

import java.io.Serializable;
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

public final class LazyValue implements r82, Serializable {
    // Field "b" is looked up by name
    public static final AtomicReferenceFieldUpdater VALUE_UPDATER = AtomicReferenceFieldUpdater.newUpdater(LazyValue.class, Object.class, "b");
    public volatile im1 initializer;
    public volatile Object b;

    public LazyValue(im1 initializer) {
        this.initializer = initializer;
        this.b = dt1.e;
    }

    @Override
    public final Object getValue() {
        Object obj = this.b;
        dt1 obj0 = dt1.e;
        if (obj != obj0) {
            return obj;
        }
        // Several threads may run the initializer at the same time. Only the first compare-and-set
        // stores its result, and each loser leaves the loop once it sees the field has changed and
        // returns the winner's value.
        im1 function0 = this.initializer;
        if (function0 != null) {
            Object v = function0.invoke();
            do {
                if (!LazyValue.VALUE_UPDATER.compareAndSet(this, obj0, v)) {
                    continue;
                }
                // The initializer is cleared only after the value is stored, so it is no longer
                // referenced once the value exists.
                this.initializer = null;
                return v;
            } while(LazyValue.VALUE_UPDATER.get(this) == obj0);
        }
        // Reached when the initializer was already cleared, which happens only after another
        // thread stored the value.
        return this.b;
    }

    @Override
    public final String toString() {
        // Reading the field directly here does not start initialization; a placeholder text is
        // printed while the marker is still stored.
        return this.b != dt1.e ? String.valueOf(this.getValue()) : "Lazy value not initialized yet.";
    }
}
