/*
 * Rebuilds a SafeParcelAppInfo from a parcel written in SafeParcel format.
 */
package app.analytics3;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class SafeParcelAppInfoCreator
implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        int count = 0;
        long timestamp = 0L;
        String name = null;
        // Reads fields until the object's end position. Fields may arrive in any order and unknown
        // ids are skipped, so a missing field keeps its default of null, 0 or 0.
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(parcel);
            int fieldId = SafeParcelReader.getFieldId(header);
            if (fieldId == 1) {
                name = SafeParcelReader.createString(parcel, header);
            } else if (fieldId == 2) {
                timestamp = SafeParcelReader.readLong(parcel, header);
            } else if (fieldId == 3) {
                count = SafeParcelReader.readInt(parcel, header);
            } else {
                SafeParcelReader.skipUnknownField(parcel, header);
            }
        }
        // Fails if reading did not stop exactly at the object's end.
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new SafeParcelAppInfo(name, timestamp, count);
    }

    @Override
    public final Object[] newArray(int size) {
        return new SafeParcelAppInfo[size];
    }
}
