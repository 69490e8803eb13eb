/*
 * Holds a start and end pair as strings, each defaulting to null.
 */
package com.elvatix.torrid.model.apmlience

import com.google.gson.annotations.SerializedName

data class Edition(
    @SerializedName("start") var start: String? = null,
    @SerializedName("end") var end: String? = null

)
