/*
 * Callback that asks the implementer to show reviews filtered by a rating string.
 */
package app.api3;

public interface ReviewFilterListener {
    void showFilteredReviews(String rating);
}
