package app.mimelor

import com.elvatix.torrid.model.DealBanner

/**
 * Applies [transform] to a position and the item stored at that position.
 */
class IndexedItemMapper(
    private val transform: (Int, DealBanner?) -> Any,
    private val items: List<DealBanner?>
) : (Int) -> Any {
    /**
     * Throws IndexOutOfBoundsException when index is outside items; a null entry is passed through
     * to transform.
     */
    override fun invoke(index: Int): Any {
        return transform(index, items[index])
    }
}
