/*
 * Declares storage for a cart's message and a raw, untyped item list, plus a reset operation.
 */
package app.cart2;

import java.util.List;

public interface CartRepository
{
    void setMessage(String message);
    void setItems(List items);
    List getItems();
    void reset();
}
