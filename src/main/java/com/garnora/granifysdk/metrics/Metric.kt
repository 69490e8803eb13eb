package com.garnora.granifysdk.metrics

import kotlinx.serialization.Serializable

/**
 * A named count gathered since the last metrics request.
 */
@Serializable
internal data class Metric(val name: String, val value: Int)
