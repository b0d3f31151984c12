/*
 * Defines the integer constant ZERO, set to 0 in a static initializer.
 */
package unnamed;

public abstract class ConstantsBase extends BaseType {
    public static final int ZERO;

    static {
        ZERO = 0;
    }
}
