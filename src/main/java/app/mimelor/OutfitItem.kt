package app.mimelor

import androidx.compose.runtime.MutableState

/**
 * A data class to represent an item within an outfit.
 *
 * This represents the core properties of a product item within an outfit. It uses mutable state for properties
 * that are expected to change, such as the product's name, image URL, prices, and associated client item IDs.
 *
 * @param id The unique identifier for this specific outfit item instance.
 * @param productId The unique identifier for the product.
 * @param nameState Mutable state holding the product name/description.
 * @param imageUrlState Mutable state holding the URL of the product's image.
 * @param originalPriceState Mutable state holding the original price as a string.
 * @param salePriceState Mutable state holding the sale price as a string.
 * @param isAnchor A boolean indicating if this item is the "anchor" of the outfit (e.g., the primary item).
 * @param otherClientItemIds Mutable state holding the associated client item IDs by kind (e.g. "variant_id").
 */
data class OutfitItem(
    val id: String,
    var productId: String,
    val nameState: MutableState<String?>,
    val imageUrlState: MutableState<String?>,
    val originalPriceState: MutableState<String?>,
    val salePriceState: MutableState<String?>,
    val isAnchor: Boolean = false,
    val otherClientItemIds: MutableState<Map<String, Any>?>
) {
    /**
     * Reads the current state value on each access, so a Compose reader recomposes when nameState
     * changes. Equality and hashing compare the state holders rather than these values.
     */
    val name: String? get() = nameState.value
    /**
     * Null while no image URL is set; callers must handle the missing image.
     */
    val imageUrl: String? get() = imageUrlState.value
    /**
     * Prices stay strings as stored, with no parsing or formatting here; null when absent.
     */
    val originalPrice: String? get() = originalPriceState.value
    val salePrice: String? get() = salePriceState.value
}

/** The outfit item under the name the swap handler and the outfits view model give it. */
typealias OutfitItem2 = OutfitItem
