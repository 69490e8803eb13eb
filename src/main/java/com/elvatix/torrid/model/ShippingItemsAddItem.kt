/*
 * Carries shipping item fields for adding an item, with a numeric tax rate and optional price
 * adjustments. Every field is nullable.
 */
package com.elvatix.torrid.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * priceAdjustments defaults to null, so callers may leave it out.
 */
data class ShippingItemsAddItem(
    val _type: String?,
    @SerializedName("item_id")
    val itemId: String?,
    @SerializedName("item_text")
    val itemText: String?,
    @SerializedName("shipment_id")
    val shipmentId: String?,
    @SerializedName("tax_rate")
    val taxRate: Float?,
    @SerializedName("price_adjustments")
    val priceAdjustments: List<OrderPriceAdjustmentModel>? = null
): Serializable
