/*
 * Wraps one mutable email value that Gson maps to the JSON key email.
 */
package com.elvatix.torrid.model

import com.google.gson.annotations.SerializedName

data class EmailSFCC(
    @SerializedName("email")
    var email: String?
)
