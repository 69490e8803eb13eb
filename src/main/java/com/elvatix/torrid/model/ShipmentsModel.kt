package com.elvatix.torrid.model

import com.google.gson.annotations.SerializedName

/**
 * Same JSON keys as Shipments, but typed as numbers and Boolean and all nullable, so a missing key
 * is left null. Integer totals such as productTotal reject a fractional value like 12.5 at parse
 * time, while the two merchandize taxes accept it as Float.
 */
data class ShipmentsModel(
    @SerializedName("_type")
    val type: String?,
    @SerializedName("adjusted_merchandize_total_tax")
    val adjustedMerchandizeTotalTax: Float?,
    @SerializedName("adjusted_shipping_total_tax")
    val adjustedShippingTotalTax: Int?,
    val gift: Boolean?,
    @SerializedName("merchandize_total_tax")
    val merchandizeTotalTax: Float?,
    @SerializedName("product_sub_total")
    val productSubTotal: Int?,
    @SerializedName("product_total")
    val productTotal: Int?,
    @SerializedName("shipment_id")
    val shipmentId: String?,
    @SerializedName("shipment_total")
    val shipmentTotal: Int?,
    @SerializedName("shipping_status")
    val shippingStatus: String?,
    @SerializedName("shipping_total")
    val shippingTotal: Int?,
    @SerializedName("shipping_total_tax")
    val shippingTotalTax: Int?,
    @SerializedName("tax_total")
    val taxTotal: Int?
)
