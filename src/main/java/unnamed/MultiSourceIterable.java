/*
 * Iterable over one of four kinds of source, chosen by the kind byte given at construction.
 * iterator() casts the source to match: 0 is an object array, 1 is the array in an ib's b field, 2
 * is an mz0, and any other value is a q91. A source of the wrong type throws ClassCastException.
 */
package unnamed;

import java.util.Iterator;

public final class MultiSourceIterable implements Iterable, s62 {
    public final byte kind;
    public final Object source;

    public MultiSourceIterable(Object obj, byte b) {
        this.kind = b;
        this.source = obj;
    }

    @Override
    public final Iterator iterator() {
        switch (this.kind) {
            case 0:
                Object[] objArr = (Object[]) this.source;
                return new y0(objArr);
            case 1:
                return new e51(s24.n((Object[]) ((ib) this.source).b));
            case 2:
                return new lz0((mz0) this.source);
            default:
                return new y0((q91) this.source);
        }
    }
}
