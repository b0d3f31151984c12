/*
 * Converts a published workflow to and from a structured encoding of nine indexed elements, all
 * described by one shared descriptor. serialize writes the elements in index order. It leaves out
 * the optional trigger, metadata, hash and fallback step id when each holds its default and the
 * encoder does not ask for defaults. deserialize reads elements in whatever order the decoder
 * gives them and records each index it sees in a bit mask, which it passes to the
 * PublishedWorkflow constructor. Both paths take the map serializers for indices 4 and 5 from
 * PublishedWorkflow.$childSerializers.
 */
package unnamed;

import java.util.Map;

public final class PublishedWorkflowSerializer implements PluginSerializer {
    public static final PublishedWorkflowSerializer INSTANCE;
    /**
     * Built once in the static block; its element indices are the ones that serialize, deserialize
     * and childSerializers all use.
     */
    private static final TypeDescriptor descriptor;

    @Override
    public final ValueSerializer[] childSerializers() {
        // Entries 0 to 8 follow the element indices: three strings, then the trigger, two maps,
        // metadata, hash and fallback id. The trigger, hash and fallback id pass through
        // SdkUtils.wrapIfNeeded, which matches the nullable decode calls for those indices.
        SerializerType[] childSerializers = PublishedWorkflow.$childSerializers;
        StringValueSerializer stringSerializer = StringValueSerializer.INSTANCE;
        return new ValueSerializer[] {
                stringSerializer, stringSerializer, stringSerializer, SdkUtils.wrapIfNeeded(InitialTriggerSerializer.INSTANCE),
                (ValueSerializer) childSerializers[4].getValue(),
                (ValueSerializer) childSerializers[5].getValue(),
                MetadataSerializer.INSTANCE,
                SdkUtils.wrapIfNeeded(stringSerializer),
                SdkUtils.wrapIfNeeded(stringSerializer)
        };
    }

    @Override
    public final Object deserialize(ValueDecoder decoder) {
        String hash = null;
        String singleStepFallbackId = null;
        // Calling getClass throws a NullPointerException on a null decoder before any reading
        // starts.
        decoder.getClass();
        TypeDescriptor desc = descriptor;
        StructureDecoder composite = decoder.beginStructure(desc);
        SerializerType[] serializers = PublishedWorkflow.$childSerializers;
        String initialStepId = null;
        String displayName = null;
        // Bit i is set when element i is read. For example, reading only id, steps and hash gives
        // 1 | 16 | 128 = 145.
        int seenFields = 0;
        InitialTrigger initialTrigger = null;
        Map steps = null;
        Map screens = null;
        Map metadata = null;
        String id = null;
        boolean reading = true;

        while (reading) {
            // An index of -1 ends the loop. Any index above 8 goes to ConfigHolder.unknownField,
            // and the method then returns null without ending the structure.
            int index = composite.decodeElementIndex(desc);
            switch (index) {
                case -1:
                    reading = false;
                    continue;
                case 0:
                    id = composite.decodeStringElement(desc, 0);
                    seenFields |= 1;
                    continue;
                case 1:
                    displayName = composite.decodeStringElement(desc, 1);
                    seenFields |= 2;
                    continue;
                case 2:
                    initialStepId = composite.decodeStringElement(desc, 2);
                    seenFields |= 4;
                    continue;
                case 3:
                    // The value read so far goes back into the decoder; it is null unless index 3
                    // has already appeared.
                    initialTrigger = (InitialTrigger) composite.decodeNullableSerializableElement(desc, 3, InitialTriggerSerializer.INSTANCE, initialTrigger);
                    seenFields |= 8;
                    continue;
                case 4:
                    steps = (Map) composite.decodeSerializableElement(desc, 4,
                            (ValueSerializer) serializers[4].getValue(), steps);
                    seenFields |= 16;
                    continue;
                case 5:
                    screens = (Map) composite.decodeSerializableElement(desc, 5,
                            (ValueSerializer) serializers[5].getValue(), screens);
                    seenFields |= 32;
                    continue;
                case 6:
                    metadata = (Map) composite.decodeSerializableElement(desc, 6,
                            MetadataSerializer.INSTANCE, metadata);
                    seenFields |= 64;
                    continue;
                case 7:
                    hash = (String) composite.decodeNullableSerializableElement(desc, 7,
                            StringValueSerializer.INSTANCE, hash);
                    seenFields |= 128;
                    continue;
                case 8:
                    singleStepFallbackId = (String) composite.decodeNullableSerializableElement(desc, 8,
                            StringValueSerializer.INSTANCE, singleStepFallbackId);
                    seenFields |= 256;
                    continue;
                default:
                    ConfigHolder.unknownField(index);
                    return null;
            }
        }

        // Fields that were never read are passed to the constructor as null, and their bits in
        // seenFields stay clear.
        composite.endStructure(desc);
        return new PublishedWorkflow(
                seenFields, id, displayName, initialStepId,
                initialTrigger, steps, screens, metadata,
                hash, singleStepFallbackId
        );
    }

