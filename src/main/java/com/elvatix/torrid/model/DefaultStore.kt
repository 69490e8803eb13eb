/*
 * Holds one store record for Gson, whose snake_case property names match the JSON keys without
 * annotations.
 */
package com.elvatix.torrid.model

import com.google.gson.annotations.SerializedName

/**
 * Only defaultStoreMiles is mutable, and eligibleForShipToStore is read from the
 * c_eligibleForShipToStore key.
 */
data class DefaultStore(
    val address1: String?,
    val address2: String?,
    val city: String?,
    val country_code: String?,
    val id: String,
    val latitude: Double,
    val longitude: Double,
    val name: String,
    val phone: String,
    val postal_code: String,
    val state_code: String,
    val store_events: String,
    val store_hours: String,
    @SerializedName("c_eligibleForShipToStore")
    val eligibleForShipToStore: Boolean = false,
    var defaultStoreMiles: String?
)
