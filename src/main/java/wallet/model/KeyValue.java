/*
 * Safe-parcelable string pair, written with key under field 2 and value under field 3.
 * LabeledValuesCreator decodes lists of these.
 */
package wallet.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

public final class KeyValue extends AbstractSafeParcelable {
   public static final Parcelable.Creator<KeyValue> CREATOR = new KeyValueCreator();
   public String key;
   public String value;

   public KeyValue(String key, String value) {
      this.key = key;
      this.value = value;
   }

   @Override
   public void writeToParcel(Parcel parcel, int parcelFlags) {
      int headerPosition = SafeParcelWriter.beginObjectHeader(parcel);
      // Passing false means a null string is left out of the parcel instead of being written as
      // null.
      SafeParcelWriter.writeString(parcel, 2, this.key, false);
      SafeParcelWriter.writeString(parcel, 3, this.value, false);
      SafeParcelWriter.finishObjectHeader(parcel, headerPosition);
   }
}
