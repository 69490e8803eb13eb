/*
 * Pairs a list of Results with an optional status string that defaults to null.
 */
package com.elvatix.torrid.model

data class GeoCodeResultModel(val results: List<Results>, val status: String? = null)
