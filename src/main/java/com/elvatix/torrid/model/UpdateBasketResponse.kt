/*
 * Holds a basket as returned after an update, decoded from JSON with Gson: each @SerializedName
 * maps a snake_case or prefixed key onto a camelCase property, and nested objects and lists become
 * their own model types.
 */
package com.elvatix.torrid.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class UpdateBasketResponse(

    var notes: Notes,
    @SerializedName("tax_total") val taxTotal: String? = null,
    @SerializedName("adjusted_shipping_total_tax") var adjustedShippingTotalTax: String,
    @SerializedName("shipping_total_tax") var shippingTotalTax: String,
    @SerializedName("product_sub_total") var productSubTotal: String,
    @SerializedName("c_exclusionStatus") var cExclusionstatus: String,
    @SerializedName("_resource_state") var resourceState: String,
    @SerializedName("shipping_items") var shippingItems: List<ShippingItems>,
    var currency: String,
    @SerializedName("customer_info") var customerInfo: CustomerInfo,
    @SerializedName("channel_type") var channelType: String,
    var _flash: List<Flash>,
    @SerializedName("last_modified") var lastModified: String,
    @SerializedName("product_total") var productTotal: String,
    @SerializedName("product_items") var productItems: List<ProductItemsAddItem>,
    @SerializedName("shipping_total") var shippingTotal: String,
    @SerializedName("_type") var type: String,
    @SerializedName("creation_date") var creationDate: String,
    @SerializedName("adjusted_merchandize_total_tax") var adjustedMerchandizeTotalTax: String,
    var shipments: List<Shipments>,
    @SerializedName("agent_basket") var agentBasket: String,
    @SerializedName("c_RoundUpDonation") var cRoundupdonation: String,
    var _v: String,
    @SerializedName("basket_id") var basketId: String,
    @SerializedName("merchandize_total_tax") var merchandizeTotalTax: String,
    @SerializedName("order_total") var orderTotal: String,
    var taxation: String


) : Serializable
