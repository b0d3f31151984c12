/*
 * xp2 subclass whose l() does nothing; the constructor passes its arguments straight to xp2.
 */
package unnamed;

public final class ReleaseNoop extends xp2 {
    @Override
    public final void l() {
    }

    public ReleaseNoop(Object obj, byte b) {
        super(obj, b);
    }
}
