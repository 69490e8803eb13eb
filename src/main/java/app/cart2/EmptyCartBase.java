/*
 * Cart marker base whose emptyList returns the shared immutable empty list.
 */
package app.cart2;

import java.util.Collections;
import java.util.List;

public abstract class EmptyCartBase implements CartItemMarker {
    public static List emptyList() {
        return Collections.EMPTY_LIST;
    }
}
