/*
 * Holds a basket read from JSON by Gson. Each @SerializedName gives the JSON key for its property.
 * Properties without one (_v, currency, taxation, notes, shipments) are matched by their Kotlin
 * name exactly as written. Money and tax amounts are Float. Nested objects and lists map to other
 * model classes, such as ShipmentsModel and CustomerInfoModel.
 */
package com.elvatix.torrid.model

import com.google.gson.annotations.SerializedName

/**
 * Every property is nullable, so callers must null-check values such as orderTotal or basketId
 * before doing arithmetic or lookups. As a data class, its equality, hashCode and copy cover all
 * of the listed properties, nested lists included.
 */
data class CreateBasketResponse(val _v: String?,
                                @SerializedName("_type")
                                val type: String?,
                                @SerializedName("_resource_state")
                                val resourceState: String?,
                                @SerializedName("adjusted_merchandize_total_tax")
                                val adjustedMerchandizeTotalTax: Float?,
                                @SerializedName("adjusted_shipping_total_tax")
                                val adjustedShippingTotalTax: Float?,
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
        @SerializedName("order_total")
        val orderTotal: Float?,
        @SerializedName("product_sub_total")
        val productSubTotal: Float?,
        @SerializedName("product_total")
        val productTotal: Float?,
        @SerializedName("shipping_total")
        val shippingTotal: Float?,
        @SerializedName("shipping_total_tax")
        val shippingTotalTax: Float?,
        val taxation: String?,
        @SerializedName("tax_total")
        val taxTotal: Float?,
        @SerializedName("c_RoundUpDonation")
        val cRoundupdonation: Float?,
        @SerializedName("_flash")
        val flash: List<FlashModel>?,
        @SerializedName("customer_info")
        val customerInfo: CustomerInfoModel?,
        val notes: NotesModel?,
        val shipments: List<ShipmentsModel>?,
        @SerializedName("shipping_items")
        val shippingItems: ShippingItemsModel?
)
