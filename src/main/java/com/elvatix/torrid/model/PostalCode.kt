/*
 * Mutable, nullable postal-code parts; only fullName has a differently named JSON key.
 */
package com.elvatix.torrid.model

import com.google.gson.annotations.SerializedName

class PostalCode(
    @SerializedName("full_name")
    var fullName: String?,
    var primary: String?,
    var secondary: String?
)
