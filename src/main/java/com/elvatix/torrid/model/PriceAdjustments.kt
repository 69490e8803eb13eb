/*
 * Describes one price adjustment. Every field is nullable and defaults to null, so JSON keys that
 * are absent leave fields null. The list form is stored as a string by the converter.
 */
package com.elvatix.torrid.model

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class PriceAdjustments(

    @SerializedName("applied_discount")
    val appliedDiscount: AppliedDiscounts? = null,

    @SerializedName("promotion_link")
    val promotionLink: String? = null,

    val price: String? = null,

    val custom: String? = null,

    val _type: String? = null,

    @SerializedName("item_text")
    val itemText: String? = null,

    @SerializedName("price_adjustment_id")
    val priceAdjustmentId: String? = null,

    @SerializedName("promotion_id")
    val promotionId: String? = null,

    @SerializedName("creation_date")
    val creationDate: String? = null,

    val manual: String? = null,

    @SerializedName("last_modified")
    val lastModified: String? = null,

    @SerializedName("coupon_code")
    val couponCode: String? = null
) : Serializable
