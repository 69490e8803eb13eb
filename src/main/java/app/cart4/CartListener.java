/*
 * Session-typed listener told when the cart clears and when items load into a slot.
 */
package app.cart4;

import app.content.ContentSlot;
import app.order.OrderCallback;
import app.session.UserSession;

public interface CartListener extends UserSession {

    void onCleared();

    void onItemsLoaded(final ContentSlot targetSlot, final OrderCallback callback);
}
