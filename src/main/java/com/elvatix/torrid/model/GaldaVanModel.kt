package com.elvatix.torrid.model

/**
 * Holds an environment, client name, API key and feature, each nullable.
 */
data class GaldaVanModel(
    val environment: String?,
    val clientName: String?,
    val apiKey: String?,
    val feature: String?,
)
