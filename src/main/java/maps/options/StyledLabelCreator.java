/*
 * Reads a StyledLabel back from a safe parcel using the field numbers its writeToParcel uses:
 * margins from fields 2 and 3 and the label from field 4.
 */
package maps.options;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class StyledLabelCreator implements Parcelable.Creator {

    @Override
    public final Object createFromParcel(Parcel parcel) {
        int validateObjectHeader = SafeParcelReader.validateObjectHeader(parcel);
        // Fields absent from the parcel keep these defaults, so a missing label field gives a
        // StyledLabel with a null label and margins of 0.
        int marginX = 0;
        int marginY = 0;
        StyledLabel.LabelInfo label = null;
        while (parcel.dataPosition() < validateObjectHeader) {
            int readHeader = SafeParcelReader.readHeader(parcel);
            int fieldId = SafeParcelReader.getFieldId(readHeader);
            if (fieldId != 2) {
                if (fieldId != 3) {
                    if (fieldId != 4) {
                        SafeParcelReader.skipUnknownField(parcel, readHeader);
                    } else {
                        // The nested label is decoded by LabelInfo.CREATOR, which reads the fields
                        // LabelInfo.writeToParcel wrote.
                        label = SafeParcelReader.createParcelable(parcel, readHeader, StyledLabel.LabelInfo.CREATOR);
                    }
                } else {
                    marginY = SafeParcelReader.readInt(parcel, readHeader);
                }
            } else {
                marginX = SafeParcelReader.readInt(parcel, readHeader);
            }
        }
        // Fails if the loop did not end exactly at the object's end position.
        SafeParcelReader.ensureAtEnd(parcel, validateObjectHeader);
        return new StyledLabel(marginX, marginY, label);
    }

    @Override
    public final Object[] newArray(int size) {
        return new StyledLabel[size];
    }

}
