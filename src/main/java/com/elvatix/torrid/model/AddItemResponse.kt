/*
 * Holds a basket returned as JSON, which Gson parses into totals, addresses, line items,
 * shipments, coupons, payments and price adjustments. Each key comes from @SerializedName where
 * one is present and otherwise from the property name itself, so _v, _type, _flash, currency,
 * taxation, notes and shipments must match the JSON keys exactly. Four properties are var and can
 * be changed after parsing, while the rest stay fixed once the object is built.
 */
package com.elvatix.torrid.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Every parameter has a default, so Kotlin also emits a no-argument constructor and Gson starts
 * from these defaults. A key missing from the JSON therefore keeps its empty string, zero, false,
 * empty list or empty nested object. A key sent as an explicit null still becomes null, which is
 * why every type is nullable. Serializable lets the whole object be written out, but that works
 * only if each nested type is serializable too.
 */
data class AddItemResponse(
    val _v: String?="",
    val _type: String?="",
    @SerializedName("_resource_state")
    var resourceState: String?="",
    val _flash: List<FlashAddItem>?= ArrayList(),
    @SerializedName("adjusted_merchandize_total_tax")
    val adjustedMerchandizeTotalTax: Float?=0f,
    @SerializedName("agent_basket")
    val agentBasket: Boolean?=false,
    @SerializedName("basket_id")
    val basketId: String?="",
    @SerializedName("billing_address")
    val billingAddress: BillingAddress?= null,
    @SerializedName("channel_type")
    val channelType: String?="",
    @SerializedName("creation_date")
    val creationDate: String?="",
    val currency: String?="",
    @SerializedName("last_modified")
    val lastModified: String?="",
    @SerializedName("merchandize_total_tax")
    val merchandizeTotalTax: String?="",
    @SerializedName("product_sub_total")
    val productSubTotal: Float?=0f,
    @SerializedName("shipping_total")
    val shippingTotal: Float?=0f,
    @SerializedName("tax_total")
    val taxTotal: Float?=0f,
    @SerializedName("shipping_total_tax")
    val shippingTotalTax: Float?=0f,
    @SerializedName("product_total")
    val productTotal: Float?=0f,
    @SerializedName("order_total")
    var orderTotal: Float?=0f,
    val taxation: String?="",
    @SerializedName("c_RoundUpDonation")
    val cRoundUpDonation: Float?=0f,
    @SerializedName("c_exclusionStatus")
    val cExclusionStatus: String?="",
    @SerializedName("c_EstimatedRewards")
    val cEstimatedRewards: String?="",
    @SerializedName("customer_info")
    val customerInfo: CustomerInfoAddItem?= CustomerInfoAddItem(),
    val notes: NotesAddItem?= NotesAddItem(),
    @SerializedName("product_items")
    val productItems: List<ProductItemsAddItem>?= ArrayList(),
    val shipments: List<ShipmentAddItem>?= ArrayList(),
    @SerializedName("shipping_items")
    val shippingItems: List<ShippingItemsAddItem>?= ArrayList(),
    @SerializedName("coupon_items")
    val couponItems: List<CouponItems>?= ArrayList(),
    @SerializedName("payment_instruments")
    val paymentInstruments: ArrayList<PaymentInstruments>?= ArrayList(),
    @SerializedName("order_price_adjustments")
    val orderPriceAdjustments: ArrayList<OrderPriceAdjustmentModel>?= ArrayList(),
    @SerializedName("c_estimatedDeliveryDate")
    val estimatedDeliveryDate: String?="",
    @SerializedName("c_itemCountsByDeliveryType")
    var cItemCountsByDeliveryType:String?="",
    @SerializedName("c_estimatedTorridCashEarned")
    var cEstimatedTorridCashEarned: Float? = 0f,
    @SerializedName("c_RDFCalculatedTax")
    val cRDFCalculatedTax: Float? = 0f,
    @SerializedName("c_RDFCalculatedTaxLabel")
    val cRDFCalculatedTaxLabel: String? = "",
    @SerializedName("c_geCartToken")
    val token: String? = "",
    @SerializedName("gift_certificate_items")
    val giftCertificateItems: List<Any>? = ArrayList(),
):Serializable
