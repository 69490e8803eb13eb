/*
 * Holds one nullable image URL string under the name ImgURL, with no serialized-name override.
 */
package com.elvatix.torrid.model

data class MaintenanceConfigModel(
    val ImgURL: String?
)
