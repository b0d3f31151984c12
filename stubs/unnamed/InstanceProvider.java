package unnamed;

import java.util.function.Supplier;

/** Stand-in for the consent SDK's lazy provider: creates its instance on the first get(). */
public final class InstanceProvider {
    private final Supplier<Object> factory;
    private Object value = null;

    public InstanceProvider(Supplier<Object> factory) {
        this.factory = factory;
    }

    public synchronized Object get() {
        if (value == null) {
            value = factory.get();
        }
        return value;
    }
}
