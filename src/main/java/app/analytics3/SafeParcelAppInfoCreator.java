package app.analytics3;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

/**
 * Rebuilds SafeParcelAppInfo from tagged fields in any order.
 */
public final class SafeParcelAppInfoCreator
implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int n2 = SafeParcelReader.validateObjectHeader(parcel);
        // Absent fields keep these defaults: 0, 0 and null.
        int n = 0;
        long l = 0L;
        String string = null;
        while (parcel.dataPosition() < n2) {
            int n3 = SafeParcelReader.readHeader(parcel);
            int fieldId = SafeParcelReader.getFieldId(n3);
            if (fieldId == 1) {
                string = SafeParcelReader.createString(parcel, n3);
            } else if (fieldId == 2) {
                l = SafeParcelReader.readLong(parcel, n3);
            } else if (fieldId == 3) {
                n = SafeParcelReader.readInt(parcel, n3);
            } else {
                // Unknown field ids are skipped, so newer writers stay readable.
                SafeParcelReader.skipUnknownField(parcel, n3);
            }
        }
        // Throws if the reader has overrun the declared object length.
        SafeParcelReader.ensureAtEnd(parcel, n2);
        return new SafeParcelAppInfo(string, l, n);
    }

    @Override
    public final Object[] newArray(int n) {
        return new SafeParcelAppInfo[n];
    }
}
