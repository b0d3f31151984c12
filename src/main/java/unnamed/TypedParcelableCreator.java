/*
 * One Parcelable.Creator serving 30 result types, chosen by the type byte fixed at construction.
 * createFromParcel uses one of three approaches depending on the type. Some types read themselves
 * in their own constructors. Some read plain values in a fixed order. Others use a tagged layout,
 * read with mh4 helpers until the end position that mh4.P returns. newArray builds an array of the
 * matching class. Values 29 to 127 and all negative bytes fall to the default, an rw3. Each case
 * must read in the order the type was written, or every later value is misread.
 */
package unnamed;

import android.app.PendingIntent;
import android.content.Intent;
import android.content.IntentSender;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.ResultReceiver;

import androidx.versionedparcelable.ParcelImpl;

import com.google.android.gms.identitycredentials.GetCredentialRequest;

import java.util.ArrayList;

public final class TypedParcelableCreator implements Parcelable.Creator {
    public final byte type;

    public TypedParcelableCreator(byte b) {
        this.type = b;
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        switch (this.type) {
            case 0:
                return new no1(parcel);
            case 1:
                // Tagged layout. Each loop step reads a header int whose low 16 bits, taken by the
                // char cast, give the field number, e.g. 0x00040003 gives field 3, the string.
                // Unknown field numbers are passed to mh4.K instead of failing the read.
                int end = mh4.P(parcel);
                // Fields absent from the parcel stay null when passed to GetCredentialRequest.
                Bundle bundle = null;
                String str = null;
                ResultReceiver resultReceiver = null;
                ArrayList arrayList = null;
                while (parcel.dataPosition() < end) {
                    int readInt = parcel.readInt();
                    switch ((char) readInt) {
                        case 1:
                            arrayList = mh4.v(parcel, readInt, np0.CREATOR);
                            break;
                        case 2:
                            bundle = mh4.n(parcel, readInt);
                            break;
                        case 3:
                            str = mh4.s(parcel, readInt);
                            break;
                        case 4:
                            resultReceiver = (ResultReceiver) mh4.r(parcel, readInt, ResultReceiver.CREATOR);
                            break;
                        default:
                            mh4.K(parcel, readInt);
                            break;
                    }
                }
                mh4.y(parcel, end);
                return new GetCredentialRequest(arrayList, bundle, str, resultReceiver);
            case 2:
                return new yv1(parcel);
            case 3:
                return new zv1(parcel);
            case 4:
                // Same tagged layout with one known field, 1, a Bundle; every other field goes to
                // mh4.K.
                int end2 = mh4.P(parcel);
                Bundle bundle2 = null;
                while (parcel.dataPosition() < end2) {
                    int readInt2 = parcel.readInt();
                    if (((char) readInt2) != 1) {
                        mh4.K(parcel, readInt2);
                    } else {
                        bundle2 = mh4.n(parcel, readInt2);
                    }
                }
                mh4.y(parcel, end2);
                return new sx1(bundle2);
            case 5:
                // Plain layout in a fixed order: an IntentSender, which getClass() rejects if
                // null, then an Intent that may be null, then two ints.
                Parcelable readParcelable = parcel.readParcelable(IntentSender.class.getClassLoader());
                readParcelable.getClass();
                return new b02((IntentSender) readParcelable, (Intent) parcel.readParcelable(Intent.class.getClassLoader()), parcel.readInt(), parcel.readInt());
            case 6:
                return new p02(parcel);
            case 7:
                return new xi2(parcel);
            case 8:
                return new gn2(parcel);
            case 9:
                return new pn2(parcel);
            case 10:
                return new go2(parcel);
            case 11:
                return new ko2(parcel);
            case 12:
                return new lo2(parcel);
            case 13:
                return new ParcelImpl(parcel);
            case 14:
                // Tagged layout whose only known field, 1, is a PendingIntent that stays null if
                // absent.
                int end3 = mh4.P(parcel);
                PendingIntent pendingIntent = null;
                while (parcel.dataPosition() < end3) {
                    int readInt3 = parcel.readInt();
                    if (((char) readInt3) != 1) {
                        mh4.K(parcel, readInt3);
                    } else {
                        pendingIntent = (PendingIntent) mh4.r(parcel, readInt3, PendingIntent.CREATOR);
                    }
                }
                mh4.y(parcel, end3);
                return new x13(pendingIntent);
            case 15:
                // Same layout as type 14; only the result class differs.
                int end4 = mh4.P(parcel);
                PendingIntent pendingIntent2 = null;
                while (parcel.dataPosition() < end4) {
                    int readInt4 = parcel.readInt();
                    if (((char) readInt4) != 1) {
                        mh4.K(parcel, readInt4);
                    } else {
                        pendingIntent2 = (PendingIntent) mh4.r(parcel, readInt4, PendingIntent.CREATOR);
                    }
                }
                mh4.y(parcel, end4);
                return new y13(pendingIntent2);
            case 16:
                // getClass() makes a null parcel throw NullPointerException before any read.
                parcel.getClass();
                // Reads an int, then a string passed to a23.valueOf, then a second string.
                return new b23(parcel.readInt(), a23.valueOf(parcel.readString()), parcel.readString());
            case 17:
                return new b33(parcel);
            case 18:
                parcel.getClass();
                // The x53 part is optional. A flag int of 0 gives null; otherwise an x53 follows
                // inline and is read through its CREATOR. Two strings come before it and five
                // after.
                return new y53(parcel.readString(), parcel.readString(), parcel.readInt() != 0 ? (x53) x53.CREATOR.createFromParcel(parcel) : null, parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString());
            case 19:
                parcel.getClass();
                return new x53(parcel.readInt(), parcel.readString());
            case 20:
                parcel.getClass();
                // The string is read before the long even though the constructor takes the long
                // first; reordering these reads would misread the parcel.
                String firstString = parcel.readString();
                long readLong = parcel.readLong();
                return new f63(readLong, firstString, parcel.readString());
            case 21:
                parcel.getClass();
                // Composite layout: a whole b23 through its CREATOR, a string for jf3.valueOf, an
                // optional Integer, then a whole f63 through its CREATOR.
                b23 base = b23.CREATOR.createFromParcel(parcel);
                jf3 kind = jf3.valueOf(parcel.readString());
                // A flag of 0 gives null; any other flag is followed by the value, e.g. 1 then 5
                // gives 5.
                Integer optionalValue = parcel.readInt() != 0 ? Integer.valueOf(parcel.readInt()) : null;
                f63 details = f63.CREATOR.createFromParcel(parcel);
                return new h63(base, kind, optionalValue, details);
            case 22:
                return new y63(parcel);
            case 23:
                return new c73(parcel);
            case 24:
                parcel.getClass();
                // Reads a PurchasesErrorCode constant name and then the message; a name that is
                // not a constant of that enum makes valueOf throw.
                return new PurchasesError(PurchasesErrorCode.valueOf(parcel.readString()), parcel.readString());
            case 25:
                // Tagged layouts with no known fields: every field is skipped and an object with
                // no parcel data is built. Types 25 to 28 differ only in the result class.
                int end5 = mh4.P(parcel);
                while (parcel.dataPosition() < end5) {
                    mh4.K(parcel, parcel.readInt());
                }
                mh4.y(parcel, end5);
                return new eg3();
            case 26:
                int end6 = mh4.P(parcel);
                while (parcel.dataPosition() < end6) {
                    mh4.K(parcel, parcel.readInt());
                }
                mh4.y(parcel, end6);
                return new fg3();
            case 27:
                int end7 = mh4.P(parcel);
                while (parcel.dataPosition() < end7) {
                    mh4.K(parcel, parcel.readInt());
                }
                mh4.y(parcel, end7);
                return new gg3();
            case 28:
                int end8 = mh4.P(parcel);
                while (parcel.dataPosition() < end8) {
                    mh4.K(parcel, parcel.readInt());
                }
                mh4.y(parcel, end8);
                return new ou3();
            default:
                // Reads a list using qw3's class loader for its elements and wraps it in rw3.
                ArrayList arrayList2 = new ArrayList();
                parcel.readList(arrayList2, qw3.class.getClassLoader());
                return new rw3(arrayList2);
        }
    }

