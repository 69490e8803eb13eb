/*
 * Client-side binder proxy for the sign-in service. Each method packs a callback and the options
 * into a fresh parcel. It sends the parcel under its own code: 102 from signIn, 103 from
 * revokeAccess.
 */
package signin;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.internal.auth_api.zba;
import com.google.android.gms.internal.auth_api.zbc;

public final class SignInServiceProxy extends zba implements IInterface {
   public SignInServiceProxy(IBinder binder) {
      super(binder, "com.google.android.gms.auth.api.signin.internal.ISignInService");
   }

   public final void signIn(SignInCallback callback, GoogleSignInOptions options) throws RemoteException {
      Parcel data = this.zba();
      // Parcel contents are read back in write order, so the callback must stay ahead of the
      // options here and in revokeAccess.
      zbc.zbc(data, callback);
      zbc.zbb(data, options);
      this.zbb(102, data);
   }

   public final void revokeAccess(SignInCallback callback, GoogleSignInOptions options) throws RemoteException {
      Parcel data = this.zba();
      zbc.zbc(data, callback);
      zbc.zbb(data, options);
      this.zbb(103, data);
   }
}
