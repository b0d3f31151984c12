/*
 * Reads and writes a background-color value as a one-element structure whose only element, index
 * 0, is a color scheme handled by ColorSchemeSerializer. deserialize loops over element indexes
 * until the decoder reports the end, then builds the result from the value it collected and a
 * presence mask. serialize writes that single element back.
 */
package unnamed;

public final class BackgroundColorSerializer implements PluginSerializer {
    public static final BackgroundColorSerializer INSTANCE = new BackgroundColorSerializer();
    private static final TypeDescriptor descriptor;

    static {
        // One element, registered as not optional; this descriptor is shared by deserialize,
        // serialize and getDescriptor.
        PluginTypeDescriptor typeDescriptor = new PluginTypeDescriptor("com.revenuecat.purchases.paywalls.components.common.Background.Color", INSTANCE, 1);
        typeDescriptor.addElement("value", false);
        descriptor = typeDescriptor;
    }

    @Override
    public final ValueSerializer[] typeParameterSerializers() {
        return SerializerArrays.EMPTY;
    }

    @Override
    public final ValueSerializer[] childSerializers() {
        return new ValueSerializer[]{ColorSchemeSerializer.INSTANCE};
    }

    @Override
    public final Object deserialize(ValueDecoder decoder) {
        decoder.getClass();
        TypeDescriptor descriptor = BackgroundColorSerializer.descriptor;
        StructureDecoder structure = decoder.beginStructure(descriptor);
        int reading = 1;
        // Bit mask of the elements read so far
        int seenMask = 0;
        ColorScheme value = null;
        while (reading != 0) {
            // -1 means no more elements; index 0 is the only known one, and any other index goes
            // to throwUnknownIndex.
            int index = structure.decodeElementIndex(descriptor);
            if (index != -1) {
                if (index == 0) {
                    // The value decoded so far is passed in as the prior value for this element.
                    value = (ColorScheme) structure.decodeSerializableElement(descriptor, 0, ColorSchemeSerializer.INSTANCE, value);
                    seenMask = 1;
                    continue;
                }
                SerializationErrors.throwUnknownIndex(index);
                return null;
            }
            reading = 0;
        }
        structure.endStructure(descriptor);
        // The mask is 1 when element 0 was read and 0 when the input had none, so an empty
        // structure gives BackgroundColor(0, null).
        return new BackgroundColor(seenMask, value);
    }

    @Override
    public final void serialize(ValueEncoder encoder, Object o) {
        BackgroundColor color = (BackgroundColor) o;
        color.getClass();
        TypeDescriptor descriptor = BackgroundColorSerializer.descriptor;
        StructureEncoder structure = encoder.beginStructure(descriptor);
        structure.encodeSerializableElement(descriptor, 0, ColorSchemeSerializer.INSTANCE, color.value);
        structure.endStructure(descriptor);
    }

    @Override
    public final TypeDescriptor getDescriptor() {
        return descriptor;
    }
}
