/*
 * Safe-parcelable offer entry: two strings under fields 2 and 3, a TimeRange under 4, and two Link
 * objects under 5 and 6. Each nested object is written with its own header inside this one.
 * CommonWalletObjectCreator reads lists of these for field 11.
 */
package wallet.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

public final class OfferDetails extends AbstractSafeParcelable {
   public static final Parcelable.Creator<OfferDetails> CREATOR = new OfferDetailsCreator();
   public Link firstLink;
   public String orderCode;
   public TimeRange period;
   public Link secondLink;
   public String title;

   public OfferDetails(String orderCode, String title, TimeRange period, Link firstLink, Link secondLink) {
      this.orderCode = orderCode;
      this.title = title;
      this.period = period;
      this.firstLink = firstLink;
      this.secondLink = secondLink;
   }

   @Override
   public void writeToParcel(Parcel parcel, int parcelFlags) {
      int headerPosition = SafeParcelWriter.beginObjectHeader(parcel);
      SafeParcelWriter.writeString(parcel, 2, this.orderCode, false);
      SafeParcelWriter.writeString(parcel, 3, this.title, false);
      // parcelFlags is passed through so nested objects get the same flags. Passing false leaves a
      // null period or link out of the parcel.
      SafeParcelWriter.writeParcelable(parcel, 4, this.period, parcelFlags, false);
      SafeParcelWriter.writeParcelable(parcel, 5, this.firstLink, parcelFlags, false);
      SafeParcelWriter.writeParcelable(parcel, 6, this.secondLink, parcelFlags, false);
      SafeParcelWriter.finishObjectHeader(parcel, headerPosition);
   }
}
