/*
 * Describes XChaCha20-Poly1305 parameters by a single variant value, which decides equality,
 * hashing and text form.
 */
package unnamed;

import java.util.Objects;

public final class XChaChaPolyParameters extends ParameterSet {
    public final ParamVariant variant;

    public XChaChaPolyParameters(ParamVariant variant) {
        this.variant = variant;
    }

    @Override
    public final boolean hasVariant() {
        // Any variant other than ParamVariant.NONE counts as having one.
        return variant != ParamVariant.NONE;
    }

    public final boolean equals(Object o) {
        if (!(o instanceof XChaChaPolyParameters)) {
            return false;
        }
        XChaChaPolyParameters that = (XChaChaPolyParameters) o;
        // Variants are compared by identity, so two parameter objects are equal exactly when they
        // hold the same variant.
        return that.variant == this.variant;
    }

    public final int hashCode() {
        // Hashing the class together with the variant keeps this hash from matching a hash of the
        // variant alone.
        return Objects.hash(XChaChaPolyParameters.class, variant);
    }

    public final String toString() {
        return TextJoin.join("XChaCha20Poly1305 Parameters (variant: ", String.valueOf(variant), ")");
    }
}
