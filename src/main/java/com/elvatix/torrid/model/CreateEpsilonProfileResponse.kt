/*
 * Epsilon profile reply; JSON keys must match property names exactly, including capitalized
 * Success.
 */
package com.elvatix.torrid.model

data class CreateEpsilonProfileResponse(val Success: Boolean, val customerPoints: CustomerPoints, val customerTierInfo: CustomerTierInfo)
