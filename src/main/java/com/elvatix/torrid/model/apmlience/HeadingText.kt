/*
 * Describes a heading's text and its styling as read from JSON by Gson, with every property
 * nullable and defaulting to null.
 */
package com.elvatix.torrid.model.apmlience

import com.google.gson.annotations.SerializedName

data class HeadingText(
    @SerializedName("textFontFamily")
    var textFontFamily: String? = null,
    @SerializedName("text")
    var text: String? = null,
    @SerializedName("textFontSize")
    var textFontSize: Float? = null,
    @SerializedName("textFontWeight")
    var textFontWeight: Int? = null,
    @SerializedName("textDecoration")
    var textDecoration: String? = null,
    @SerializedName("textAlign")
    var textAlign: String? = null,
    @SerializedName("textColor")
    var textColor: String? = null,
    @SerializedName("textLineHeight")
    var textLineHeight: Float? = null,
    @SerializedName("textLetterSpacing")
    var textLetterSpacing: String? = null
)
