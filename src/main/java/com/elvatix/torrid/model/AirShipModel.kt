package com.elvatix.torrid.model

/**
 * Holds an environment name with an app key and secret, each nullable.
 */
data class AirShipModel(
    val environment: String?,
    val appKey: String?,
    val appSecret: String?,
)
