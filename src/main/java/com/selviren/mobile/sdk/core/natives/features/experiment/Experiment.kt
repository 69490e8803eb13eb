/*
 * Holds one experiment as a serializable pair of reference and variate.
 */
package com.selviren.mobile.sdk.core.natives.features.experiment

import kotlinx.serialization.Serializable

@Serializable
data class Experiment(
    val reference: String?,
    val variate: String?
)