    @Override
    public final void serialize(ValueEncoder encoder, Object value) {
        PublishedWorkflow workflow = (PublishedWorkflow) value;
        // Calling getClass throws a NullPointerException on a null value before the encoder is
        // touched.
        workflow.getClass();

        TypeDescriptor desc = descriptor;
        StructureEncoder composite = encoder.beginStructure(desc);
        SerializerType[] serializers = PublishedWorkflow.$childSerializers;

        // Indices 0, 1, 2, 4 and 5 are written every time, whatever they hold.
        composite.encodeStringElement(desc, 0, workflow.id);
        composite.encodeStringElement(desc, 1, workflow.displayName);
        composite.encodeStringElement(desc, 2, workflow.initialStepId);

        // An optional element is written only when the encoder asks for defaults or the value
        // differs from its default, which is null for indices 3, 7 and 8.
        if (composite.shouldEncodeElementDefault(desc) || workflow.initialTrigger != null) {
            composite.encodeNullableSerializableElement(desc, 3, InitialTriggerSerializer.INSTANCE, workflow.initialTrigger);
        }

        composite.encodeSerializableElement(desc, 4, (ValueSerializer) serializers[4].getValue(), workflow.steps);
        composite.encodeSerializableElement(desc, 5, (ValueSerializer) serializers[5].getValue(), workflow.screens);

        // The default for metadata is EmptyMapHolder.INSTANCE, so a map that StringUtils.areEqual
        // finds equal to it is skipped unless defaults are requested.
        if (composite.shouldEncodeElementDefault(desc) || !StringUtils.areEqual(workflow.metadata, EmptyMapHolder.INSTANCE)) {
            composite.encodeSerializableElement(desc, 6, MetadataSerializer.INSTANCE, workflow.metadata);
        }

        if (composite.shouldEncodeElementDefault(desc) || workflow.hash != null) {
            composite.encodeNullableSerializableElement(desc, 7, StringValueSerializer.INSTANCE, workflow.hash);
        }

        if (composite.shouldEncodeElementDefault(desc) || workflow.singleStepFallbackId != null) {
            composite.encodeNullableSerializableElement(desc, 8, StringValueSerializer.INSTANCE, workflow.singleStepFallbackId);
        }

        composite.endStructure(desc);
    }

    @Override
    public final ValueSerializer[] typeParametersSerializers() {
        // PublishedWorkflow takes no type parameters, so this returns the shared empty array.
        return SerializerArrays.EMPTY;
    }

    @Override
    public final TypeDescriptor getDescriptor() {
        return descriptor;
    }

    static {
        PublishedWorkflowSerializer serializer = new PublishedWorkflowSerializer();
        INSTANCE = serializer;
        // Nine elements are added in index order. The true flag marks indices 3, 6, 7 and 8, the
        // same ones that serialize may skip.
        GeneratedDescriptor generated = new GeneratedDescriptor("com.revenuecat.purchases.common.workflows.PublishedWorkflow", serializer, 9);
        generated.addElement("", false);
        generated.addElement("display_name", false);
        generated.addElement("initial_step_id", false);
        generated.addElement("initial_trigger", true);
        generated.addElement("steps", false);
        generated.addElement("screens", false);
        generated.addElement("metadata", true);
        generated.addElement("hash", true);
        generated.addElement("single_step_fallback_id", true);
        descriptor = generated;
    }
}
