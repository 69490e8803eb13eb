package com.elvatix.torrid.model

import androidx.compose.runtime.internal.StabilityInferred

/**
 * When isRange is true, minPrice and maxPrice give the bounds alongside price.
 */
@StabilityInferred(parameters = 1)
data class ListPrice(
    val isRange: Boolean,
    val maxPrice: Double,
    val minPrice: Double,
    val price: Double
)
