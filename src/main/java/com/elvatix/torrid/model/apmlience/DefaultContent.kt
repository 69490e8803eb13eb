/*
 * Pairs metadata with a list of home content items read from JSON.
 */
package com.elvatix.torrid.model.apmlience

import com.google.gson.annotations.SerializedName

data class DefaultContent (

    @SerializedName("_meta")
    var Meta : Meta? = Meta(),
    @SerializedName("content")
    var homeContent : ArrayList<HomeContent> = arrayListOf()

)
