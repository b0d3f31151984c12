/*
 * Wraps a WrappedComponent and adds nothing to the behavior of ComponentWrapper.
 */
package unnamed;

public final class ForwardingWrapper extends ComponentWrapper {
    public ForwardingWrapper(WrappedComponent component) {
        super(component);
    }
}
