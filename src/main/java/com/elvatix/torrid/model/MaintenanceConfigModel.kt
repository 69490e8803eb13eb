package com.elvatix.torrid.model

import androidx.compose.runtime.internal.StabilityInferred

/**
 * Property name ImgURL is capitalised, so without SerializedName the JSON key must match exactly.
 */
@StabilityInferred(parameters = 1)
data class MaintenanceConfigModel(
    val ImgURL: String?
)
