/*
 * Pairs a list of customer groups with a list of content entries for Gson.
 */
package com.elvatix.torrid.model.apmlience

import com.google.gson.annotations.SerializedName

/**
 * Property customerContent reads the JSON key content, and both lists start empty.
 */
data class Variants (
    @SerializedName("customerGroups") var customerGroups: ArrayList<CustomerGroups> = arrayListOf(),
    @SerializedName("content" ) var customerContent: ArrayList<CustomerContent> = arrayListOf()
    )
