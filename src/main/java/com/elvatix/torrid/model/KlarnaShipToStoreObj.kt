/*
 * Gson wrapper holding one KlarnaAttachment read from the attachment key.
 */
package com.elvatix.torrid.model

import com.google.gson.annotations.SerializedName

data class KlarnaShipToStoreObj(
    @SerializedName("attachment")
    val attachment: KlarnaAttachment
)
