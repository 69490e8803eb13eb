/*
 * Rebuilds a TimeRange from a safe-parcel. Field 2 becomes start and field 3 the end value. Other
 * ids are skipped, and missing ones default to 0.
 */
package wallet.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class TimeRangeCreator implements Parcelable.Creator {
   @Override
   public final Object createFromParcel(Parcel parcel) {
      int end = SafeParcelReader.validateObjectHeader(parcel);
      long start = 0L;
      // Named finish because end already holds the object's end position in the parcel.
      long finish = 0L;

      while(parcel.dataPosition() < end) {
         int header = SafeParcelReader.readHeader(parcel);
         switch(SafeParcelReader.getFieldId(header)) {
         case 2:
            start = SafeParcelReader.readLong(parcel, header);
            break;
         case 3:
            finish = SafeParcelReader.readLong(parcel, header);
            break;
         default:
            SafeParcelReader.skipUnknownField(parcel, header);
         }
      }

      // Throws if reading stopped anywhere except end.
      SafeParcelReader.ensureAtEnd(parcel, end);
      return new TimeRange(start, finish);
   }

   @Override
   public final Object[] newArray(int size) {
      return new TimeRange[size];
   }
}
