/*
 * Holds one promotional call-to-action link for Gson to map from JSON, combining its target, link
 * type, URL, text styling and promotion tracking fields. Every property is nullable and defaults
 * to null, so a key missing from the JSON stays null.
 */
package com.elvatix.torrid.model.apmlience

import com.google.gson.annotations.SerializedName

/**
 * Each SerializedName string fixes the JSON key, including the upper-case CTAFontSize and the
 * promoPostion spelling, so Kotlin names can change freely but key strings must match the feed
 * exactly.
 */
data class PromoCtaLink(
    @SerializedName("ctaTarget") var ctaTarget: Boolean? = null,
    @SerializedName("ctaType") var ctaType: String? = null,
    @SerializedName("ctaUrlValue") var ctaUrlValue: String? = null,
    @SerializedName("ctaText") var ctaText: String? = null,
    @SerializedName("ctaColor") var ctaColor: String? = null,
    @SerializedName("ctaFontFamily") var ctaFontFamily: String? = null,
    @SerializedName("ctaFontWeight") var ctaFontWeight: String? = null,
    @SerializedName("CTAFontSize") var CTAFontSize: String? = null,
    @SerializedName("ctaTextDecoration") var ctaTextDecoration: String? = null,
    @SerializedName("promoID") var promoID: String? = null,
    @SerializedName("promoName") var promoName: String? = null,
    @SerializedName("promoCreative") var promoCreative: String? = null,
    @SerializedName("promoPostion") var promoPostion: String? = null,
    @SerializedName("sourceCode") var sourceCode: String? = null
)
