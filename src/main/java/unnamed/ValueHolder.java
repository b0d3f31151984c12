/*
 * Contract for types that expose a BoxedValue through getValue.
 */
package unnamed;

public interface ValueHolder {

    BoxedValue getValue();
}
