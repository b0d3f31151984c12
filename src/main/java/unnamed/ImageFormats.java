/*
 * Holds a single webp string for serialization, with equality, hashing and text form based only on
 * that string.
 */
package unnamed;

public final class ImageFormats {
    public static final FormatsCompanion Companion = new FormatsCompanion();
    public final String webp;

    /**
     * Bit 0 of seen0 marks that webp was present: seen0 0 or 2 fails, seen0 1 or 3 assigns webp.
     */
    public ImageFormats(int seen0, String webp) {
        if (1 != (seen0 & 1)) {
            SerializationErrors.throwMissingFields(seen0, 1, FormatsSerializer.INSTANCE.descriptor());
            // If throwMissingFields ever returns, throw null still ends construction with a
            // NullPointerException.
            throw null;
        }
        this.webp = webp;
    }

    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof ImageFormats)) return false;
        ImageFormats that = (ImageFormats) other;
        return !Comparisons.areEqual(this.webp, that.webp) ? false : true;
    }

    /**
     * Throws NullPointerException if webp is null.
     */
    public final int hashCode() {
        return this.webp.hashCode();
    }

    public final String toString() {
        return StringHelpers.appendClosing(new StringBuilder("Formats(webp="), this.webp, ')');
    }
}
