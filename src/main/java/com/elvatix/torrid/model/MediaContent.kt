/*
 * Holds one media item: Gson reads and writes only type, curalateMediaId and caption, while the
 * @Transient fields keep selection, image, id and video state that never goes to or comes from
 * JSON.
 */
package com.elvatix.torrid.model

import android.graphics.Bitmap
import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so Kotlin also emits a no-arg constructor; Gson uses it, and the
 * transient fields start at those defaults after parsing.
 */
data class MediaContent(
    @Transient
    val bitmap:Bitmap? =null,
    @Transient
    var isItemSelected:Boolean?=false,
    @Transient
    var imgUrl:String?="",
    @Transient
    var uniqueId:String? ="",
    @Transient
    var isVideo:Boolean? =false,
    @SerializedName("type")
    var type: String? = null,
    @SerializedName("curalateMediaId")
    var curalateMediaId: String? = null,
    @SerializedName("caption")
    var caption: String? = null
)
