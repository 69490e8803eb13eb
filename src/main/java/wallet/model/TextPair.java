/*
 * Safe-parcelable key and value strings, written under fields 2 and 3. CommonWalletObjectCreator
 * reads lists of these for field 19.
 */
package wallet.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

public final class TextPair extends AbstractSafeParcelable {
   public static final Parcelable.Creator<TextPair> CREATOR = new TextPairCreator();
   public String key;
   public String value;

   public TextPair(String key, String value) {
      this.key = key;
      this.value = value;
   }

   @Override
   public void writeToParcel(Parcel parcel, int parcelFlags) {
      int headerPosition = SafeParcelWriter.beginObjectHeader(parcel);
      // Passing false drops a null key or value from the parcel, so the reader sees that field as
      // absent.
      SafeParcelWriter.writeString(parcel, 2, this.key, false);
      SafeParcelWriter.writeString(parcel, 3, this.value, false);
      SafeParcelWriter.finishObjectHeader(parcel, headerPosition);
   }
}
