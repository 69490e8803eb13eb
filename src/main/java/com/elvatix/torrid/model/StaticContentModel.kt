/*
 * Holds nullable links, endpoint strings and text values as an immutable data class. Only
 * reviewFaqs is non-null, and qasPreventPartial defaults to true unless a caller passes it by name
 * or position.
 */
package com.elvatix.torrid.model

import androidx.annotation.Keep

@Keep
data class StaticContentModel(
    val applyTCCURL: String?,
    val privacyPolicyURL: String?,
    val helpURL: String?,
    val qasSearchAPI: String?,
    val qasValidationAPI: String?,
    val rewardsTerms: String?,
    val bloomReachSearch: String?,
    val signInStreakTooltip: String?,
    val eligibleTorridCashTitle: String?,
    val bvThankyouScreenImage: String?,
    val terms : String?,
    val reviewFaqs: String,
    val qasPreventPartial: Boolean? = true,
    val deleteMyRewards: String?,
    val dealsDetailsURL: String?,
    val firstDataTokenizationURL: String?,
)
