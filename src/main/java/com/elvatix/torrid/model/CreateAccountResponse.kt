/*
 * Result of an account check, with flags and error messages for existing email and primary phone.
 */
package com.elvatix.torrid.model

data class CreateAccountResponse(
    val customerCreated: Boolean?,
    val customerExistsInSFCC: Boolean?,
    val emailExists: Boolean?,
    val emailErrorMsg: String?,
    val primaryPhoneExists: Boolean?,
    val primaryPhoneErrorMsg: String,
    val emailData: EmailData?
)
