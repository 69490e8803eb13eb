/*
 * Rebuilds a LabeledValues from a safe-parcel. Field 2 is the title, field 3 the description and
 * field 4 a list decoded with KeyValue.CREATOR. Other ids are skipped, and the read must end
 * exactly at the object's end.
 */
package wallet.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.common.util.ArrayUtils;

import java.util.ArrayList;

public final class LabeledValuesCreator implements Parcelable.Creator {
   @Override
   public final Object createFromParcel(Parcel parcel) {
      int end = SafeParcelReader.validateObjectHeader(parcel);
      // Starts empty, so a missing field 4 gives an empty list rather than null. A null list
      // written by LabeledValues therefore comes back empty.
      ArrayList values = ArrayUtils.newArrayList();
      String title = null;
      String description = null;

      while(parcel.dataPosition() < end) {
         int header = SafeParcelReader.readHeader(parcel);
         switch(SafeParcelReader.getFieldId(header)) {
         case 2:
            title = SafeParcelReader.createString(parcel, header);
            break;
         case 3:
            description = SafeParcelReader.createString(parcel, header);
            break;
         case 4:
            values = SafeParcelReader.createTypedList(parcel, header, KeyValue.CREATOR);
            break;
         default:
            SafeParcelReader.skipUnknownField(parcel, header);
         }
      }

      // Throws if the loop did not stop exactly at end.
      SafeParcelReader.ensureAtEnd(parcel, end);
      return new LabeledValues(title, description, values);
   }

   @Override
   public final Object[] newArray(int size) {
      return new LabeledValues[size];
   }
}
