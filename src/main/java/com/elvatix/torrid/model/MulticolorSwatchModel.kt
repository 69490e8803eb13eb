/*
 * Describes one colour swatch of a product: swatch, image and optional video URLs, colour name and
 * code, mutable selection and display flags, and optional pricing. Gson maps each property to its
 * named key. It is Serializable, so the whole object can go through Java serialization.
 */
package com.elvatix.torrid.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Only the two URLs, colour name and colour code must be given. Flags and counters default to
 * false or zero, and the badge to an empty string, when built through the Kotlin constructor.
 * Pricing fields stay null until set.
 */
data class MulticolorSwatchModel(
    @SerializedName("swatchUrl") var swatchUrl: String,
    @SerializedName("imageUrl") var imageUrl: String,
    @SerializedName("videoUrl") var videoUrl: String?,
    @SerializedName("colorName") var colorName: String,
    @SerializedName("colorCode") var colorCode: String,
    @SerializedName("isSwatchSelected") var isSwatchSelected: Boolean? = false,
    @SerializedName("isProductImgChanged") var isProductImgChanged: Boolean? = false,
    @SerializedName("plpItemSelected") var plpItemSelected: Int? = 0,
    @SerializedName("c_total_swatch_count") var cTotalSwatchCount: Int? = 0,
    @SerializedName("isSwatchGreyedOut") var isSwatchGreyedOut: Boolean? = false,
    @SerializedName("isPdpPricingApiCalled") var isPdpPricingApiCalled: Boolean? = false,
    @SerializedName("c_productBadgeLabel") var productBadge: String = "",
    @SerializedName("isAddBlankSwatch") var isAddBlankSwatch: Boolean = false,

    @SerializedName("hasPromoPrice") var hasPromoPrice: Boolean? = null,
    @SerializedName("price") var price: Double? = null,
    @SerializedName("showPriceLabel") var showPriceLabel: Boolean? = null,

) : Serializable
