/*
 * Gson fills the one nullable AddItemResponse from the annotated JSON key, not from the property
 * name.
 */
package com.elvatix.torrid.model

import com.google.gson.annotations.SerializedName

data class BasketsPatchResponse(
    @SerializedName("add_rewards_torrid_cach_response")
    val addItemResponse: AddItemResponse?,
)
