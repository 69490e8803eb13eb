package com.elvatix.torrid.model

import androidx.compose.runtime.internal.StabilityInferred

/**
 * Both codes are non-null strings that hold a country's code and its continent's code.
 */
@StabilityInferred(parameters = 1)
data class ContinentModel(

    val countryCode: String,

    val continentCode: String,
)
