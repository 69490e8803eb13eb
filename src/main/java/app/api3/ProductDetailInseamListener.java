/*
 * Callback that receives a nullable Boolean reset flag for inseam data.
 */
package app.api3;

public interface ProductDetailInseamListener {
    void onDataReceived(Boolean isReset);
}
