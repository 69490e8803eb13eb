/*
 * Carries the outcome of a gift recipient check: success, error and service flags plus the matched
 * profile's details, all nullable and mutable.
 */
package com.elvatix.torrid.model

data class VerifyGiftRecipientResponseModel(
    var success: Boolean? = null,
    var errorMessage: String? = null,
    var isProfileAvailable: Boolean? = null,
    var isServiceError: Boolean? = null,
    var profileID: String? = null,
    var fullName: String? = null,
    var emailAddress: String? = null,
    var cardNumber: String? = null,
    var status:Boolean? = null
)
