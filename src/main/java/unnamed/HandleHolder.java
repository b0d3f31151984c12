/*
 * Immutable holder for one qg reference; calling getClass() in the constructor makes a null
 * argument throw NullPointerException.
 */
package unnamed;

public final class HandleHolder {
    public final qg handle;

    public HandleHolder(qg handle) {
        handle.getClass();
        this.handle = handle;
    }
}
