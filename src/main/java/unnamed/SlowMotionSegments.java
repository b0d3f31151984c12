/*
 * Holds an ordered list of slow-motion time segments as a parcelable value. The constructor
 * rejects overlapping segments, and equality, hashing, text and parcel output all use the list.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public final class SlowMotionSegments implements ConfigurableParcelable {
    public static final Parcelable.Creator<SlowMotionSegments> CREATOR = new TypedParcelableCreator((byte) 29);
    public final ArrayList segments;

    /**
     * Only each segment against the previous one is checked: [0-100, 100-200] passes because 100
     * is not below 100, while [0-100, 50-150] fails; empty or one-segment lists always pass.
     */
    public SlowMotionSegments(ArrayList segments) {
        this.segments = segments;
        boolean invalidOverlap = false;
        if (!segments.isEmpty()) {
            // Each segment must start no earlier than the previous one ends
            long lastEnd = ((SlowMotionSegment) segments.get(0)).endTimeMs;
            for (int i = 1; i < segments.size(); i++) {
                if (((SlowMotionSegment) segments.get(i)).startTimeMs < lastEnd) {
                    invalidOverlap = true;
                    break;
                }
                lastEnd = ((SlowMotionSegment) segments.get(i)).endTimeMs;
            }
        }
        // A list that overlaps fails this check, so the object is never used with overlapping
        // segments.
        Checks.checkArgument(!invalidOverlap);
    }

    public final int describeContents() {
        return 0;
    }

    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // The exact-class test means a subclass instance never equals this one.
        if (o == null || SlowMotionSegments.class != o.getClass()) {
            return false;
        }
        SlowMotionSegments that = (SlowMotionSegments) o;
        return this.segments.equals(that.segments);
    }

    public final int hashCode() {
        return segments.hashCode();
    }

    public final String toString() {
        return "SlowMotion: segments=" + segments;
    }

    public final void writeToParcel(Parcel dest, int flags) {
        dest.writeList(this.segments);
    }
}
