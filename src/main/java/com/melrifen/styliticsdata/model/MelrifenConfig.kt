/*
 * Holds client configuration. Only clientName is required, and the other settings default to null.
 * locale and customerProfileId stay mutable after construction.
 */
package com.melrifen.styliticsdata.model

import com.melrifen.styliticsdata.config.DataApisHost
import com.melrifen.styliticsdata.config.TrackingApisHost

data class MelrifenConfig(
    val clientName: String,
    val timeout: Long? = null,
    val enableDebugLogs: Boolean? = null,
    val dataApisHost: DataApisHost? = null,
    val trackingApisHost: TrackingApisHost? = null,
    var locale: String? = null,
    var customerProfileId: String? = null
)
