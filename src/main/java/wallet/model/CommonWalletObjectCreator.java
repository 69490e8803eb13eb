/*
 * Rebuilds a CommonWalletObject from a safe-parcel. It reads tagged fields in any order until the
 * object's end position, then passes every collected value to a single constructor call. Nested
 * values are decoded through the CREATORs of OfferDetails, TimeRange, LatLng, LabeledValues, Link
 * and TextPair. Unknown ids are skipped, so extra fields do not stop the read.
 */
package wallet.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.common.util.ArrayUtils;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.wallet.wobs.CommonWalletObject;

import java.util.ArrayList;

public final class CommonWalletObjectCreator implements Parcelable.Creator {
   @Override
   public final Object createFromParcel(Parcel parcel) {
      int end = SafeParcelReader.validateObjectHeader(parcel);
      // The six list fields start as empty lists, not null, so a list field missing from the
      // parcel still yields an empty list. A list present in the parcel replaces the default.
      ArrayList offerDetailsList = ArrayUtils.newArrayList();
      ArrayList locations = ArrayUtils.newArrayList();
      ArrayList labeledValuesList = ArrayUtils.newArrayList();
      ArrayList linksField18 = ArrayUtils.newArrayList();
      ArrayList textPairs = ArrayUtils.newArrayList();
      ArrayList linksField20 = ArrayUtils.newArrayList();
      // Scalar defaults apply when a field is absent: strings are null, field 10 is zero and field
      // 17 is false.
      String stringField2 = null;
      String stringField3 = null;
      String stringField4 = null;
      String stringField5 = null;
      String stringField6 = null;
      String stringField7 = null;
      String stringField8 = null;
      String stringField9 = null;
      int intField10 = 0;
      TimeRange timeRange = null;
      String stringField14 = null;
      String stringField15 = null;
      boolean booleanField17 = false;

      while(parcel.dataPosition() < end) {
         int header = SafeParcelReader.readHeader(parcel);
         // If an id appears twice, the later read overwrites the earlier value.
         switch(SafeParcelReader.getFieldId(header)) {
         case 2:
            stringField2 = SafeParcelReader.createString(parcel, header);
            break;
         case 3:
            stringField3 = SafeParcelReader.createString(parcel, header);
            break;
         case 4:
            stringField4 = SafeParcelReader.createString(parcel, header);
            break;
         case 5:
            stringField5 = SafeParcelReader.createString(parcel, header);
            break;
         case 6:
            stringField6 = SafeParcelReader.createString(parcel, header);
            break;
         case 7:
            stringField7 = SafeParcelReader.createString(parcel, header);
            break;
         case 8:
            stringField8 = SafeParcelReader.createString(parcel, header);
            break;
         case 9:
            stringField9 = SafeParcelReader.createString(parcel, header);
            break;
         case 10:
            intField10 = SafeParcelReader.readInt(parcel, header);
            break;
         case 11:
            offerDetailsList = SafeParcelReader.createTypedList(parcel, header, OfferDetails.CREATOR);
            break;
         case 12:
            timeRange = SafeParcelReader.createParcelable(parcel, header, TimeRange.CREATOR);
            break;
         case 13:
            locations = SafeParcelReader.createTypedList(parcel, header, LatLng.CREATOR);
            break;
         case 14:
            stringField14 = SafeParcelReader.createString(parcel, header);
            break;
         case 15:
            stringField15 = SafeParcelReader.createString(parcel, header);
            break;
         case 16:
            labeledValuesList = SafeParcelReader.createTypedList(parcel, header, LabeledValues.CREATOR);
            break;
         case 17:
            booleanField17 = SafeParcelReader.readBoolean(parcel, header);
            break;
         case 18:
            // Fields 18 and 20 both hold Link lists but go into separate variables and separate
            // constructor slots.
            linksField18 = SafeParcelReader.createTypedList(parcel, header, Link.CREATOR);
            break;
         case 19:
            textPairs = SafeParcelReader.createTypedList(parcel, header, TextPair.CREATOR);
            break;
         case 20:
            linksField20 = SafeParcelReader.createTypedList(parcel, header, Link.CREATOR);
            break;
         default:
            SafeParcelReader.skipUnknownField(parcel, header);
         }
      }

      // Throws if reading ended anywhere but the recorded end, which catches a field whose
      // declared size ran past the object.
      SafeParcelReader.ensureAtEnd(parcel, end);
      // Arguments follow field ids 2 through 20 in ascending order. For example, a parcel holding
      // only field 13 with two points gives a two-element locations list, empty other lists, null
      // strings, 0 and false.
      return new CommonWalletObject(stringField2, stringField3, stringField4, stringField5, stringField6, stringField7, stringField8, stringField9, intField10, offerDetailsList, timeRange, locations, stringField14, stringField15, labeledValuesList, booleanField17, linksField18, textPairs, linksField20);
   }

   @Override
   public final Object[] newArray(int size) {
      return new CommonWalletObject[size];
   }
}
