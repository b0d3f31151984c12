package unnamed;

import java.util.AbstractCollection;
import java.util.Arrays;
import java.util.Iterator;

/** Stand-in for the Kotlin stdlib's read-only collection view of an array. */
public final class ArrayCollection<T> extends AbstractCollection<T> {
    private final T[] values;

    public ArrayCollection(T[] values, boolean isVarargs) {
        this.values = values;
    }

    @Override
    public Iterator<T> iterator() {
        return Arrays.asList(values).iterator();
    }

    @Override
    public int size() {
        return values.length;
    }
}
