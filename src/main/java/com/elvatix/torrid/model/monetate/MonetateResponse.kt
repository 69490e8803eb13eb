/*
 * Pairs meta and data, and both start as new empty objects rather than null.
 */
package com.elvatix.torrid.model.monetate

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class MonetateResponse(
    @SerializedName("meta")
    var meta: Meta? = Meta(),
    @SerializedName("data")
    var data: Data? = Data()
) : Serializable
