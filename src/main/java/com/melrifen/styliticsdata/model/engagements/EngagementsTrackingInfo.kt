/*
 * Pairs an engagement event with its engagement details and optional extra key-value data.
 */
package com.melrifen.styliticsdata.model.engagements

import com.melrifen.styliticsdata.tracking.engagements.Event

data class EngagementsTrackingInfo(
    val event: Event,
    val engagementInfo: EngagementInfo,
    val extraInfo: Map<String, Any>? = null
)
