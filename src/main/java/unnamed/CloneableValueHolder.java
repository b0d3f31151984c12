/*
 * Holds a BoxedValue from ValueBox; getValue returns the inherited field, and clone delegates to
 * copy().
 */
package unnamed;

public final class CloneableValueHolder extends ValueBox implements ValueHolder {

    public CloneableValueHolder(BoxedValue t) {
        super(t);
    }

    @Override
    public final BoxedValue getValue() {
        return this.value;
    }

    @Override
    public final Object clone() {
        return copy();
    }
}
