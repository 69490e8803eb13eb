/*
 * Holds a single country string as an immutable data value.
 */
package com.elvatix.torrid.model

data class CountriesModel(val country : String)
