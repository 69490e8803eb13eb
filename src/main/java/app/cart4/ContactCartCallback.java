package app.cart4;

import app.cartcache.CartCache;
import app.logging.AppLogger;
import app.order.FlagStore;
import app.order.OrderCallback;

/**
 * Cart callback.
 */
public final class ContactCartCallback implements OrderCallback {

    // The cart manager.
    public final CartManager owner;

    /**
     * Constructs a new instance.
     *
     * @param owner The owner.
     */
    public ContactCartCallback(CartManager owner) {
      this.owner = owner;
    }

    /**
     * Function to execute on error.
     */
    @Override
    public void onFailure() {
      FlagStore.INSTANCE.getSendingContactCart().set(false);
    }

    /**
     * Function to execute on success.
     */
     @Override
    public void onSuccess() {
      final var cart = CartManager.getPendingCart(owner);
      if (cart != null)
        CartCache.DefaultImpls.clear$default(cart, null, 1, null);

      AppLogger.INSTANCE.i("Contact cart sent, clearing contact cart cache");
      FlagStore.INSTANCE.getSendingContactCart().set(false);
    }
}
