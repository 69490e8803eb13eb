/*
 * Holds one shipment's values as strings under JSON keys given by Gson @SerializedName
 * annotations, and implements Serializable so an instance can be passed as one object.
 */
package com.elvatix.torrid.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Fields gift and _type carry no annotation, so they match the JSON keys "gift" and "_type" by
 * their own names; every total and tax, like gift, is typed as String.
 */
data class Shipments(
    var gift: String,
    @SerializedName("shipping_total")
    var shippingTotal: String,
    @SerializedName("tax_total")
    var taxTotal: String,
    @SerializedName("adjusted_shipping_total_tax")
    var adjustedShippingTotalTax: String,
    @SerializedName("shipping_total_tax")
    var shippingTotalTax: String,
    var _type: String,
    @SerializedName("product_sub_total")
    var productSubTotal: String,
    @SerializedName("adjusted_merchandize_total_tax")
    var adjustedMerchandizeTotalTax: String,
    @SerializedName("shipment_id")
    var shipmentId: String,
    @SerializedName("shipment_total")
    var shipmentTotal: String,
    @SerializedName("shipping_status")
    var shippingStatus: String,
    @SerializedName("merchandize_total_tax")
    var merchandizeTotalTax: String,
    @SerializedName("product_total")
    var productTotal: String
):Serializable
