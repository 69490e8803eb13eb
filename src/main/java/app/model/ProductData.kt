package app.model

import java.io.Serializable

/**
 * One product's availability at one store, handed to the store details screen as the intent extra
 * "product_data" (from the store list and the store map sheet).
 */
data class ProductData(
    val productId: String?,
    val isAvailableForPickup: Boolean,
    val isAvailableForShipToStore: Boolean,
    val deliveryMsgPickupPromise: String?,
    val deliveryMsgPickupCondition: String?,
    val deliveryMsgPickupUnavailable: String?,
    val miles: String?,
    val storeEligibility: String?,
    val storeEligibleForBopis: Boolean,
    val deliveryMsgShipToStore: String,
    val stsEstimatedDeliveryDate: String,
    val name: String?,
    val stsstoreEligibility: String?
) : Serializable
