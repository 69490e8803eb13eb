/*
 * Coupon entry that Gson builds from JSON: annotated properties map to the named keys, the rest to
 * their own names. It is Serializable, so it can go through Java serialization. The two var
 * constructor properties can be changed after parsing.
 */
package com.elvatix.torrid.model

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class CouponItems(
    val _type: String?,
    val code: String?,
    @SerializedName("coupon_item_id")
    val couponItemId: String?,
    @SerializedName("status_code")
    val statusCode: String?,
    val valid: Boolean?,
    var isAppliedSuccess: Boolean?,
    @SerializedName("c_torridCashRCNumber")
    val cTorridCashRCNumber: String?,
    @SerializedName("c_loyaltyRewardRCNumber")
    val cLoyaltyRewardRCNumber: String?,
    @SerializedName("c_coupon_applied")
    val cCouponApplied: Boolean?,
    var itemTextLocal: String?,
    @SerializedName("c_is_shipping_promotion")
    val cIsShippingPromotion: Boolean?,
    @SerializedName("c_isFavorable")
    val cIsFavorable: Boolean? = null
) : Serializable {
    /**
     * Because these are declared in the body, equals, hashCode, toString and copy ignore them.
     */
    var productPromoTotal: Float = 0.0f
    var productPromoMessage: String = ""
}
