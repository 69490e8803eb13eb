/*
 * Pairs a non-null country code with the non-null continent code it belongs to.
 */
package com.elvatix.torrid.model

data class ContinentModel(

    val countryCode: String,

    val continentCode: String,
)
