/*
 * Rebuilds a SignInConfiguration from a safe-parcel. It finds the object's end, then walks field
 * headers up to that end. Field 2 is kept as a string and field 5 as GoogleSignInOptions. Before
 * constructing, it checks that reading stopped exactly at the end.
 */
package signin;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.internal.SignInConfiguration;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class SignInConfigurationCreator implements Parcelable.Creator {
   @Override
   public final Object createFromParcel(Parcel parcel) {
      // Returns the position just past this object, so the loop cannot read into data that follows
      // it.
      int end = SafeParcelReader.validateObjectHeader(parcel);
      String name = null;
      GoogleSignInOptions options = null;

      while(parcel.dataPosition() < end) {
         int header = SafeParcelReader.readHeader(parcel);
         switch(SafeParcelReader.getFieldId(header)) {
         case 2:
            name = SafeParcelReader.createString(parcel, header);
            break;
         case 5:
            options = SafeParcelReader.createParcelable(parcel, header, GoogleSignInOptions.CREATOR);
            break;
         default:
            // Skipping by the header's size keeps the loop aligned on unknown ids; absent fields
            // stay null.
            SafeParcelReader.skipUnknownField(parcel, header);
         }
      }

      SafeParcelReader.ensureAtEnd(parcel, end);
      return new SignInConfiguration(name, options);
   }

   @Override
   public final Object[] newArray(int size) {
      return new SignInConfiguration[size];
   }
}
