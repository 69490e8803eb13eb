/*
 * Holds the text and styling of one subheading, mapped from JSON by Gson with every property null
 * when its key is absent.
 */
package com.elvatix.torrid.model.apmlience

import com.google.gson.annotations.SerializedName

/**
 * Font size, weight and line height are numeric types, so the JSON must supply numbers for those
 * keys.
 */
data class SubheadingText(
    @SerializedName("textFontFamily") var textFontFamily: String? = null,
    @SerializedName("text") var text: String? = null,
    @SerializedName("textFontSize") var textFontSize: Float? = null,
    @SerializedName("textFontWeight") var textFontWeight: Int? = null,
    @SerializedName("textColor") var textColor: String? = null,
    @SerializedName("textLineHeight") var textLineHeight: Float? = null,
    @SerializedName("textAlign") var textAlign: String? = null
)
