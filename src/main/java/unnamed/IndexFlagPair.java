/*
 * Immutable pair of an index and an enabled flag; the constructor ignores its first argument.
 */
package unnamed;

public final class IndexFlagPair {
    public final boolean enabled;
    public final int index;

    public IndexFlagPair(int i, int i2, boolean z) {
        this.index = i2;
        this.enabled = z;
    }
}
