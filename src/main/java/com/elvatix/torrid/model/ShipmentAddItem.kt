/*
 * Holds one shipment entry as Gson reads it from JSON: tax and total amounts, gift flag, shipping
 * status, method and address, plus c_-prefixed fields describing a store location. Every field is
 * nullable with no default, so any key missing from the JSON leaves its field null.
 */
package com.elvatix.torrid.model

import com.google.gson.annotations.SerializedName

/**
 * Implements java.io.Serializable so instances can pass through Java serialization. When
 * shippingMethod or shippingAddress is set, ShippingMethod and BillingAddress must be serializable
 * too. The store coordinates are strings, so callers must parse them before doing any arithmetic
 * on them.
 */
data class ShipmentAddItem(
    val _type: String?,
    @SerializedName("adjusted_merchandize_total_tax")
    val adjustedMerchandizeTotalTax: Float?,
    val gift: Boolean?,
    @SerializedName("merchandize_total_tax")
    val merchandizeTotalTax: Float?,
    @SerializedName("product_sub_total")
    val productSubTotal: Float?,
    @SerializedName("product_total")
    val productTotal: Float?,
    @SerializedName("shipment_id")
    val shipmentId: String?,
    @SerializedName("shipping_status")
    val shippingStatus: String?,
    @SerializedName("shipping_method")
    val shippingMethod: ShippingMethod?,
    @SerializedName("shipping_address")
    val shippingAddress: BillingAddress?,
    @SerializedName("c_storeName")
    val c_storeName: String?,
    @SerializedName("c_storeAddress1")
    val c_storeAddress1: String?,
    @SerializedName("c_storeAddress2")
    val c_storeAddress2: String?,
    @SerializedName("c_storeState")
    val c_storeState: String?,
    @SerializedName("c_storeCity")
    val c_storeCity: String?,
    @SerializedName("c_storePostalCode")
    val c_storePostalCode: String?,
    @SerializedName("c_storePhone")
    val c_storePhone: String?,
    @SerializedName("c_fromStoreId")
    val c_fromStoreId: String?,
    @SerializedName("c_storeLongitude")
    val c_storeLongitude: String?,
    @SerializedName("c_storeLatitude")
    val c_storeLatitude: String?,
    @SerializedName("c_shipmentType")
    val c_shipmentType: String?
):java.io.Serializable
