/*
 * Wraps the outfit list with its account id, localization version and mix-and-match flag as a
 * Serializable value mapped from JSON by Gson.
 */
package com.melrifen.styliticsdata.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Only list carries Expose, so a Gson set to require that annotation handles just the outfits
 * field.
 */
data class Outfits (

    @SerializedName("outfits")
    @Expose
    val list: List<Outfit> ,
    var isMixAndMatchEnabled : Boolean =false,

    @SerializedName("localization_version")
    val localizationVersion : String ? = null,

    @SerializedName("account_id")
    val accountId : Int ? = null,

) : Serializable
