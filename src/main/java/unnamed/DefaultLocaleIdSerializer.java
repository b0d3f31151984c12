/*
 * Converts a LocaleId to and from a plain string. Encoding works with any encoder, but decoding
 * works only against a JSON decoder, reading the raw element so that a non-string value yields an
 * empty id instead of an error.
 */
package unnamed;

public final class DefaultLocaleIdSerializer implements ValueSerializer {
    public static final DefaultLocaleIdSerializer INSTANCE = new DefaultLocaleIdSerializer();
    public static final PrimitiveDescriptor DESCRIPTOR = PrimitiveDescriptors.create("DefaultLocaleId", PrimitiveKinds.STRING);

    @Override
    public final Object deserialize(ValueDecoder decoder) {
        decoder.getClass();
        boolean isJson = decoder instanceof JsonValueDecoder;
        JsonPrimitiveNode primitive = null;
        JsonValueDecoder jsonDecoder;
        if (isJson) {
            jsonDecoder = (JsonValueDecoder) decoder;
        } else {
            jsonDecoder = null;
        }
        if (jsonDecoder != null) {
            JsonNode element = jsonDecoder.decodeJsonElement();
            if (element instanceof JsonPrimitiveNode) {
                primitive = (JsonPrimitiveNode) element;
            }
            String content;
            // Only a string primitive supplies the id; an object, array or non-string primitive
            // yields an id with empty content, so 42 does not become "42".
            if (primitive != null && primitive.isString()) {
                content = primitive.getContent();
                content.getClass();
            } else {
                content = "";
            }
            return new LocaleId(content);
        }
        Failures.illegalState("This serializer can be used only with JSON format");
        return null;
    }

    @Override
    public final void serialize(ValueEncoder encoder, Object o) {
        // Written as a bare string, which is the form deserialize reads back.
        String value = ((LocaleId) o).value;
        value.getClass();
        encoder.encodeString(value);
    }

    @Override
    public final TypeDescriptor getDescriptor() {
        return DESCRIPTOR;
    }
}
