/*
 * Holds a basket as Gson reads it from JSON, with one nullable property per key, so a key that is
 * absent leaves its property null. Nested customer info, notes, product items, shipments and
 * shipping items are parsed into their own model types.
 */
package com.elvatix.torrid.model

import com.google.gson.annotations.SerializedName

/**
 * SerializedName maps the underscored or prefixed JSON keys to these property names. Currency,
 * taxation, notes and shipments have no annotation, so Gson matches them by property name. Amounts
 * are Float.
 */
data class Baskets(
    @SerializedName("_type")
    val type: String?,
    @SerializedName("_resource_state")
    val resourceState: String?,
    @SerializedName("adjusted_merchandize_total_tax")
    val adjustedMerchandizeTotalTax: Float?,
    @SerializedName("agent_basket")
    val agentBasket: Boolean?,
    @SerializedName("basket_id")
    val basketId: String?,
    @SerializedName("channel_type")
    val channelType: String?,
    @SerializedName("creation_date")
    val creationDate: String?,
    val currency: String?,
    @SerializedName("last_modified")
    val lastModified: String?,
    @SerializedName("merchandize_total_tax")
    val merchandizeTotalTax: Float?,
    @SerializedName("product_sub_total")
    val productSubTotal: Float?,
    @SerializedName("product_total")
    val productTotal: Float?,
    val taxation: String?,
    @SerializedName("c_RoundUpDonation")
    val cRoundupdonation: Float?,
    @SerializedName("c_exclusionStatus")
    val cExclusionstatus: String?,
    @SerializedName("customer_info")
    val customerInfo: CustomerInfoModel?,
    val notes: NotesAddItem?,
    @SerializedName("product_items")
    val productItems: List<ProductItemsAddItem>?,
    val shipments: List<ShipmentAddItem>?,
    @SerializedName("shipping_items")
    val shippingItems: List<ShippingItemsAddItem>?,
)
