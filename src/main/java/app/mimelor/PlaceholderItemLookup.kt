package app.mimelor

import com.elvatix.torrid.model.DealBanner

/**
 * Reads the item at a position and yields no value for it.
 */
class PlaceholderItemLookup(
    private val items: List<DealBanner?>
) : (Int) -> Any? {
    /**
     * Always returns null, even for non-null items.
     */
    override fun invoke(index: Int): Any? {
        // Accessing the item still throws for an index outside the list.
        items[index]
        return null
    }
}
