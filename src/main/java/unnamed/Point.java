/*
 * Immutable pair of an int color and a float percent, built through a constructor that checks a
 * presence mask before storing either field, with equals, hashCode and toString all based on both
 * values.
 */
package unnamed;

public final class Point {
    public static final PointCompanion Companion = new PointCompanion();
    public final int color;
    public final float percent;

    public Point(float percent, int seen, int color) {
        // both fields have to be present
        if (3 != (seen & 3)) {
            // Bits 0 and 1 of seen each mark one field; with seen = 1 the test is 1 & 3 = 1, not
            // 3, so the missing-field error is reported.
            SerializationErrors.missingFields(
                    seen,
                    3,
                    PointSerializer.INSTANCE.descriptor()
            );
            // Only reached if missingFields returns normally; throwing null raises a
            // NullPointerException.
            throw null;
        }
        this.color = color;
        this.percent = percent;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof Point)) {
            return false;
        }
        Point point = (Point) other;
        // Float.compare treats NaN as equal to itself and 0.0f as different from -0.0f, unlike ==.
        return color == point.color && Float.compare(
                percent,
                point.percent
        ) == 0;
    }

    @Override
    public final int hashCode() {
        return Float.hashCode(
                percent
        ) + color * 31;
    }

    @Override
    public final String toString() {
        return "Point(color=" + color + ", percent=" + percent + ')';
    }
}
