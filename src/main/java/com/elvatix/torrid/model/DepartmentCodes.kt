/*
 * Maps one department code entry, with id, value and dept all nullable.
 */
package com.elvatix.torrid.model

import com.google.gson.annotations.SerializedName

data class DepartmentCodes(
    @SerializedName("id") val id: String?,
    @SerializedName("value") val value: String?,
    @SerializedName("dept") val dept: String?
)
