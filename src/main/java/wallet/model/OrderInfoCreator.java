/*
 * Rebuilds an OrderInfo from a safe-parcel. Field 2 is decoded as a string, and fields 3 and 5
 * through the PriceInfo and TimeRange CREATORs; anything absent stays null.
 */
package wallet.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class OrderInfoCreator implements Parcelable.Creator {
   @Override
   public final Object createFromParcel(Parcel parcel) {
      int end = SafeParcelReader.validateObjectHeader(parcel);
      String orderCode = null;
      PriceInfo price = null;
      TimeRange timePeriod = null;

      while(parcel.dataPosition() < end) {
         int header = SafeParcelReader.readHeader(parcel);
         switch(SafeParcelReader.getFieldId(header)) {
         case 2:
            orderCode = SafeParcelReader.createString(parcel, header);
            break;
         case 3:
            price = SafeParcelReader.createParcelable(parcel, header, PriceInfo.CREATOR);
            break;
         case 5:
            timePeriod = SafeParcelReader.createParcelable(parcel, header, TimeRange.CREATOR);
            break;
         // Any other id, including 4, is skipped using its header size, so the loop stays aligned.
         default:
            SafeParcelReader.skipUnknownField(parcel, header);
         }
      }

      // Throws when the loop stops anywhere but end, such as after a field whose size ran past the
      // object.
      SafeParcelReader.ensureAtEnd(parcel, end);
      return new OrderInfo(orderCode, price, timePeriod);
   }

   @Override
   public final Object[] newArray(int size) {
      return new OrderInfo[size];
   }
}
