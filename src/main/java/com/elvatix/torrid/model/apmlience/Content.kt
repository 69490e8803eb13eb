/*
 * Holds the meta block, variants and default entries of a content payload.
 */
package com.elvatix.torrid.model.apmlience

import com.google.gson.annotations.SerializedName

/**
 * defaultContent is read from a nested JSON key also named content.
 */
data class Content(
    @SerializedName("_meta") var Meta: Meta? = Meta(),
    @SerializedName("variants") var variants: ArrayList<Variants> = arrayListOf(),
    @SerializedName("content") var defaultContent: ArrayList<DefaultContent> = arrayListOf()
)