    /**
     * Returns an array of size null slots whose class matches what createFromParcel builds for the
     * same type byte, so the two switches must stay in step.
     */
    @Override
    public final Object[] newArray(int size) {
        switch (this.type) {
            case 0:
                return new no1[size];
            case 1:
                return new GetCredentialRequest[size];
            case 2:
                return new yv1[size];
            case 3:
                return new zv1[size];
            case 4:
                return new sx1[size];
            case 5:
                return new b02[size];
            case 6:
                return new p02[size];
            case 7:
                return new xi2[size];
            case 8:
                return new gn2[size];
            case 9:
                return new pn2[size];
            case 10:
                return new go2[size];
            case 11:
                return new ko2[size];
            case 12:
                return new lo2[size];
            case 13:
                return new ParcelImpl[size];
            case 14:
                return new x13[size];
            case 15:
                return new y13[size];
            case 16:
                return new b23[size];
            case 17:
                return new b33[size];
            case 18:
                return new y53[size];
            case 19:
                return new x53[size];
            case 20:
                return new f63[size];
            case 21:
                return new h63[size];
            case 22:
                return new y63[size];
            case 23:
                return new c73[size];
            case 24:
                return new PurchasesError[size];
            case 25:
                return new eg3[size];
            case 26:
                return new fg3[size];
            case 27:
                return new gg3[size];
            case 28:
                return new ou3[size];
            default:
                return new rw3[size];
        }
    }
}
