/*
 * Holds one store's details as an immutable value: address text parts, latitude and longitude as
 * doubles, phone and hours strings, and boolean flags for point of sale, the store locator,
 * pickup, ship-to-store and inventory availability.
 */
package com.elvatix.torrid.model

/**
 * Only some fields are nullable, so a Kotlin constructor call must pass non-null values for fields
 * such as id, phone and store_hours.
 */
data class StoreDetail(
    val _type: String,
    val _v: String,


      val address1: String?,
      val address2: String?,
      val city: String?,
      val country_code: String,
      val id: String,
       val latitude: Double,
       val longitude: Double,
      val name: String?,
      val phone: String,
      val pos_enabled: Boolean,
      val postal_code: String,
      val state_code: String?,
      val store_events: String?,
      val store_hours: String,
      val store_locator_enabled: Boolean,
      val c_aboutStore: String?,
      val c_countryCodeValue: String,
      val c_eligibleForBOPIS: Boolean,
      val c_eligibleForShipToStore: Boolean,
      val c_imageURL: String,
      val c_storeInventoryAvailability: Boolean


)
