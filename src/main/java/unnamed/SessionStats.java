/*
 * Parcelable value holding a start time, a count and an end time. writeToParcel writes them as
 * fields 1 to 3 between calls to yv4.M and yv4.R, and CREATOR, a jf5 built with 18, is the reader
 * paired with it.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class SessionStats extends g2 {
    public static final Parcelable.Creator<SessionStats> CREATOR = new jf5((byte) 18);
    public final int count;
    public final long endMillis;
    public final long startMillis;

    public SessionStats(long j, int i, long j2) {
        this.startMillis = j;
        this.count = i;
        this.endMillis = j2;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        int headerStart = yv4.M(dest, 20293);
        // Each field is preceded by yv4.K with its field number and 8 or 4, matching the long or
        // int written after it.
        yv4.K(dest, 1, 8);
        dest.writeLong(this.startMillis);
        yv4.K(dest, 2, 4);
        dest.writeInt(this.count);
        yv4.K(dest, 3, 8);
        dest.writeLong(this.endMillis);
        yv4.R(dest, headerStart);
    }
}
