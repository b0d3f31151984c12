/*
 * Base for actions that carry two ids, each cut to a byte, and that subclasses run against a wl1.
 */
package unnamed;

public abstract class PairedAction {
    public final byte primaryId;
    public final byte secondaryId;

    public PairedAction(int i, int i2) {
        // The casts keep only the low 8 bits, so 300 becomes 44.
        this.primaryId = (byte) i;
        this.secondaryId = (byte) i2;
    }

    public abstract void execute(wl1 state);
}
