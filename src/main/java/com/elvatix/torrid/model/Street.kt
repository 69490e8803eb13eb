package com.elvatix.torrid.model

import com.google.gson.annotations.SerializedName

/**
 * The street part of a formatted address; "full_name" maps to fullName.
 */
class Street(
    @SerializedName("full_name")
    var fullName: String?,
    var name: String?,
    var type: String?
)
