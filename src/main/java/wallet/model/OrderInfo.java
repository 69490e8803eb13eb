/*
 * Safe-parcelable order record holding a code under field 2, a PriceInfo under 3 and a TimeRange
 * under 5. OrderInfoCreator reads these same ids back.
 */
package wallet.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

public final class OrderInfo extends AbstractSafeParcelable {
   public static final Parcelable.Creator<OrderInfo> CREATOR = new OrderInfoCreator();
   public String orderCode;
   public PriceInfo price;
   public TimeRange timePeriod;

   public OrderInfo(String orderCode, PriceInfo price, TimeRange timePeriod) {
      this.orderCode = orderCode;
      this.price = price;
      this.timePeriod = timePeriod;
   }

   @Override
   public void writeToParcel(Parcel parcel, int parcelFlags) {
      int headerPosition = SafeParcelWriter.beginObjectHeader(parcel);
      SafeParcelWriter.writeString(parcel, 2, this.orderCode, false);
      SafeParcelWriter.writeParcelable(parcel, 3, this.price, parcelFlags, false);
      // Field id 4 is not written and timePeriod goes under 5. OrderInfoCreator also reads it from
      // 5, so both sides must change together if the id moves.
      SafeParcelWriter.writeParcelable(parcel, 5, this.timePeriod, parcelFlags, false);
      SafeParcelWriter.finishObjectHeader(parcel, headerPosition);
   }
}
