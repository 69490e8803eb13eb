/*
 * Plain holder for a city, state, moniker and result string, all of them non-null.
 */
package com.elvatix.torrid.model

data class CityStateModel(
    val result: String,
    val city : String,
    val state : String,
    val moniker : String
)
