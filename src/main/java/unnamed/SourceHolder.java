/*
 * Holds one SourceModel; the constructor's int argument is ignored.
 */
package unnamed;

public final class SourceHolder {
    public final SourceModel source;

    public SourceHolder(SourceModel source, int unused) {
        this.source = source;
    }
}
