/*
 * Rebuilds a StreetViewPanoramaCamera from a safe parcel by reading zoom, tilt and bearing from
 * fields 2, 3 and 4, and skips any other field.
 */
package maps.options;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.maps.model.StreetViewPanoramaCamera;

public final class StreetViewCameraCreator implements Parcelable.Creator {

    @Override
    public final Object createFromParcel(Parcel parcel) {
        // The returned value is the parcel position where this object ends, and the loop reads
        // headers until it reaches that point.
        int validateObjectHeader = SafeParcelReader.validateObjectHeader(parcel);

        // Any field missing from the parcel leaves its value at 0, so an empty object gives a
        // camera with zoom 0, tilt 0 and bearing 0.
        float zoom = 0.0f;
        float tilt = 0.0f;
        float bearing = 0.0f;

        while (parcel.dataPosition() < validateObjectHeader) {
            int readHeader = SafeParcelReader.readHeader(parcel);

            int fieldId = SafeParcelReader.getFieldId(readHeader);
            if (fieldId != 2) {
                if (fieldId != 3) {
                    if (fieldId != 4) {
                        SafeParcelReader.skipUnknownField(parcel, readHeader);
                    } else {
                        bearing = SafeParcelReader.readFloat(parcel, readHeader);
                    }
                } else {
                    tilt = SafeParcelReader.readFloat(parcel, readHeader);
                }
            } else {
                zoom = SafeParcelReader.readFloat(parcel, readHeader);
            }
        }

        // Throws if reading stopped anywhere other than the object's end.
        SafeParcelReader.ensureAtEnd(parcel, validateObjectHeader);

        return new StreetViewPanoramaCamera(zoom, tilt, bearing);
    }

    @Override
    public final Object[] newArray(int size) {
        return new StreetViewPanoramaCamera[size];
    }

}
