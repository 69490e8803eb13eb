/*
 * Gson-mapped video data: a banner reference plus height and width, each null when absent from the
 * JSON.
 */
package com.elvatix.torrid.model.apmlience

import com.google.gson.annotations.SerializedName

data class Video(
    @SerializedName("videoBanner")
    var videoBanner: VideoBanner? = null,
    @SerializedName("videoHeight")
    var videoHeight: Int? = null,
    @SerializedName("videoWidth")
    var videoWidth: Int? = null
)
