/*
 * Upload result payload with image and video lists, either possibly null.
 */
package com.elvatix.torrid.model

import com.google.gson.annotations.SerializedName

data class UploadData(
    @SerializedName("images")
    val images: List<UploadedImage>?,
    @SerializedName("videos")
    val videos: List<UploadedVideo>?
)
