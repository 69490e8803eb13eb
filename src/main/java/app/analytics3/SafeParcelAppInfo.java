/*
 * Parcelable holder of a name, a timestamp and a count, written in SafeParcel format and read back
 * by SafeParcelAppInfoCreator.
 */
package app.analytics3;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

public final class SafeParcelAppInfo extends AbstractSafeParcelable {
    public static final Parcelable.Creator<SafeParcelAppInfo> CREATOR = new SafeParcelAppInfoCreator();
    public final int count;
    public final String name;
    public final long timestamp;

    public SafeParcelAppInfo(String name, long timestamp, int count) {
        this.name = name;
        this.timestamp = timestamp;
        this.count = count;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        // Fields are written under ids 1, 2 and 3 between beginning and finishing the object
        // header, and finishing fills in the object's length. The creator matches on these same
        // ids, so the two must stay in step.
        int headerPosition = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.writeString(parcel, 1, this.name, false);
        SafeParcelWriter.writeLong(parcel, 2, this.timestamp);
        SafeParcelWriter.writeInt(parcel, 3, this.count);
        SafeParcelWriter.finishObjectHeader(parcel, headerPosition);
    }
}
