package com.elvatix.torrid.model

import androidx.compose.runtime.internal.StabilityInferred
import com.google.gson.annotations.SerializedName

/**
 * Gson maps the "attachment" JSON key to this wrapper's single field.
 */
@StabilityInferred(parameters = 0)
data class KlarnaShipToStoreObj(
    @SerializedName("attachment")
    val attachment: KlarnaAttachment
)
