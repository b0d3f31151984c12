/*
 * Final ReadOnlyBox subclass that only forwards its value to the superclass.
 */
package unnamed;

public final class ReadOnlyWrapper extends ReadOnlyBox {
    public ReadOnlyWrapper(ReadOnlyBoxedValue value) {
        super(value);
    }
}
