/*
 * Safe-parcelable pair of long values, with start under field 2 and end under field 3. It is
 * nested in OfferDetails, OrderInfo and CommonWalletObject.
 */
package wallet.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

public final class TimeRange extends AbstractSafeParcelable {
   public static final Parcelable.Creator<TimeRange> CREATOR = new TimeRangeCreator();
   public long end;
   public long start;

   public TimeRange(long start, long end) {
      this.start = start;
      this.end = end;
   }

   @Override
   public void writeToParcel(Parcel parcel, int parcelFlags) {
      int headerPosition = SafeParcelWriter.beginObjectHeader(parcel);
      // Both longs are always written, even when zero, so TimeRangeCreator's zero defaults only
      // matter for parcels lacking these fields.
      SafeParcelWriter.writeLong(parcel, 2, this.start);
      SafeParcelWriter.writeLong(parcel, 3, this.end);
      SafeParcelWriter.finishObjectHeader(parcel, headerPosition);
   }
}
