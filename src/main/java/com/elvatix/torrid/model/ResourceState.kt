/*
 * Reads the _resource_state JSON key into the nullable resourceState field.
 */
package com.elvatix.torrid.model

import com.google.gson.annotations.SerializedName

data class ResourceState(
    @SerializedName("_resource_state")
    val resourceState: String? = ""
)
