/*
 * Holds an address split into parts for Gson, which maps country_name, country_iso_3 and
 * postal_code keys to camelCase fields, all nullable.
 */
package com.elvatix.torrid.model

import com.google.gson.annotations.SerializedName

data class ComponentsAddress(
    var language: String?,
    @SerializedName("country_name") var countryName: String?,
    @SerializedName("country_iso_3") var countryIso3: String?,
    @SerializedName("postal_code") var postalCode: PostalCode?,
    var building: Building?,
    var street: Street?,
    var locality: Locality?
)
