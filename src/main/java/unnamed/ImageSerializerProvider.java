/*
 * Returns the single ImageSerializer.INSTANCE as the serializer for this type.
 */
package unnamed;

public final class ImageSerializerProvider {
    public final ValueSerializer serializer() {
        return ImageSerializer.INSTANCE;
    }
}
