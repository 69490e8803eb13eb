/*
 * Carries a contact form's outcome: two nullable strings plus error and form-validity flags.
 */
package com.elvatix.torrid.model

data class ContactUsModel(
    val sentMailToCS: String?,
    val sentConfirmaitonMail: String?,
    val error: Boolean,
    val isValidForm: Boolean
)
