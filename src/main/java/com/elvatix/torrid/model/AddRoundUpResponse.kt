/*
 * Gson fills the round-up reply into three nullable fields, so any key that is missing reads as
 * null.
 */
package com.elvatix.torrid.model

import com.google.gson.annotations.SerializedName

data class AddRoundUpResponse(
    @field:SerializedName("success")
    val success: Boolean?, @field:SerializedName("roundupApplied")
    val roundupApplied: Boolean?,
    @field:SerializedName("roundupValue")
    val roundupValue: Float?
)
