/*
 * Carries eighteen nullable string values, one per named key, as a plain data holder that gets
 * value equality and copy from being a data class.
 */
package com.elvatix.torrid.model

/**
 * No property has a default, so every constructor call must pass all eighteen arguments, though
 * any of them may be null.
 */
data class AppConfigModel(
    val galdaVanAndroid: String?,
    val paypal: String?,
    val payeezy: String?,
    val gmsServicesAndroid: String?,
    val gmsPlacesAndroid: String?,
    val tealiumAndorid: String?,
    val klarnaOsmView: String?,
    val bazaarVoice: String?,
    val branchIO: String?,
    val airShip: String?,
    val InlineDropdown: String?,
    val QAS: String?,
    val googlePay: String?,
    val Melrifen: String?,
    val image_viewport_map: String?,
    val Monetate: String?,
    val Fluent: String?,
    val globalE: String?
)
