/*
 * Upload reply envelope: data and errors both default to null, so either may be absent.
 */
package com.elvatix.torrid.model

import com.google.gson.annotations.SerializedName

data class UploadResponse(
    @SerializedName("data")
    val data: UploadData? = null,
    @SerializedName("errors")
    val errors: List<String>? = null  // Optional list of error messages
)
