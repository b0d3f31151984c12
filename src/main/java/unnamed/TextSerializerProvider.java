/*
 * Returns the single TextSerializer.INSTANCE as the serializer for this type.
 */
package unnamed;

public final class TextSerializerProvider {
    public final ValueSerializer serializer() {
        return TextSerializer.INSTANCE;
    }
}
