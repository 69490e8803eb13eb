/*
 * Maps a banner image's editing settings from JSON with Gson, binding each field to its key
 * through SerializedName.
 */
package com.elvatix.torrid.model.apmlience

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so keys missing from the JSON keep them: an empty crop list, new
 * Poi and Image objects, and null elsewhere.
 */
data class BannerImage(
    @SerializedName("crop")
    var crop: ArrayList<Int> = arrayListOf(),
    @SerializedName("rot")
    var rot: Int? = null,
    @SerializedName("hue")
    var hue: Int? = null,
    @SerializedName("sat")
    var sat: Int? = null,
    @SerializedName("bri")
    var bri: Int? = null,
    @SerializedName("fliph")
    var fliph: Boolean? = null,
    @SerializedName("flipv")
    var flipv: Boolean? = null,
    @SerializedName("poi")
    var poi: Poi? = Poi(),
    @SerializedName("aspectLock")
    var aspectLock: String? = null,
    @SerializedName("query")
    var query: String? = null,
    @SerializedName("image")
    var image: Image? = Image()
)
