/*
 * Callback that receives one string for showing sort-filtered reviews.
 */
package app.api3;

public interface ProductDetailImageListener {
    void showSortFilteredReviews(String list);
}
