/*
 * Safe-parcelable price record of two ints, a double, a long and two strings. They are written as
 * field ids 2 through 7, in the same order as the constructor parameters, and PriceInfoCreator
 * reads them back.
 */
package wallet.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

public final class PriceInfo extends AbstractSafeParcelable {
   public static final Parcelable.Creator<PriceInfo> CREATOR = new PriceInfoCreator();
   public int count;
   public int flags;
   public String label;
   public long timestamp;
   public String unit;
   public double weight;

   public PriceInfo(int count, String label, double weight, String unit, long timestamp, int flags) {
      this.count = count;
      this.label = label;
      this.weight = weight;
      this.unit = unit;
      this.timestamp = timestamp;
      this.flags = flags;
   }

   @Override
   public void writeToParcel(Parcel parcel, int parcelFlags) {
      int headerPosition = SafeParcelWriter.beginObjectHeader(parcel);
      // Primitive fields are always written, even when zero; only the two strings can be left out,
      // when null.
      SafeParcelWriter.writeInt(parcel, 2, this.count);
      SafeParcelWriter.writeString(parcel, 3, this.label, false);
      SafeParcelWriter.writeDouble(parcel, 4, this.weight);
      SafeParcelWriter.writeString(parcel, 5, this.unit, false);
      SafeParcelWriter.writeLong(parcel, 6, this.timestamp);
      // Field 7 is always present in this output, so PriceInfoCreator's -1 default for flags never
      // applies to parcels written here.
      SafeParcelWriter.writeInt(parcel, 7, this.flags);
      SafeParcelWriter.finishObjectHeader(parcel, headerPosition);
   }
}
