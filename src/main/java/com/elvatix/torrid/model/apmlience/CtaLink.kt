/*
 * Holds one call-to-action link read from JSON by Gson, with each property bound to its key
 * through @SerializedName so the Kotlin name need not match.
 */
package com.elvatix.torrid.model.apmlience

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so Kotlin also emits a no-argument constructor that Gson can use.
 * A key missing from the JSON then keeps its default: null for most properties, and 1F for both
 * CTAFontSize and ctaFontSize, which come from two differently cased keys.
 */
data class CtaLink(
    @SerializedName("ctaTarget")
    var ctaTarget: Boolean? = null,
    @SerializedName("ctaType")
    var ctaType: String? = null,
    @SerializedName("ctaText")
    var ctaText: String? = null,
    @SerializedName("promoName")
    var promoName: String? = null,
    @SerializedName("promoPostion")
    var promoPostion: String? = null,
    @SerializedName("sourceCode")
    var sourceCode: String? = null,
    @SerializedName("promoCreative")
    var promoCreative: String? = null,
    @SerializedName("promoID")
    var promoID: String? = null,
    @SerializedName("ctaFontWeight")
    var ctaFontWeight: Int? = null,
    @SerializedName("CTAFontSize")
    var CTAFontSize: Float? = 1F,
    @SerializedName("ctaTextDecoration")
    var ctaTextDecoration: String? = null,
    @SerializedName("ctaUrlValue")
    var ctaUrlValue: String? = null,
    @SerializedName("ctaFontSize")
    var ctaFontSize:Float? = 1F,
    @SerializedName("ctaFontFamily")
    var ctaFontFamily: String? = null,
    @SerializedName("ctaTypeForApp")
    var ctaTypeForApp: String? = null,
    @SerializedName("ctaUrlValueForApp")
    var ctaUrlValueForApp: String? = null,
    @SerializedName("ctaTextAlign")
    var ctaTextAlign: String? = null,
    @SerializedName("ctaColor")
    var ctaColor: String?= null,
    @SerializedName("ctaLetterSpacing")
    var ctaLetterSpacing: String?= null,
)
