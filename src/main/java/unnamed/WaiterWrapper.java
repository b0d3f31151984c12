/*
 * Holds one ln4 and prints it as WaiterEB(...) in toString, e.g. WaiterEB(x) for a waiter printing
 * as x.
 */
package unnamed;

public final class WaiterWrapper {
    public final ln4 waiter;

    public WaiterWrapper(ln4 obj) {
        this.waiter = obj;
    }

    @Override
    public final String toString() {
        return "WaiterEB(" + this.waiter + ')';
    }
}
