/*
 * Holds one customer group entry read from JSON by Gson, with each property bound to its JSON key
 * through SerializedName.
 */
package com.elvatix.torrid.model.apmlience

import com.google.gson.annotations.SerializedName

/**
 * Every property is nullable and defaults to null, so keys missing from the JSON leave it null.
 */
data class CustomerGroups(

    @SerializedName("_type"               ) var Type               : String? = null,
    @SerializedName("_resource_state"     ) var ResourceState      : String? = null,
    @SerializedName("id"                  ) var id                 : String? = null,
    @SerializedName("link"                ) var link               : String? = null,
    @SerializedName("name"                ) var name               : String? = null

)
