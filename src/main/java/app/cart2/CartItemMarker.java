package app.cart2;

/**
 * Marker interface.
 */
public interface CartItemMarker {
}
