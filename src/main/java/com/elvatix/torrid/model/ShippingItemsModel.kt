/*
 * Maps a shipping item from JSON with Gson, reading amounts and rates as Float and ids and text as
 * String. Every field is nullable, so keys missing from the JSON become null.
 */
package com.elvatix.torrid.model

import com.google.gson.annotations.SerializedName

/**
 * Unlike ShippingItems, this class is not Serializable.
 */
data class ShippingItemsModel(
    val _type: String?,
    @SerializedName("adjusted_tax")
    val adjustedTax: Float?,
    @SerializedName("base_price")
    val basePrice: Float?,
    @SerializedName("item_id")
    val itemId: String?,
    @SerializedName("item_text")
    val itemText: String?,
    val price: Float?,
    @SerializedName("price_after_item_discount")
    val priceAfterItemDiscount: Float?,
    @SerializedName("shipment_id")
    val shipmentId: String?,
    val tax: Float?,
    @SerializedName("tax_basis")
    val taxBasis: Float?,
    @SerializedName("tax_class_id")
    val taxClassId: String?,
    @SerializedName("tax_rate")
    val taxRate: Float?
) {
}
