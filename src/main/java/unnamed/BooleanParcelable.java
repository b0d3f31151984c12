/*
 * Carries one boolean across a Parcel, written as a single int field inside a header block.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class BooleanParcelable extends AbstractSafeParcelable {
    public static final Parcelable.Creator<BooleanParcelable> CREATOR = new TaggedParcelCreator((byte) 11);
    public final boolean value;

    public BooleanParcelable(boolean value) {
        this.value = value;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        // Fails fast with NullPointerException when parcel is null.
        parcel.getClass();
        int headerStart = ParcelWriterUtil.beginHeader(parcel, 20293);
        // Field id 1 with size 4, the byte length of the int written below; true writes 1 and
        // false writes 0.
        ParcelWriterUtil.writeFieldHeader(parcel, 1, 4);
        parcel.writeInt(this.value ? 1 : 0);
        ParcelWriterUtil.finishHeader(parcel, headerStart);
    }
}
