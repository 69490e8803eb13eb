/*
 * Four nullable fields: a range flag and max, min and single price floats.
 */
package com.elvatix.torrid.model

data class SalePrice(
	val isRange: Boolean?,
	val maxPrice: Float?,
	val minPrice: Float?,
	val price: Float?
)
