package com.elvatix.torrid.model

import com.google.gson.annotations.SerializedName

/**
 * Same JSON keys as Shipments, but typed as numbers and Boolean and all nullable, so a missing key
 * is left null. Totals and taxes are Float, so a fractional value like 12.5 parses.
 */
data class ShipmentsModel(
    @SerializedName("_type")
    val type: String?,
    @SerializedName("adjusted_merchandize_total_tax")
    val adjustedMerchandizeTotalTax: Float?,
    @SerializedName("adjusted_shipping_total_tax")
    val adjustedShippingTotalTax: Float?,
    val gift: Boolean?,
    @SerializedName("merchandize_total_tax")
    val merchandizeTotalTax: Float?,
    @SerializedName("product_sub_total")
    val productSubTotal: Float?,
    @SerializedName("product_total")
    val productTotal: Float?,
    @SerializedName("shipment_id")
    val shipmentId: String?,
    @SerializedName("shipment_total")
    val shipmentTotal: Float?,
    @SerializedName("shipping_status")
    val shippingStatus: String?,
    @SerializedName("shipping_total")
    val shippingTotal: Float?,
    @SerializedName("shipping_total_tax")
    val shippingTotalTax: Float?,
    @SerializedName("tax_total")
    val taxTotal: Float?
)
