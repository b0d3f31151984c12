/*
 * Immutable list of track groups with value equality and a lazily cached hash.
 */
package unnamed;

public final class TrackGroupArray implements Bundleable {
    public static final TrackGroupArray EMPTY = new TrackGroupArray();
    public static final String BUNDLE_FIELD_KEY;
    public final int length;
    public final ImmutableList trackGroups;
    public int cachedHashCode;

    static {
        int sdkInt = PlatformInfo.SDK_INT;
        BUNDLE_FIELD_KEY = "0";
    }

    /**
     * Copies the varargs into an immutable list and compares every pair, so n groups cost n(n-1)/2
     * equals calls. A duplicate is only logged, and the array is still built with it.
     */
    public TrackGroupArray(TrackGroup... trackGroupArr) {
        this.trackGroups = ImmutableListFactory.copyOf(trackGroupArr);
        this.length = trackGroupArr.length;
        for (int i = 0; i < this.trackGroups.size; ++i) {
            for (int i2 = i + 1; i2 < this.trackGroups.size; ++i2) {
                if (((TrackGroup) this.trackGroups.get(i)).equals(this.trackGroups.get(i2))) {
                    MediaLog.error("TrackGroupArray", "", new IllegalArgumentException("Multiple identical TrackGroups added to one TrackGroupArray."));
                }
            }
        }
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            // Requires the exact same class, not a subclass, and an equal length before comparing
            // the lists.
            if (obj != null && TrackGroupArray.class == obj.getClass()) {
                TrackGroupArray other = (TrackGroupArray) obj;
                return this.length == other.length && this.trackGroups.equals(other.trackGroups);
            }
            return false;
        }
        return true;
    }

    public final TrackGroup get(int i) {
        return (TrackGroup) this.trackGroups.get(i);
    }

    @Override
    public final int hashCode() {
        // Zero means the hash is not yet computed, so a list whose hash really is 0 is recomputed
        // on each call. Callers racing without synchronization just store the same value.
        if (this.cachedHashCode == 0) {
            this.cachedHashCode = this.trackGroups.hashCode();
        }
        return this.cachedHashCode;
    }
}
