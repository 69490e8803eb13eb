/*
 * One uploaded image, given by id, type and links to its renditions at several sizes.
 */
package com.elvatix.torrid.model

import com.google.gson.annotations.SerializedName

/**
 * The original and the four plain sizes are declared non-null, while the four square crops are
 * nullable and may be missing from the reply.
 */
data class UploadedImage(
    @SerializedName("id")
    val id: String,
    @SerializedName("original")
    val original: ImageLink,
    @SerializedName("small")
    val small: ImageLink,
    @SerializedName("medium")
    val medium: ImageLink,
    @SerializedName("large")
    val large: ImageLink,
    @SerializedName("extraLarge")
    val extraLarge: ImageLink,
    @SerializedName("smallSquare")
    val smallSquare: ImageLink?,
    @SerializedName("mediumSquare")
    val mediumSquare: ImageLink?,
    @SerializedName("largeSquare")
    val largeSquare: ImageLink?,
    @SerializedName("extraLargeSquare")
    val extraLargeSquare: ImageLink?,
    @SerializedName("type")
    val type: String
)
