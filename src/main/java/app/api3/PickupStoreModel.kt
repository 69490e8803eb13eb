package app.api3

/**
 * The store chosen for a product on the store screens, passed to StoreSelectionListener: which
 * product, which store, and whether the product can be picked up there or shipped there.
 */
data class PickupStoreModel(
    val productId: String?,
    val storeId: String?,
    val name: String?,
    val availableForPickup: Boolean,
    val availableForStsDelivery: Boolean
)
