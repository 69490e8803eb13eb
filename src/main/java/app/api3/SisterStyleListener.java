/*
 * Callback that passes the chosen sister style's object product id and product id.
 */
package app.api3;

public interface SisterStyleListener {
    void selectedSisterStyle(String objectProductId, String productId);
}
