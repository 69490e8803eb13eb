/*
 * Wraps one CommonWalletObject. setId writes into its d field and returns this for chaining. build
 * hands back that same instance, so later setId calls still change it.
 */
package wallet.model;

import com.google.android.gms.wallet.wobs.CommonWalletObject;

public final class WalletObjectBuilder {
   public final CommonWalletObject walletObject;

   public WalletObjectBuilder(CommonWalletObject walletObject, WalletItemBase base) {
      this.walletObject = walletObject;
   }

   public final WalletObjectBuilder setId(String id) {
      this.walletObject.d = id;
      return this;
   }

   public final CommonWalletObject build() {
      return this.walletObject;
   }
}
