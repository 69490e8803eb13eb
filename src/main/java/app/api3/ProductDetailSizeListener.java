/*
 * Callback reporting the newly selected fit size as an integer.
 */
package app.api3;

public interface ProductDetailSizeListener {
    void changingFitSize(int selectedSize);
}
