/*
 * An uploaded video, described in the reply only by its id.
 */
package com.elvatix.torrid.model

import com.google.gson.annotations.SerializedName

data class UploadedVideo(
    @SerializedName("id")
    val id: String
)
