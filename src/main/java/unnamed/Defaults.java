/*
 * Holds one integer constant, ZERO, assigned 0 when the class initializes.
 */
package unnamed;

public abstract class Defaults {
    public static final int ZERO;

    static {
        ZERO = 0;
        for (int i = 0; i < 4; i++) {}
    }
}
