/*
 * Loader callbacks tied to one SignInHubActivity. c creates a SignInLoader over the activity and
 * GoogleApiClient.getAllClients(). When the load finishes, b passes the activity's O() and P() to
 * setResult and then finishes the activity.
 */
package signin;

import android.os.Bundle;

import androidx.loader.app.LoaderManager;

import com.google.android.gms.auth.api.signin.internal.SignInHubActivity;
import com.google.android.gms.common.api.GoogleApiClient;

import java.util.Objects;

import a6.BaseLoader;

public final class SignInHubLoaderCallbacks implements LoaderManager.a_2 {
   public final SignInHubActivity activity;

   public SignInHubLoaderCallbacks(SignInHubActivity activity, byte[] unused) {
      // Fails fast with NullPointerException, so the callbacks can use the activity without
      // checking for null.
      Objects.requireNonNull(activity);
      this.activity = activity;
   }

   @Override
   public final void a(BaseLoader loader) {
   }

   @Override
   public final void b(BaseLoader loader, Object result) {
      SignInHubActivity activity = this.activity;
      activity.setResult(activity.O(), activity.P());
      activity.finish();
   }

   @Override
   public final BaseLoader c(int id, Bundle args) {
      return new SignInLoader(this.activity, GoogleApiClient.getAllClients());
   }
}
