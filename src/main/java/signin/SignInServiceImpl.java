/*
 * Binder-side handler for sign-out and revoke requests. Both entry points first reject any caller
 * whose UID is not Google Play services. Then they act on the sign-in state saved for this
 * context.
 */
package signin;

import android.content.Context;
import android.os.Binder;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.util.UidVerifier;

import fi.SignInClient;

public final class SignInServiceImpl extends RevocationServiceStub {
   public final Context context;

   public SignInServiceImpl(Context context) {
      this.context = context;
   }

   public final void checkCallerIsGooglePlayServices() {
      if(!UidVerifier.isGooglePlayServicesUid(this.context, Binder.getCallingUid())) {
         int callingUid = Binder.getCallingUid();
         // Capacity is the UID's digit count plus 41, the combined length of the two fixed message
         // pieces; UID 10123 gives 46.
         StringBuilder message = new StringBuilder(String.valueOf(callingUid).length() + 41);
         message.append("Calling UID ").append(callingUid).append(" is not Google Play services.");
         throw new SecurityException(message.toString());
      }
   }

   @Override
   public final void signOut() {
      // The check runs before any storage access, so a rejected caller causes no side effects.
      this.checkCallerIsGooglePlayServices();
      Context context = this.context;
      SignInStorage storage = SignInStorage.getInstance(context);
      GoogleSignInAccount account = storage.getSavedAccount();
      GoogleSignInOptions options = GoogleSignInOptions.o;
      // With a saved account, the saved options are used and access is revoked. Without one, the
      // client keeps GoogleSignInOptions.o and only signOut is called.
      if(account != null) {
         options = storage.getSavedOptions();
      }

      SignInClient client = com.google.android.gms.auth.api.signin.a_2.a(context, options);
      if(account != null) {
         client.revokeAccess();
      } else {
         client.signOut();
      }
   }

   @Override
   public final void revokeAccess() {
      this.checkCallerIsGooglePlayServices();
      AccountRevoker.getInstance(this.context).revoke();
   }
}
