/*
 * Safe-parcelable holding a title, a description and a list of KeyValue items. They are written as
 * fields 2, 3 and 4 and read back by LabeledValuesCreator.
 */
package wallet.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

import java.util.ArrayList;

public final class LabeledValues extends AbstractSafeParcelable {
   public static final Parcelable.Creator<LabeledValues> CREATOR = new LabeledValuesCreator();
   public String description;
   public String title;
   public final ArrayList values;

   /**
    * Title comes before description in the parameters, unlike the field declaration order. The
    * list reference is stored as passed.
    */
   public LabeledValues(String title, String description, ArrayList values) {
      this.title = title;
      this.description = description;
      this.values = values;
   }

   @Override
   public void writeToParcel(Parcel parcel, int parcelFlags) {
      int headerPosition = SafeParcelWriter.beginObjectHeader(parcel);
      SafeParcelWriter.writeString(parcel, 2, this.title, false);
      SafeParcelWriter.writeString(parcel, 3, this.description, false);
      // A null list is omitted here, and LabeledValuesCreator then supplies an empty list in its
      // place.
      SafeParcelWriter.writeTypedList(parcel, 4, this.values, false);
      SafeParcelWriter.finishObjectHeader(parcel, headerPosition);
   }
}
