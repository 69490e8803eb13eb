/*
 * Holds one banner's promotional text and display styling as read from JSON with Gson, where each
 * property is bound to its key by @SerializedName. The three HeadingText fields and ctaLink start
 * as empty instances, and every other field starts as null.
 */
package com.elvatix.torrid.model.apmlience

import com.google.gson.annotations.SerializedName

/**
 * Because every parameter has a default, Kotlin gives this class a no-argument constructor, so
 * keys missing from the JSON keep these defaults, while an explicit JSON null still sets the field
 * to null. Colors, sizes and spacing stay as raw strings, and only ctaTarget and margin are typed.
 */
data class Banner(
    @SerializedName("promoHeading") var promoHeading: HeadingText? = HeadingText(),
    @SerializedName("promoSubHeading") var promoSubHeading: HeadingText? = HeadingText(),
    @SerializedName("promoType") var promoType: HeadingText? = HeadingText(),
    @SerializedName("backgroundColor") var backgroundColor: String? = null,
    @SerializedName("borderColor") var borderColor: String? = null,
    @SerializedName("borderStyle") var borderStyle: String? = null,
    @SerializedName("borderWidth") var borderWidth: String? = null,
    @SerializedName("ctaTarget") var ctaTarget: Boolean? = null,
    @SerializedName("ctaType") var ctaType: String? = null,
    @SerializedName("ctaText") var ctaText: String? = null,
    @SerializedName("ctaUrlValue") var ctaUrlValue: String? = null,
    @SerializedName("CTAFontSize") var CTAFontSize: String? = null,
    @SerializedName("ctaColor") var ctaColor: String? = null,
    @SerializedName("ctaFontFamily") var ctaFontFamily: String? = null,
    @SerializedName("ctaFontWeight") var ctaFontWeight: String? = null,
    @SerializedName("ctaTextDecoration") var ctaTextDecoration: String? = null,
    @SerializedName("titleColor") var titleColor: String? = null,
    @SerializedName("titleFontSize") var titleFontSize: String? = null,
    @SerializedName("titleLineHeight") var titleLineHeight: String? = null,
    @SerializedName("titleLetterSpacing") var titleLetterSpacing: String? = null,
    @SerializedName("titleFontFamily") var titleFontFamily: String? = null,
    @SerializedName("titleFontWeight") var titleFontWeight: String? = null,
    @SerializedName("titleTextDecoration") var titleTextDecoration: String? = null,
    @SerializedName("ctaLink") var ctaLink: CtaLink? = CtaLink(),
    @SerializedName("margin") var margin: Int? = null,
    @SerializedName("textDecoration") var textDecoration: String? = null
)
