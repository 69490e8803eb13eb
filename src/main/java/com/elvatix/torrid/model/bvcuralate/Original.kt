package com.elvatix.torrid.model.bvcuralate

import androidx.compose.runtime.internal.StabilityInferred
import com.google.gson.annotations.SerializedName

/**
 * Gson model for the "link" key; link stays null when the key is absent.
 */
@StabilityInferred(parameters = 0)
data class Original(
    @SerializedName("link")
    var link: String?=null
)
