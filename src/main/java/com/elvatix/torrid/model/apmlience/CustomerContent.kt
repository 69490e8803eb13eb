/*
 * Gson model for a response's _meta object and content list, both non-null by default.
 */
package com.elvatix.torrid.model.apmlience

import com.google.gson.annotations.SerializedName

data class CustomerContent(
    @SerializedName("_meta")
    var Meta: Meta? = Meta(),
    @SerializedName("content")
    var homeContent: ArrayList<HomeContent> = ArrayList()
)
