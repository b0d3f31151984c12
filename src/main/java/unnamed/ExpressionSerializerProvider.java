/*
 * Returns the serializer held lazily by ExpressionSerializerHolder.LAZY, cast to ValueSerializer.
 */
package unnamed;

public final class ExpressionSerializerProvider {
    public final ValueSerializer serializer() {
        return (ValueSerializer) ExpressionSerializerHolder.LAZY.getValue();
    }
}
