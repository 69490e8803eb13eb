package com.elvatix.torrid.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Gson model of one price adjustment; isPromoCode is set locally, not read from the JSON key set.
 */
data class OrderPriceAdjustmentModel(
    @SerializedName("_type")
    val _type: String?,
    @SerializedName("coupon_code")
    var couponCode: String?,
    @SerializedName("creation_date")
    val creationDate: String?,
    @SerializedName("custom")
    val custom: Boolean?,
    @SerializedName("item_text")
    val itemText: String?,
    @SerializedName("last_modified")
    val lastModified: String?,
    @SerializedName("manual")
    val manual: Boolean?,
    @SerializedName("price")
    val price: Float?,
    @SerializedName("price_adjustment_id")
    val priceAdjustmentId: String?,
    @SerializedName("promotion_id")
    val promotionId: String?,
    @SerializedName("promotion_link")
    val promotionLink: String?,

    @SerializedName("applied_discount")
    val appliedDiscount: AppliedDiscountModel?,
    @SerializedName("c_sbRewardType")
    var cbRewardType: String?,

    /* Custom variable*/
    var isPromoCode: Boolean = false
) : Serializable {
    /**
     * No-arg form fills strings with empty values, price with zero and appliedDiscount with null.
     */
    constructor() : this("", "", "", false, "", "", false, 0.0f, "", "", "", null, "")

    // Two adjustments are considered equal when their coupon codes match
    override fun equals(other: Any?): Boolean {
        // Equality depends only on couponCode, so two adjustments with the same code are equal
        // even if prices differ; hashCode likewise depends only on couponCode.
        if (other is OrderPriceAdjustmentModel) {
            // Two null coupon codes also count as equal here.
            if (other.couponCode.equals(this.couponCode)) {
                return true
            }
        }
        return false
    }

    override fun hashCode(): Int = couponCode?.hashCode() ?: 0
}
