/*
 * Wraps one body object, read from the JSON key body.
 */
package com.elvatix.torrid.model

import com.google.gson.annotations.SerializedName

data class KlarnaAttachment(
    @SerializedName("body")
    val body: KlarnaBody
)
