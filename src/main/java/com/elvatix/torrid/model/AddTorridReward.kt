/*
 * Holds only the _type value from the rewards-cash reply body.
 */
package com.elvatix.torrid.model

import com.google.gson.annotations.SerializedName

data class AddTorridReward(
    @field:SerializedName("_type")
    val _type: String? = ""
)
