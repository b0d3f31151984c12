/*
 * Holds one published workflow built by its serializer. The constructor takes a presence bitmask
 * plus every field, enforces the required fields and fills defaults for the optional ones. equals,
 * hashCode and toString cover the same nine fields in the same order, so value equality and
 * hashing agree.
 */
package unnamed;

import java.util.Map;

public final class PublishedWorkflow {

    public static final PublishedWorkflowCompanion Companion = new PublishedWorkflowCompanion();
    /**
     * Child serializers indexed in constructor field order. Only steps and screens have entries,
     * each created lazily in PUBLICATION mode, and the other seven slots are null.
     */
    public static final SerializerType[] $childSerializers;

    public final String displayName;
    public final InitialTrigger initialTrigger;
    public final String singleStepFallbackId;
    public final Map metadata;
    public final String id;
    public final String hash;
    public final Map steps;
    public final Map screens;
    public final String initialStepId;

    static {
        SerializerInitializer stepsInitializer = new SerializerInitializer((byte) 1);
        LazyInitMode mode = LazyInitMode.PUBLICATION;

        $childSerializers = new SerializerType[]{
                null,   // id
                null,   // displayName
                null,   // initialStepId
                null,   // initialTrigger
                LazyFactory.create(mode, stepsInitializer),  // steps
                LazyFactory.create(mode, new SerializerInitializer((byte) 2)), // screens
                null,   // metadata
                null,   // hash
                null    // singleStepFallbackId
        };
    }

    /**
     * Bit i of seen0 marks constructor field i as present, from id at bit 0 to
     * singleStepFallbackId at bit 8. The required mask 0x37 (55) covers bits 0, 1, 2, 4 and 5: id,
     * displayName, initialStepId, steps and screens. For example, seen0 = 0x1F has bit 5 clear, so
     * seen0 & 0x37 is 0x17 (23), not 55, and throwMissingFields is called.
     */
    public PublishedWorkflow(int seen0, String id, String displayName, String initialStepId,
                             InitialTrigger initialTrigger, Map steps, Map screens,
                             Map metadata, String hash, String singleStepFallbackId) {
        // id, displayName, initialStepId, steps and screens are required
        if (55 != (seen0 & 0x37)) {
            SerializationErrors.throwMissingFields(seen0, 55, PublishedWorkflowSerializer.INSTANCE.getDescriptor());
            throw null;
        }

        this.id = id;
        this.displayName = displayName;
        this.initialStepId = initialStepId;

        // Bit 3 marks initialTrigger; when it is clear, the passed argument is ignored and the
        // field is null.
        if ((seen0 & 8) == 0) {
            this.initialTrigger = null;
        } else {
            this.initialTrigger = initialTrigger;
        }

        this.steps = steps;
        this.screens = screens;

        // When bit 6 is clear, metadata becomes the shared empty map rather than null, and
        // hashCode calls metadata.hashCode() without a null guard.
        if ((seen0 & 0x40) == 0) {
            this.metadata = EmptyMapImpl.INSTANCE;
        } else {
            this.metadata = metadata;
        }

        // Bits 7 and 8 gate hash and singleStepFallbackId the same way, each defaulting to null.
        if ((seen0 & 0x80) == 0) {
            this.hash = null;
        } else {
            this.hash = hash;
        }

        if ((seen0 & 0x100) == 0) {
            this.singleStepFallbackId = null;
        } else {
            this.singleStepFallbackId = singleStepFallbackId;
        }
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof PublishedWorkflow)) return false;

        PublishedWorkflow that = (PublishedWorkflow) other;
        return Comparisons.areEqual(this.id, that.id)
                && Comparisons.areEqual(this.displayName, that.displayName)
                && Comparisons.areEqual(this.initialStepId, that.initialStepId)
                && Comparisons.areEqual(this.initialTrigger, that.initialTrigger)
                && Comparisons.areEqual(this.steps, that.steps)
                && Comparisons.areEqual(this.screens, that.screens)
                && Comparisons.areEqual(this.metadata, that.metadata)
                && Comparisons.areEqual(this.hash, that.hash)
                && Comparisons.areEqual(this.singleStepFallbackId, that.singleStepFallbackId);
    }

    @Override
    public final int hashCode() {
        // Multiply-by-31 chain over the same fields equals compares. The six required-or-defaulted
        // fields are dereferenced directly, while initialTrigger, hash and singleStepFallbackId
        // contribute 0 when null.
        int result = this.id.hashCode();
        result = result * 31 + this.displayName.hashCode();
        result = result * 31 + this.initialStepId.hashCode();
        result = result * 31 + (this.initialTrigger == null ? 0 : this.initialTrigger.hashCode());
        result = result * 31 + this.steps.hashCode();
        result = result * 31 + this.screens.hashCode();
        result = result * 31 + this.metadata.hashCode();
        result = result * 31 + (this.hash == null ? 0 : this.hash.hashCode());
        result = result * 31 + (this.singleStepFallbackId == null ? 0 : this.singleStepFallbackId.hashCode());
        return result;
    }

    @Override
    public final String toString() {
        return "PublishedWorkflow(id=" + this.id
                + ", displayName=" + this.displayName
                + ", initialStepId=" + this.initialStepId
                + ", initialTrigger=" + this.initialTrigger
                + ", steps=" + this.steps
                + ", screens=" + this.screens
                + ", metadata=" + this.metadata
                + ", hash=" + this.hash
                + ", singleStepFallbackId=" + this.singleStepFallbackId
                + ')';
    }
}
