/*
 * Request body sending a CouponCode under the "add_coupon_request" key, defaulting to an empty
 * CouponCode.
 */
package com.elvatix.torrid.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
@Suppress("Unused")
data class AddCouponRequest(
    @SerializedName("add_coupon_request")
    var addCouponRequest: CouponCode = CouponCode()
)
