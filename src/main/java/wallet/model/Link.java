/*
 * Safe-parcelable link holding url under field 2 and text under field 3. CommonWalletObjectCreator
 * reads lists of these for fields 18 and 20.
 */
package wallet.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

public final class Link extends AbstractSafeParcelable {
   public static final Parcelable.Creator<Link> CREATOR = new LinkCreator();
   public String text;
   public String url;

   /**
    * Takes url first and text second, matching their field ids; null values are omitted when
    * written.
    */
   public Link(String url, String text) {
      this.url = url;
      this.text = text;
   }

   @Override
   public void writeToParcel(Parcel parcel, int parcelFlags) {
      int headerPosition = SafeParcelWriter.beginObjectHeader(parcel);
      SafeParcelWriter.writeString(parcel, 2, this.url, false);
      SafeParcelWriter.writeString(parcel, 3, this.text, false);
      SafeParcelWriter.finishObjectHeader(parcel, headerPosition);
   }
}
