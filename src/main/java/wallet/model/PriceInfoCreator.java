/*
 * Rebuilds a PriceInfo from a safe-parcel. It reads ids 2 through 7 into locals and skips other
 * ids. It verifies the read ended at the object's end before calling the constructor.
 */
package wallet.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class PriceInfoCreator implements Parcelable.Creator {
   @Override
   public final Object createFromParcel(Parcel parcel) {
      int end = SafeParcelReader.validateObjectHeader(parcel);
      int count = 0;
      double weight = 0.0D;
      String label = null;
      String unit = null;
      long timestamp = 0L;
      // Unlike the other numbers, which default to zero, flags defaults to -1 when field 7 is
      // absent.
      int flags = -1;

      while(parcel.dataPosition() < end) {
         int header = SafeParcelReader.readHeader(parcel);
         switch(SafeParcelReader.getFieldId(header)) {
         case 2:
            count = SafeParcelReader.readInt(parcel, header);
            break;
         case 3:
            label = SafeParcelReader.createString(parcel, header);
            break;
         case 4:
            weight = SafeParcelReader.readDouble(parcel, header);
            break;
         case 5:
            unit = SafeParcelReader.createString(parcel, header);
            break;
         case 6:
            timestamp = SafeParcelReader.readLong(parcel, header);
            break;
         case 7:
            flags = SafeParcelReader.readInt(parcel, header);
            break;
         default:
            SafeParcelReader.skipUnknownField(parcel, header);
         }
      }

      SafeParcelReader.ensureAtEnd(parcel, end);
      // Example: a parcel holding only field 2 = 3 and field 3 = "x" yields PriceInfo(3, "x", 0.0,
      // null, 0, -1).
      return new PriceInfo(count, label, weight, unit, timestamp, flags);
   }

   @Override
   public final Object[] newArray(int size) {
      return new PriceInfo[size];
   }
}
